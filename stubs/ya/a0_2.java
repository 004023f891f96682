/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a mutable state flow.
 */
package ya;

public interface a0_2 {
}
