/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): Firebase installations.
 */
package d9;

public final class d_2 {
}
