/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a scroll position listener.
 */
package p;

public interface u0_2 {
    void o(int position, float offset);
}
