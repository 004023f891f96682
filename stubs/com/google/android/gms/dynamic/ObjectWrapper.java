/*
 * Stand-in for Google Play services' object wrapper (the ads SDK is not served): nothing crosses
 * a process boundary here, so the object is handed on as it is.
 */
package com.google.android.gms.a;

public final class c {
    private c() {
    }

    public static Object a(Object object) {
        return object;
    }
}
