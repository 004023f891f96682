/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a Firebase event listener.
 */
package k1;

public interface a_2 {
}
