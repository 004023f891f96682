/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): Crashlytics' thread checks.
 */
package a4;

public final class a_2 {
    public static void w() {
    }
}
