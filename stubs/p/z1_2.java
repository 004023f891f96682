/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a menu hover listener.
 */
package p;

import android.view.MenuItem;

import o.k_2;
import o.m_2;

public interface z1_2 {
    void c(k_2 menu, MenuItem item);

    void i(k_2 menu, m_2 item);
}
