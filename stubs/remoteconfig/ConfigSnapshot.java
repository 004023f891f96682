/*
 * Stand-in for Firebase Remote Config's config container (Firebase is not served): the values as
 * JSON.
 */
package remoteconfig;

import org.json.JSONObject;

public final class ConfigSnapshot {
    public final JSONObject configs;

    public ConfigSnapshot(JSONObject configs) {
        this.configs = configs;
    }

    public static ConfigSnapshotBuilder newBuilder() {
        return new ConfigSnapshotBuilder();
    }
}
