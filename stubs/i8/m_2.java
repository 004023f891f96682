/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder and app.core.Adapter name (nothing builds those kinds): Crashlytics' controller.
 */
package i8;

import h6.p_2;

public final class m_2 {
    public ReportSender m;
    public CrashlyticsWorkers e;

    public static p_2 a(m_2 controller) {
        return new p_2();
    }
}
