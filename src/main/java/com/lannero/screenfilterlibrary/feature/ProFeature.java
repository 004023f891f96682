package com.lannero.screenfilterlibrary.feature;

/**
 * The free version's promotion of pro (interstitials and the prompt after them), named to
 * FeatureChecker by its class.
 */
public final class ProFeature {
    private ProFeature() {
    }
}
