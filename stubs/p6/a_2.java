/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a value listener.
 */
package p6;

public interface a_2 {
    void g(int value);

    void i(int value);
}
