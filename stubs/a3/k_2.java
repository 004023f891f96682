/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): datatransport's upload job.
 */
package a3;

import r4.g_2;
import u4.h_2;
import u4.i_2;
import z4.a_2;

public final class k_2 implements Runnable {
    public k_2(a_2 scheduler, i_2 context, g_2 callback, h_2 request, int kind) {
    }

    @Override
    public void run() {
    }
}
