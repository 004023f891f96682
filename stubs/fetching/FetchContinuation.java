/*
 * Stand-in for Firebase Remote Config's fetch (Firebase is not served). There is no server, so a
 * fetch records its time and brings nothing new: the fetched config stays as it was.
 */
package fetching;

import async.Continuation;
import async.Task;
import async.TaskHelper;

import java.util.HashMap;

import remoteconfig.FetchHandler;

public final class FetchContinuation implements Continuation {
    private final FetchHandler handler;

    public FetchContinuation(FetchHandler handler, long minimumFetchInterval, HashMap headers) {
        this.handler = handler;
    }

    @Override
    public Task then(Task task) {
        handler.metadata.preferences.edit().putLong("last_fetch_time_in_millis", System.currentTimeMillis()).apply();
        return TaskHelper.completed(handler.fetchedCache.snapshot);
    }
}
