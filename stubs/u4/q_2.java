/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): datatransport's runtime.
 */
package u4;

import z4.b_2;

public final class q_2 {
    public interface Clock {
        long b();
    }

    public Clock a;
    public Clock b;
    public b_2 c;
}
