/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): an analytics event listener.
 */
package a8;

public interface b_2 {
}
