/*
 * Stand-in for Firebase Remote Config's config cache (Firebase is not served), kept in memory.
 */
package remoteconfig;

import async.Task;
import async.TaskHelper;

public final class ConfigCache {
    public ConfigSnapshot snapshot;

    public Task put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
        return TaskHelper.completed(snapshot);
    }

    public Task get() {
        return TaskHelper.completed(snapshot);
    }

    /** The value stored under key, or null. */
    public String value(String key) {
        return snapshot == null ? null : snapshot.configs.optString(key, null);
    }
}
