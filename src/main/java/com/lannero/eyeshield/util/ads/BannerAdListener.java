package com.lannero.eyeshield.util.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the old screen's banner and its shadow once an ad loads, and hides both when none does.
 */
public class BannerAdListener extends AdListener {
    private final AdView adView;
    private final View shadow;

    public BannerAdListener(AdView adView, View shadow) {
        this.adView = adView;
        this.shadow = shadow;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
        shadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        adView.setVisibility(View.GONE);
        shadow.setVisibility(View.GONE);
    }
}
