/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): Crashlytics' task waiting.
 */
package i8;

import h6.p_2;

import java.util.concurrent.TimeoutException;

public final class y_2 {
    public static Object a(p_2 task) throws TimeoutException {
        return null;
    }
}
