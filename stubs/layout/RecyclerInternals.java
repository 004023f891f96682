/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): RecyclerView's recycler.
 */
package layout;

public final class RecyclerInternals {
    public void k(i1_2 holder) {
    }
}
