/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.ui.holder.MultiViewHolder name (nothing builds those kinds): Crashlytics' background worker.
 */
package i8;

import java.util.concurrent.Executor;

public final class BackgroundWorker {
    public Executor a;
}
