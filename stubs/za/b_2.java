/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): the symbol a state flow stores in place of null.
 */
package za;

public final class b_2 {
    public static final Object b = new Object();
}
