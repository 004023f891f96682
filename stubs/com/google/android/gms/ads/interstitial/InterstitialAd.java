/*
 * Stand-in for the Google Mobile Ads interstitial type (the ads SDK is not served).
 */
package com.google.android.gms.internal.ads;

public final class ew {
}
