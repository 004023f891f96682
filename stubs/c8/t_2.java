/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a restricted event publisher.
 */
package c8;

public final class t_2 {
}
