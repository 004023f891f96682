/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the analytics core.
 */
package app.tabs.config;

public final class q1 {
    public MeasurementPreferences B;
    public MeasurementLogger C;
    public Object H;
    public MeasurementEvents J;

    public static void j(Object component) {
    }

    public static void k(Object component) {
    }

    public static void l(Object component) {
    }

    public boolean d() {
        return false;
    }

    public MeasurementSession q() {
        return null;
    }
}
