/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a holder of invalidatable state.
 */
package m1;

public final class s_2 {
    public StateTarget C;
}
