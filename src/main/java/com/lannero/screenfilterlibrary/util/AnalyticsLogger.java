/*
 * A lazily created, process-wide singleton whose only content is a FirebaseAnalytics handle, taken
 * from AnalyticsProvider when the instance is built.
 */
package com.lannero.screenfilterlibrary.util;

import android.content.Context;

import analytics.AnalyticsProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The old library's analytics handle, on the app's Firebase Analytics stand-in (AnalyticsProvider). */
public final class AnalyticsLogger {
    private static AnalyticsLogger instance;

    public final FirebaseAnalytics analytics = AnalyticsProvider.getInstance();

    private AnalyticsLogger() {
    }

    /**
     * The context is unused; synchronized keeps two threads from building two instances.
     */
    public static synchronized AnalyticsLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    /**
     * The next getInstance call builds a fresh instance, which reads AnalyticsProvider again.
     */
    public static synchronized void clearInstance() {
        instance = null;
    }
}
