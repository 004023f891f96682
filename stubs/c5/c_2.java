/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a datatransport guard.
 */
package c5;

public final class c_2 {
}
