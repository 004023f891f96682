/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the fragment manager.
 */
package m1;

import java.util.ArrayDeque;

public class e0_2 {
    public ArrayDeque C;
    public FragmentStore c;

    public boolean o() {
        return false;
    }
}
