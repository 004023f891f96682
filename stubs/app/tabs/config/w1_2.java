/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a cascading menu's delayed hover task.
 */
package app.tabs.config;

import o.d_2;
import o.k_2;
import o.m_2;

public final class w1_2 implements Runnable {
    public w1_2(Object owner, d_2 next, m_2 item, k_2 menu, int kind) {
    }

    @Override
    public void run() {
    }
}
