/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a datatransport event extra.
 */
package r4;

public final class b_2 {
    public Object a;
}
