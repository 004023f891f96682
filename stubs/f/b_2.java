/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): an activity result callback.
 */
package f;

public interface b_2 {
    void e(Object result);
}
