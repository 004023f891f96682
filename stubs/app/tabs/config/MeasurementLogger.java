/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the analytics core's logger.
 */
package app.tabs.config;

public final class MeasurementLogger {
    public LogLevel L;
}
