/*
 * Stand-in for Firebase's analytics accessor (Firebase is not served): one FirebaseAnalytics
 * stand-in per process.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsProvider {
    private static FirebaseAnalytics instance;

    private AnalyticsProvider() {
    }

    public static synchronized FirebaseAnalytics getInstance() {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
