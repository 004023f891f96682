/*
 * Stand-in for Firebase Remote Config's activate step (Firebase is not served): the fetched
 * config, if any, becomes the activated one.
 */
package config;

import async.Continuation;
import async.Task;
import async.TaskHelper;

public final class ActivateContinuation implements Continuation {
    private final ConfigClient client;

    public ActivateContinuation(ConfigClient client) {
        this.client = client;
    }

    @Override
    public Task then(Task task) {
        if (client.fetchHandler.fetchedCache.snapshot != null) {
            client.activatedCache.snapshot = client.fetchHandler.fetchedCache.snapshot;
        }
        return TaskHelper.completed(client.activatedCache.snapshot != null);
    }
}
