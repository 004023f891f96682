/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): notification calls of API 28.
 */
package h0;

import android.app.Notification;

public final class q_2 {
    public static void a(Notification.Action.Builder builder) {
    }
}
