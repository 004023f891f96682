/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): Crashlytics' stream helpers.
 */
package i8;

import java.io.Closeable;
import java.io.InputStream;

public final class f_2 {
    public static String i(InputStream stream) {
        return null;
    }

    public static void b(Closeable closeable, String message) {
    }
}
