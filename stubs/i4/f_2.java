/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a time picker fragment.
 */
package i4;

public abstract class f_2 {
    public PickerState A0;

    public static int O(f_2 fragment, int oldVal, int newVal, int max) {
        return newVal;
    }
}
