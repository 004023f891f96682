/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): WorkManager's ConnectivityManager-based network controller.
 */
package d3;

import android.net.ConnectivityManager;

import h3.q_2;
import ya.h_2;

public final class e_2 extends e3.d_2 {
    public e_2(ConnectivityManager manager) {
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
