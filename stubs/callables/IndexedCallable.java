/*
 * Stand-in for Firebase Remote Config's settings step (Firebase is not served): kind 3 stores the
 * minimum fetch interval.
 */
package callables;

import config.ConfigClient;

import java.util.concurrent.Callable;

import remoteconfig.ConfigSettings;

public final class IndexedCallable implements Callable {
    private final ConfigClient client;
    private final int kind;
    private final ConfigSettings settings;

    public IndexedCallable(ConfigClient client, int kind, ConfigSettings settings) {
        this.client = client;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        if (kind == 3) {
            client.fetchHandler.metadata.preferences.edit()
                    .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).apply();
        }
        return null;
    }
}
