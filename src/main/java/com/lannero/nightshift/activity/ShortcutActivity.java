package com.lannero.nightshift.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import filter.library.core.util.BroadcastHelper;
import filter.library.core.util.ColorUtils;
import filter.library.core.util.FilterManager;
import filter.library.core.util.IntentHelper;
import filter.library.core.util.Settings;
import shared.code.outline.helpers.OutlinedCalls;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.service.OverlayService;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Headless activity for launcher shortcuts: it acts on the intent's action and always finishes at
 * the end of onCreate, even when no action matches.
 */
public class ShortcutActivity extends Activity {

    public Settings settings;
    public FilterManager filterManager;
    public ShortcutManager shortcutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = Settings.getInstance(getApplicationContext());
        filterManager = FilterManager.getSingleton(getApplicationContext());

        Intent intent = getIntent();

        if (intent != null && intent.getAction() != null) {

            // ShortcutManager exists only from API 25 (N_MR1), so on older devices every action is
            // ignored and the activity just finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                shortcutManager = getSystemService(ShortcutManager.class);

                switch (intent.getAction()) {

                    case "com.lannero.screenfilterlibrary.util.SHORTCUT_PLAY_PAUSE":

                        // The stop shortcut is added only while fewer than 4 dynamic shortcuts
                        // exist, which keeps the dynamic list from growing past that count.
                        if (shortcutManager.getDynamicShortcuts().size() < 4) {

                            ArrayList<ShortcutInfo> shortcutList = new ArrayList<>();

                            shortcutList.add(new ShortcutInfo.Builder(this, "id_shortcut_stop_app")
                                    .setShortLabel(getString(R.string.shortcut_stop_app_short))
                                    .setLongLabel(getString(R.string.shortcut_stop_app_long))
                                    .setRank(3)
                                    .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_stop_app))
                                    .setIntent(new Intent("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION", null,
                                            getApplicationContext(), ShortcutActivity.class))
                                    .build());

                            shortcutManager.addDynamicShortcuts(shortcutList);
                        }

                        if (settings.isSetupComplete()) {

                            // A paused filter counts as off here, so tapping while paused starts
                            // the filter again instead of stopping it.
                            if (!filterManager.isFilterPaused() && filterManager.isFilterRunning()) {

                                // Stop filter
                                filterManager.stopFilter();
                                filterManager.setFilterRunning(false);
                                BroadcastHelper.getInstance().sendAction(
                                        this,
                                        "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER",
                                        0
                                );
                            } else {

                                // Start filter
                                filterManager.setFilterRunning(true);
                                filterManager.startFilter();
                                // Only the play broadcast carries the user's delay; the pause
                                // broadcast is sent with 0.
                                BroadcastHelper.getInstance().sendAction(
                                        this,
                                        "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER",
                                        settings.getDelay()
                                );
                            }

                        } else {

                            // Until setup is complete, the shortcut opens the main screen instead
                            // of toggling the filter.
                            startActivity(IntentHelper.createActionIntent(
                                    this,
                                    Intent.ACTION_MAIN
                            ));
                        }

                        // This runs after either branch, so the color is re-read from current
                        // settings whether the filter was started or stopped.
                        if (filterManager.isColorFilterEnabled()) {
                            filterManager.setFilterColor(ColorUtils.getFilterColor(this));
                            filterManager.applyFilterColor();
                        }

                        break;

                    case "com.lannero.screenfilterlibrary.util.SHORTCUT_STOP_APP":

                        // Disable stop app shortcut
                        shortcutManager.disableShortcuts(Collections.singletonList("id_shortcut_stop_app"));

                        OutlinedCalls.sendAction(
                                "com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION",
                                BroadcastHelper.getInstance()
                        );

                        // Disable filter
                        filterManager.setStopRequested(true);
                        // stopFilter is called only when the filter is running, after the stop
                        // request is already recorded.
                        if (filterManager.isFilterRunning()) {
                            filterManager.stopFilter();
                        }
                        if (filterManager.isColorFilterEnabled()) {
                            filterManager.setFilterColor(ColorUtils.getFilterColor(this));
                            filterManager.applyFilterColor();
                        }

                        // Open accessibility settings so the user can disable the service
                        if (OverlayService.isAccessibilityServiceEnabled(this)) {

                            Intent accessibilitySettingsIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                            // This activity finishes right away, so settings must open in its own
                            // task.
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

        // Finishing here covers every path, including a null intent or action and older API
        // levels.
        finish();
    }
}
