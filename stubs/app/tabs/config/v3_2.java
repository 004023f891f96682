/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the analytics session tracker.
 */
package app.tabs.config;

public final class v3_2 {
    public Object y_3;

    public void q() {
    }

    public void u() {
    }
}
