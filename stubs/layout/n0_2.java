/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): RecyclerView's item position info.
 */
package layout;

public final class n0_2 {
    public int a;
    public int b;
}
