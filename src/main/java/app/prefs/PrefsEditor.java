/*
 * Writes one boolean with apply, which updates the preferences in memory at once and saves to disk
 * in the background.
 */
package app.prefs;

import android.content.SharedPreferences;

/**
 * Small writes to SharedPreferences.
 */
public final class PrefsEditor {
    private PrefsEditor() {
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
