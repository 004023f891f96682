/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Crashlytics' report sender.
 */
package i8;

 

import h6.p_2;

public final class ReportSender {
    public p_2 k(String sessionId, CrashlyticsWorker worker) {
        return new p_2();
    }
}
