/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): an R8-merged Firebase measurement task.
 */
package app.tabs.config;

import android.os.Bundle;

public final class w1_2 implements Runnable {
    public w1_2(Object interceptor, String name, String origin, Bundle params) {
    }

    @Override
    public void run() {
    }
}
