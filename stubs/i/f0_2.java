/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): appcompat's toolbar action bar.
 */
package i;

import android.view.Window;

public final class f0_2 {
    public ToolbarWrapper a;
    public Window.Callback b;
}
