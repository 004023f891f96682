/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a storage.
 */
package m2;

public interface a_2 {
}
