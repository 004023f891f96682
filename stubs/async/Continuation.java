/*
 * Stand-in for Play services' task continuations (not served).
 */
package async;

public interface Continuation {
    Task then(Task task) throws Exception;
}
