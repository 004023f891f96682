/*
 * Handles launcher shortcut intents and closes at once without showing a screen. On API 25 and up,
 * the play/pause action first adds a "stop app" dynamic shortcut when fewer than four dynamic
 * shortcuts exist. It then flips the playing flag in the shared preferences and sends a matching
 * filter event, or opens a launch intent when the filter isn't ready. The stop action disables
 * that shortcut, posts a stop event, marks the app stopped and stops OverlayService. If the
 * accessibility service is still enabled, it also opens the accessibility settings.
 */
package com.lannero.nightshift.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.service.OverlayService;

import java.util.ArrayList;
import java.util.Collections;

public class ShortcutActivity extends Activity {

    public AppPreferences settings;
    public FilterManager filterManager;
    /**
     * Stays null below API 25, because it is only fetched inside the version check.
     */
    public ShortcutManager shortcutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = AppPreferences.getInstance(getApplicationContext());
        filterManager = FilterManager.getSingleton(getApplicationContext());

        Intent intent = getIntent();

        // A launch with no intent or no action does nothing except finish.
        if (intent != null && intent.getAction() != null) {

            // ShortcutManager exists only from API 25, so on older versions every action is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                shortcutManager = getSystemService(ShortcutManager.class);

                switch (intent.getAction()) {

                    case "com.lannero.screenfilterlibrary.util.SHORTCUT_PLAY_PAUSE":

                        // For example, with three dynamic shortcuts the stop shortcut is added,
                        // and with four it is not.
                        if (shortcutManager.getDynamicShortcuts().size() < 4) {

                            ArrayList<ShortcutInfo> shortcutList = new ArrayList<>();

                            // This shortcut points back to this activity with the stop action, so
                            // tapping it runs the second case below.
                            shortcutList.add(new ShortcutInfo.Builder(this, "id_shortcut_stop_app")
                                    .setShortLabel(getString(R.string.shortcut_stop_app_short))
                                    .setLongLabel(getString(R.string.shortcut_stop_app_long))
                                    .setRank(3)
                                    .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_stop_app))
                                    .setIntent(new Intent("com.lannero.screenfilterlibrary.util.SHORTCUT_STOP_APP", null,
                                            getApplicationContext(), ShortcutActivity.class))
                                    .build());

                            shortcutManager.addDynamicShortcuts(shortcutList);
                        }

                        if (filterManager.isFilterReady()) {

                            // A stopped app is treated as not playing, so the filter is started
                            // even when the playing flag is still true.
                            if (!settings.isAppStopped() && settings.isFilterPlaying()) {

                                // Stop filter
                                settings.setFilterPlaying(false);
                                FilterNotifier.getInstance().sendFilterEvent(
                                        0,
                                        this,
                                        "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER"
                                );
                            } else {

                                // Start filter
                                settings.setFilterPlaying(true);
                                // Only the play action carries the filter's colour; the pause
                                // action is sent with 0.
                                FilterNotifier.getInstance().sendFilterEvent(
                                        filterManager.getFilterColor(),
                                        this,
                                        "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER"
                                );
                            }

                        } else {

                            // When the filter isn't ready, nothing is toggled and the intent from
                            // FilterUtils.createLaunchIntent is started instead.
                            startActivity(FilterUtils.createLaunchIntent(
                                    this,
                                    Intent.ACTION_MAIN
                            ));
                        }

                        break;

                    case "com.lannero.screenfilterlibrary.util.SHORTCUT_STOP_APP":

                        // Disable stop app shortcut
                        shortcutManager.disableShortcuts(Collections.singletonList("id_shortcut_stop_app"));

                        // The stop event is posted before the stopped flag is saved, so it goes
                        // out while the preference still reads "not stopped".
                        FilterNotifier.getInstance().postEvent(
                                "com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION"
                        );

                        // Disable filter
                        settings.setAppStopped(true);

                        // Open accessibility settings so the user can disable the service
                        if (OverlayService.isAccessibilityServiceEnabled(this)) {

                            // Opened only while the accessibility service is enabled, so the user
                            // can turn it off there.
                            Intent accessibilitySettingsIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                            // A new-task flag is set because this activity finishes right away and
                            // won't stay in the back stack.
                            accessibilitySettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(accessibilitySettingsIntent);

                            Toast.makeText(this, R.string.disable_accessibility, Toast.LENGTH_LONG).show();
                        }

                        // Stop service
                        stopService(new Intent(this, OverlayService.class));
                        break;
                }
            }
        }

        // Reached on every path, including unknown actions and old API levels, so this activity
        // never stays on screen.
        finish();
    }
}
