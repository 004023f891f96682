/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a coroutine context.
 */
package ba;

public final class h_2 {
}
