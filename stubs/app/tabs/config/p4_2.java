/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Firebase measurement's event interceptor.
 */
package app.tabs.config;

import android.os.Bundle;

public interface p4_2 {
    void a(String name, Bundle params, String origin);
}
