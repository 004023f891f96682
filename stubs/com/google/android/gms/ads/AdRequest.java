/*
 * Stand-in for Google Mobile Ads' ad request (the ads SDK is not served).
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
