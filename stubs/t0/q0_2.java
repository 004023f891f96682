/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): ViewCompat's state.
 */
package t0;

import java.util.WeakHashMap;

public final class q0_2 {
    public static WeakHashMap a;
}
