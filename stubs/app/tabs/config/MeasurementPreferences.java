/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the analytics core's stored values.
 */
package app.tabs.config;

public final class MeasurementPreferences {
    public PreferenceFlag J;
    public PreferenceLong N;
    public PreferenceLong O;
    public PreferenceString T;

    public boolean A(long timestamp) {
        return false;
    }
}
