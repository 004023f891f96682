/*
 * Stand-in for the app's Remote Config realtime update listener (Firebase is not served); with
 * no server no update arrives.
 */
package startup;

import config.ConfigClient;

public final class ConfigUpdateListener {
    public final ConfigClient client;

    public ConfigUpdateListener(int kind, ConfigClient client) {
        this.client = client;
    }
}
