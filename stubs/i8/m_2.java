/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the Crashlytics controller.
 */
package i8;

public class m_2 {
    public CrashlyticsWorkers e;
}
