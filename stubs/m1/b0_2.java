/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a fragment's pending request.
 */
package m1;

public final class b0_2 {
    public String x;
    public int y;
}
