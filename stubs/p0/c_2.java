/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a cancellation signal's cancel listener.
 */
package p0;

public interface c_2 {
    void onCancel();
}
