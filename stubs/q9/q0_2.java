/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): a sessions object.
 */
package q9;

import ba.h_2;
import d9.d_2;
import t9.j;
import v7.f_2;

public final class q0_2 {
    public q0_2(f_2 app, d_2 installations, j settings, l_2 generator, h_2 context) {
    }
}
