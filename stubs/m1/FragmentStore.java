/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the fragment manager's store.
 */
package m1;

public final class FragmentStore {
    public q_2 g(String who) {
        return null;
    }
}
