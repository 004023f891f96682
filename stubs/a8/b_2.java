/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): an R8-merged Firebase event handler.
 */
package a8;

public final class b_2 {
    public b_2(int kind, Object owner) {
    }
}
