/*
 * Stand-in for Google Mobile Ads' legacy interstitial (the ads SDK is not served): no ad ever
 * loads, so every load fails and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    /** The ad's internal manager; its a() tells whether an ad is loaded. */
    public final Manager a = new Manager();
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError("No ads SDK"));
        }
    }

    public void show() {
    }

    public static final class Manager {
        public boolean a() {
            return false;
        }
    }
}
