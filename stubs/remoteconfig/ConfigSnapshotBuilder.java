/*
 * Stand-in for Firebase Remote Config's config container builder (Firebase is not served).
 */
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

import remoteconfig.ConfigSnapshot;

public final class n32 {
    public JSONObject b = new JSONObject();

    public ConfigSnapshot a() throws JSONException {
        return new ConfigSnapshot(new JSONObject(b.toString()));
    }
}
