/*
 * Stand-in for Google Mobile Ads' inlined client accessor (the ads SDK is not served).
 */
package com.google.android.gms.internal;

public final class AdsClientProvider {
    private AdsClientProvider() {
    }

    public static AdsClient getClient() {
        return new AdsClient();
    }
}
