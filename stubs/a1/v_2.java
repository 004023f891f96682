/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): an R8-merged flow-combining block.
 */
package a1;

public final class v_2 {
    public v_2(int kind, Object[] flows) {
    }
}
