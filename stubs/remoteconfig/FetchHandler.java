/*
 * Stand-in for Firebase Remote Config's fetch handler (Firebase is not served).
 */
package remoteconfig;

import android.content.Context;

import executors.ImmediateExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class FetchHandler {
    /** Twelve hours, in seconds. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;

    public final ConfigMetadata metadata;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final ConfigCache fetchedCache = new ConfigCache();
    public final Executor executor = ImmediateExecutor.INSTANCE;

    public FetchHandler(Context context) {
        metadata = new ConfigMetadata(context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE));
    }
}
