/*
 * Stand-in for Google Mobile Ads' inlined callback of the ad settings fetch (the ads SDK is not
 * served): nothing calls it back.
 */
package com.google.android.gms.internal;

import android.content.Context;

public final class AppSettingsCallback {
    public AppSettingsCallback(MobileAdsSettingManager settingManager, Context context) {
    }
}
