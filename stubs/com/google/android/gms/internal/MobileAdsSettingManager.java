/*
 * Stand-in for Google Mobile Ads' inlined settings manager (the ads SDK is not served): one
 * instance, whose ads client the app sets once under the lock.
 */
package com.google.android.gms.internal;

public final class MobileAdsSettingManager {
    public static final Object lock = new Object();
    private static MobileAdsSettingManager instance;
    public AdsClient client;

    public static MobileAdsSettingManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new MobileAdsSettingManager();
            }
            return instance;
        }
    }
}
