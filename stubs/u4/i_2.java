/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a datatransport context.
 */
package u4;

public final class i_2 {
    public i_2 b(Object priority) {
        return this;
    }
}
