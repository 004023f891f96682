/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a sessions provider.
 */
package s9;

public final class d_2 {
    public Object get() {
        return null;
    }
}
