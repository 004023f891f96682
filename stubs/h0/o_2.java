/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): notification calls of API 24.
 */
package h0;

import android.app.Notification;
import android.widget.RemoteViews;

public final class o_2 {
    public static void b(Notification.Action.Builder builder, boolean allow) {
    }

    public static void c(Notification.Builder builder, RemoteViews views) {
    }

    public static void d(Notification.Builder builder) {
    }
}
