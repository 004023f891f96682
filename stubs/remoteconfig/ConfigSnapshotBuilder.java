/*
 * Stand-in for Firebase Remote Config's config container builder (Firebase is not served).
 */
package remoteconfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigSnapshotBuilder {
    public JSONObject configs = new JSONObject();

    public ConfigSnapshot build() throws JSONException {
        return new ConfigSnapshot(new JSONObject(configs.toString()));
    }
}
