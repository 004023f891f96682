/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a window insets listener.
 */
package t0;

import android.view.View;

public interface r_2 {
    y1_2 m(View view, y1_2 insets);
}
