/*
 * Stand-in for Google's User Messaging Platform (UMP) consent SDK, which is not served here: its
 * consent information, under the SDK's internal name that IntroActivity casts to. There is no
 * consent server, so every update ends in its failure path and consent to request ads is never
 * obtained.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public final class a3_2 {
    private static final a3_2 INSTANCE = new a3_2();
    private boolean canRequestAds;

    public static a3_2 getInstance() {
        return INSTANCE;
    }

    /** canRequestAds: consent was obtained or is not required. */
    public boolean a() {
        return canRequestAds;
    }

    /** requestConsentInfoUpdate: with no consent server to ask, it fails and then calls onDone. */
    public void update(Activity activity, Runnable onDone) {
        onDone.run();
    }
}
