/*
 * Stand-in for Firebase Remote Config's success steps (Firebase is not served): kinds 16 and 17
 * end their chains with an empty result.
 */
package continuations;

import async.Continuation;
import async.Task;
import async.TaskHelper;

public final class IndexedContinuation implements Continuation {
    public final int kind;

    public IndexedContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Task task) {
        return TaskHelper.completed(null);
    }
}
