package com.lannero.eyeshield.feature;

import androidx.fragment.app.FragmentManager;

import app.filter.AppPreferences;

import com.lannero.screenfilterlibrary.feature.ProFeature;

/**
 * The old screen's feature checker. A feature is active while it applies to this user: ProFeature
 * until pro is purchased. The screen that makes it has set up AppPreferences.
 */
public final class FeatureChecker {
    public FeatureChecker(FragmentManager fragmentManager) {
    }

    public boolean isActive(Class<?> feature) {
        return feature == ProFeature.class && !AppPreferences.instance.isProPurchased();
    }
}
