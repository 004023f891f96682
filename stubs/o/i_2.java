/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the menu builder's callback.
 */
package o;

import android.view.MenuItem;

public interface i_2 {
    boolean d(k_2 menu, MenuItem item);

    void p(k_2 menu);
}
