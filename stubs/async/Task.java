/*
 * Stand-in for Play services' Task (not served), for the remote-config stand-in: every task is
 * already complete, and each step runs at once on the caller's thread.
 */
package async;

import java.util.concurrent.Executor;

public final class Task {
    public final Object result;
    public final Exception exception;

    Task(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Runs the continuation only when this task succeeded. */
    public Task thenOnSuccess(Executor executor, Continuation continuation) {
        return exception != null ? this : thenContinue(executor, continuation);
    }

    public Task thenContinue(Executor executor, Continuation continuation) {
        try {
            return continuation.then(this);
        } catch (Exception e) {
            return new Task(null, e);
        }
    }
}
