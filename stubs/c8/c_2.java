/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): the component container.
 */
package c8;

import c9.b_2;

import java.util.Set;

public interface c_2 {
    Object a(Class cls);

    q_2 b(s_2 qualified);

    b_2 c(Class cls);

    Set d(s_2 qualified);

    Object e(s_2 qualified);

    b_2 f(s_2 qualified);
}
