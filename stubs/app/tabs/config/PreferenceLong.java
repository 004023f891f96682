/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a stored analytics number.
 */
package app.tabs.config;

public final class PreferenceLong {
    public void b(long value) {
    }
}
