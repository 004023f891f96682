/*
 * Stand-in for Firebase Remote Config's fetch metadata (Firebase is not served).
 */
package remoteconfig;

import android.content.SharedPreferences;

public final class ConfigMetadata {
    public final SharedPreferences preferences;

    public ConfigMetadata(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
