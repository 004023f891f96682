/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): appcompat's menu builder callback.
 */
package o;

import android.view.MenuItem;

public interface i_2 {
    boolean d(k_2 menu, MenuItem item);

    void p(k_2 menu);
}
