/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder and app.core.Adapter name (nothing builds those kinds): Crashlytics' crash-report task.
 */
package i8;

import com.google.android.gms.internal.consent_sdk.d_2;

import java.util.concurrent.Callable;

public class k_2 implements Callable {
    public m_2 e;

    public k_2(m_2 controller, long timestamp, Throwable ex, Thread thread, d_2 settings) {
    }

    @Override
    public Object call() {
        return null;
    }
}
