/*
 * Stand-in for Google Mobile Ads' inlined client accessor (the ads SDK is not served).
 */
package com.google.android.gms.internal;

public final class akm {
    private akm() {
    }

    public static akd b() {
        return new akd();
    }
}
