/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a sessions lookup.
 */
package q9;

public final class e1_2 {
}
