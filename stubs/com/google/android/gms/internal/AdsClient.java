/*
 * Stand-in for Google Mobile Ads' inlined SDK handle (the ads SDK is not served): initialising
 * and fetching the app's ad settings do nothing.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

public class AdsClient {
    /** Makes the settings manager's handle; there is no remote SDK, so it is a local one. */
    public static AdsClient create(Context context, boolean remote, SettingManagerFactory factory) {
        return new AdsClient();
    }

    /** Initialises the SDK. */
    public void initialize() throws RemoteException {
    }

    /** Fetches the ad settings of the app id; the callback is never called. */
    public void fetchAppSettings(String appId, Object callback) throws RemoteException {
    }
}
