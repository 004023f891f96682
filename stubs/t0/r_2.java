/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): an OnApplyWindowInsetsListener.
 */
package t0;

import android.view.View;

public interface r_2 {
    y1_2 m(View view, y1_2 insets);
}
