/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the members of RecyclerView that its view info callback uses.
 */
package layout;

public abstract class RecyclerViewInternals {
    public Object l0;
    public RecyclerInternals y_3;

    public void f(i1_2 holder) {
    }

    public void T() {
    }
}
