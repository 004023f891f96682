/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a Firebase app.
 */
package v7;

public final class f_2 {
}
