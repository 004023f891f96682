/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a task completion listener.
 */
package h6;

public interface c_2 {
    void g(p_2 task);
}
