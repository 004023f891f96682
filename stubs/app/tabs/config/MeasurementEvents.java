/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the analytics event logger.
 */
package app.tabs.config;

import android.os.Bundle;

public final class MeasurementEvents {
    public void B(long timestamp, Object value, String origin, String name) {
    }

    public void y(long timestamp, Bundle params, String origin, String name) {
    }
}
