/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a toolbar's menu click listener.
 */
package u3;

import p.o_2;

public final class d_2 implements o_2 {
    public Object y;
}
