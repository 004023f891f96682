/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a sessions source.
 */
package q9;

public final class b_2 {
}
