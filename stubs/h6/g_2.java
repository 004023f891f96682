/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a Play services success continuation.
 */
package h6;

public interface g_2 {
    p_2 j(Object result);
}
