/*
 * Stand-in for Google Mobile Ads' native ad (the ads SDK is not served).
 */
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public void destroy() {
    }
}
