/*
 * Stand-in for Google Mobile Ads' inlined SDK handle (the ads SDK is not served): initialising
 * and fetching the app's ad settings do nothing.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

public class akd {
    /** Makes the settings manager's handle; there is no remote SDK, so it is a local one. */
    public static akd a(Context context, boolean remote, akj factory) {
        return new akd();
    }

    /** Initialises the SDK. */
    public void b() throws RemoteException {
    }

    /** Fetches the ad settings of the app id; the callback is never called. */
    public void a(String appId, Object callback) throws RemoteException {
    }
}
