/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a future resolver.
 */
package a1;

public interface d_2 {
    Object j(c_2 completer);
}
