/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): WorkManager's not-roaming network controller.
 */
package e3;

import h3.q_2;
import ya.h_2;

public final class f_2 extends d_2 {
    public f_2(net.f_2 tracker) {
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
