/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): the initial state and its single instance.
 */
package a1;

public final class q1 extends p1_2 {
    public static final q1 b = new q1();
}
