/*
 * Stand-in for Firebase Remote Config's settings step (Firebase is not served): kind 3 stores the
 * minimum fetch interval.
 */
package callables;

import com.google.android.gms.internal.ads.e2_2;

import config.ConfigClient;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {
    private final ConfigClient client;
    private final int kind;
    private final e2_2 settings;

    public IndexedCallable(ConfigClient client, int kind, e2_2 settings) {
        this.client = client;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        if (kind == 3) {
            client.fetchHandler.metadata.preferences.edit()
                    .putLong("minimum_fetch_interval_in_seconds", settings.x).apply();
        }
        return null;
    }
}
