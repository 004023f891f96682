/*
 * Stand-in for Google Play services' object wrapper (the ads SDK is not served): nothing crosses
 * a process boundary here, so the object is handed on as it is.
 */
package com.google.android.gms.dynamic;

public final class ObjectWrapper {
    private ObjectWrapper() {
    }

    public static Object wrap(Object object) {
        return object;
    }
}
