/*
 * Stand-in for Play services' Tasks helpers (not served).
 */
package async;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskHelper {
    private TaskHelper() {
    }

    /** Runs the callable at once; the executor is not used, as every stand-in task is immediate. */
    public static Task runOn(Callable callable, Executor executor) {
        try {
            return completed(callable.call());
        } catch (Exception e) {
            return new Task(null, e);
        }
    }

    public static Task completed(Object result) {
        return new Task(result, null);
    }
}
