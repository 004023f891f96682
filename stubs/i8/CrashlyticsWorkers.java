/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the Crashlytics controller's workers.
 */
package i8;

public final class CrashlyticsWorkers {
    public CrashlyticsWorker a;
}
