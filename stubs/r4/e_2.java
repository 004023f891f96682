/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a datatransport transformer.
 */
package r4;

public final class e_2 {
    public Object apply(Object value) {
        return new byte[0];
    }
}
