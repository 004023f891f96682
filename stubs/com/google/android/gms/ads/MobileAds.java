/*
 * Stand-in for Google Mobile Ads' SDK entry (the ads SDK is not served): initialising it does
 * nothing, and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
