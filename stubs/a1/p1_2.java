/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a state held by a state flow.
 */
package a1;

public abstract class p1_2 {
    public int a;
}
