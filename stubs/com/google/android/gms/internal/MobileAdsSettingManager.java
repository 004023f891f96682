/*
 * Stand-in for Google Mobile Ads' inlined settings manager (the ads SDK is not served): one
 * instance, whose SDK handle b the app sets once under the lock a.
 */
package com.google.android.gms.internal;

public final class aml {
    public static final Object a = new Object();
    private static aml instance;
    public akd b;

    public static aml a() {
        synchronized (a) {
            if (instance == null) {
                instance = new aml();
            }
            return instance;
        }
    }
}
