/*
 * Stand-in for Firebase Analytics (Firebase is not served): it keeps the logged events in memory.
 */
package analytics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsProvider {
    private static AnalyticsProvider instance;

    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized AnalyticsProvider getInstance() {
        if (instance == null) {
            instance = new AnalyticsProvider();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
    }
}
