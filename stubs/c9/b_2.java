/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a dependency provider.
 */
package c9;

public interface b_2 {
}
