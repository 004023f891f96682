/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): the number picker's value change listener.
 */
package v9;

import com.shawnlin.numberpicker.NumberPicker;

public interface c_2 {
    void f(NumberPicker picker, int oldVal, int newVal);
}
