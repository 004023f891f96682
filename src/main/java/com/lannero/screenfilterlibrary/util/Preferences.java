package com.lannero.screenfilterlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.filter.AppPreferences;

/** The old library's settings, on the app's (AppPreferences, the same file): filter on, stopped by the user, times. */
public final class Preferences {
    private static Preferences instance;

    public final SharedPreferences sharedPreferences;
    private final AppPreferences app;

    private Preferences(Context context) {
        app = AppPreferences.getInstance(context);
        sharedPreferences = app.preferences;
    }

    public static synchronized Preferences getInstance(Context context) {
        if (instance == null) {
            instance = new Preferences(context);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public boolean isFilterOn() {
        return app.isFilterPlaying();
    }

    public void setFilterOn(boolean on) {
        app.setFilterPlaying(on);
    }

    public void setStoppedByUser(boolean stopped) {
        app.setAppStopped(stopped);
    }

    /** Adds the time since "filterStartTime" (set when the overlay is shown) to the filter's total, and counts on from now. */
    public void updateUsageTime() {
        long now = System.currentTimeMillis();
        app.setLastUsage(sharedPreferences.getLong("overlayTime", 0L) + now - sharedPreferences.getLong("filterStartTime", now));
        sharedPreferences.edit().putLong("filterStartTime", now).apply();
    }

    /** The filter's total time on, in ms. */
    public long getFilterUsedTime() {
        return app.getFilterUsedTime();
    }

    /** The time since the app was installed, in ms. */
    public long getAppUsedTime() {
        return System.currentTimeMillis() - app.getInstallTime();
    }

    /** The old setting that hides the notification; this version has no switch for it, so it reads false until set. */
    public boolean isNotificationHidden() {
        return sharedPreferences.getBoolean("notificationHidden", false);
    }
}
