/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a deferred dependency.
 */
package c8;

public interface q_2 {
}
