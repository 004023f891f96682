/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a sessions settings object.
 */
package t9;

import d9.d_2;
import q9.b_2;
import q9.e1_2;

public final class c_2 {
    public c_2(e1_2 lookup, d_2 installations, b_2 source, t9.d_2 store, n_2 handle) {
    }
}
