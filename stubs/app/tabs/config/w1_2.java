/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder and app.core.Adapter name (nothing builds those kinds): a queued measurement event or menu-item runnable.
 */
package app.tabs.config;

import android.os.Bundle;

import o.d_2;
import o.k_2;
import o.m_2;

public final class w1_2 implements Runnable {
    public w1_2(Object interceptor, String name, String origin, Bundle params) {
    }

    public w1_2(Object owner, d_2 next, m_2 item, k_2 menu, int kind) {
    }

    @Override
    public void run() {
    }
}
