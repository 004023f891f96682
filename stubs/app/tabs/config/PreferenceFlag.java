/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a stored analytics flag.
 */
package app.tabs.config;

public final class PreferenceFlag {
    public boolean a() {
        return false;
    }

    public void b(boolean value) {
    }
}
