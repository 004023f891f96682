/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the analytics session state.
 */
package app.tabs.config;

public final class MeasurementSession {
    public void v() {
    }
}
