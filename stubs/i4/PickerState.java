/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): the time picker fragment's state.
 */
package i4;

public final class PickerState {
    public int A;
    public int B;
    public int C;
    public int D;
}
