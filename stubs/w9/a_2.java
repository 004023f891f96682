/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a dependency provider.
 */
package w9;

public interface a_2 {
    Object get();
}
