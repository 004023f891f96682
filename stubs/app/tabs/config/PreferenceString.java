/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a stored analytics text.
 */
package app.tabs.config;

public final class PreferenceString {
    public String f() {
        return null;
    }
}
