/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a datatransport registry.
 */
package v4;

public final class d_2 {
}
