/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): a WorkManager tracker-based constraint controller.
 */
package e3;

import f3.a_2;
import h3.q_2;
import net.f_2;
import ya.h_2;

public final class c_2 extends d_2 {
    public c_2(f_2 tracker, int kind) {
    }

    public c_2(a_2 tracker) {
    }

    @Override
    public boolean b(q_2 spec) {
        return false;
    }

    @Override
    public h_2 c(Object constraints) {
        return null;
    }
}
