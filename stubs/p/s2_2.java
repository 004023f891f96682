/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): Toolbar's item click listener.
 */
package p;

public interface s2_2 {
}
