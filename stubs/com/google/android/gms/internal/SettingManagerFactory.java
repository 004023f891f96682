/*
 * Stand-in for Google Mobile Ads' inlined factory of the settings manager (the ads SDK is not
 * served): it makes nothing.
 */
package com.google.android.gms.internal;

import android.content.Context;

public final class SettingManagerFactory {
    public SettingManagerFactory(AdsClient client, Context context) {
    }
}
