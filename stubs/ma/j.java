/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): Kotlin's null checks.
 */
package ma;

public final class j {
    public static void d(String name, Object value) {
    }

    public static void e(String name, Object value) {
    }
}
