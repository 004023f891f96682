/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): one Crashlytics worker.
 */
package i8;

import h6.p_2;

import java.util.concurrent.Callable;

public final class CrashlyticsWorker {
    public p_2 b(Callable task) {
        return null;
    }
}
