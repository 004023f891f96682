/*
 * Stand-in for Firebase Remote Config's config container (Firebase is not served): the values as
 * JSON.
 */
package remoteconfig;

import com.google.android.gms.internal.ads.n32;

import org.json.JSONObject;

public final class ConfigSnapshot {
    public final JSONObject configs;

    public ConfigSnapshot(JSONObject configs) {
        this.configs = configs;
    }

    public static n32 newBuilder() {
        return new n32();
    }
}
