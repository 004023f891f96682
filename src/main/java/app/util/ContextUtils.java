package app.util;

import android.content.Context;

/**
 * The application context of any context.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context applicationContext(Context context) {
        return context.getApplicationContext();
    }
}
