/*
 * Stand-in for Google's User Messaging Platform (UMP) consent SDK, which is not served here: its
 * consent information. There is no consent server, so every update ends in its failure path and
 * consent to request ads is never obtained.
 */
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();
    private boolean canRequestAds;

    public static ConsentInformation getInstance() {
        return INSTANCE;
    }

    /** Consent was obtained or is not required. */
    public boolean canRequestAds() {
        return canRequestAds;
    }

    /** With no consent server to ask, the update fails and then calls onDone. */
    public void requestConsentInfoUpdate(Activity activity, Runnable onDone) {
        onDone.run();
    }
}
