/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): Lottie's logger.
 */
package x3;

public final class c_2 {
    public static void b(String message) {
    }
}
