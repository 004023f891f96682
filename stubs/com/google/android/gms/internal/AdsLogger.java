/*
 * Stand-in for Google Mobile Ads' inlined logger (the ads SDK is not served): errors go to the
 * system log.
 */
package com.google.android.gms.internal;

import android.util.Log;

public final class AdsLogger {
    private AdsLogger() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
