package com.lannero.eyeshield.util.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the old screen's next interstitial once the shown one is closed.
 */
public class InterstitialAdListener extends AdListener {
    private final InterstitialAd interstitialAd;

    public InterstitialAdListener(Context context, InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
