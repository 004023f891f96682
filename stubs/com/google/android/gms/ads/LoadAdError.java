/*
 * Stand-in for Google Mobile Ads' load error (the ads SDK is not served).
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
