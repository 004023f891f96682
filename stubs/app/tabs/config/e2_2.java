/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the analytics consent status parser.
 */
package app.tabs.config;

public final class e2_2 {
    public static b2_2 e(char code) {
        return b2_2.UNINITIALIZED;
    }
}
