/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): notification calls of API 29.
 */
package h0;

import android.app.Notification;

public final class e_2 {
    public static void b(Notification.Builder builder, int value) {
    }

    public static void c(Notification.Builder builder) {
    }

    public static void d(Notification.Action.Builder builder) {
    }
}
