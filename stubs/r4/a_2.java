/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a datatransport event.
 */
package r4;

public final class a_2 {
    public Object a;
    public Object b;
    public b_2 c;
}
