/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the toolbar action bar.
 */
package i;

import android.view.Window;

public class f0_2 {
    public Window.Callback b;
}
