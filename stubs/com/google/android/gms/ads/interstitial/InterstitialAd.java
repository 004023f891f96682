/*
 * Stand-in for Google Mobile Ads' interstitial ad (the ads SDK is not served).
 */
package com.google.android.gms.ads.interstitial;

public final class InterstitialAd {
}
