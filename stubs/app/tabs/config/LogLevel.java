/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): one level of the analytics logger.
 */
package app.tabs.config;

public final class LogLevel {
    public void a(String message) {
    }

    public void b(String message, Object value) {
    }
}
