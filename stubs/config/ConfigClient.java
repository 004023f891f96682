/*
 * Stand-in for Firebase Remote Config's client (Firebase is not served). Values come from the
 * activated config, else from the defaults; with no server nothing is ever fetched, so the
 * defaults answer.
 */
package config;

import android.content.Context;

import executors.ImmediateExecutor;

import java.util.concurrent.Executor;

import realtime.RealtimeHandler;

import remoteconfig.ConfigCache;
import remoteconfig.FetchHandler;

public final class ConfigClient {
    public final Context context;
    public final Executor executor = ImmediateExecutor.INSTANCE;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigCache activatedCache = new ConfigCache();
    public final FetchHandler fetchHandler;
    public final RealtimeHandler realtimeHandler = new RealtimeHandler();

    public ConfigClient(Context context) {
        this.context = context;
        fetchHandler = new FetchHandler(context);
    }

    /** "true", "1", "yes", "y", "on" and "t" (any case) read as true, as Firebase reads them. */
    public boolean getBoolean(String key) {
        return getString(key).toLowerCase().matches("true|1|yes|y|on|t");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = activatedCache.value(key);
        if (value == null) {
            value = defaultsCache.value(key);
        }
        return value == null ? "" : value;
    }
}
