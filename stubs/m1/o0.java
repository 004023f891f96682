/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a cancellable operation.
 */
package m1;

public final class o0 {
    public void a() {
    }
}
