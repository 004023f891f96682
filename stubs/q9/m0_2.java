/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the sessions component.
 */
package q9;

import v7.f_2;

public final class m0_2 {
    public static m0_2 a;

    public static Object a(f_2 app) {
        return a;
    }
}
