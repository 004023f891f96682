/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a saved-state provider.
 */
package d;

public final class f_2 {
    public f_2(int kind, Object owner) {
    }
}
