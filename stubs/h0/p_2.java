/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): notification calls of API 26.
 */
package h0;

import android.app.Notification;
import android.content.Context;

public final class p_2 {
    public static Notification.Builder a(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void b(Notification.Builder builder) {
    }

    public static void c(Notification.Builder builder) {
    }

    public static void d(Notification.Builder builder) {
    }

    public static void e(Notification.Builder builder) {
    }

    public static void f(Notification.Builder builder) {
    }
}
