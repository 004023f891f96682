/*
 * Carries out the play, pause and stop actions sent from the widgets and notifications. Each
 * action updates the stored playing or stopped state, tells FilterNotifier, and reschedules the
 * reminder when reminders are on. It also sets or clears the schedule override that the
 * rescheduling receivers read. Other actions fall through the switch untouched.
 */
package com.lannero.nightshift.receiver;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.service.OverlayService;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class QuickControlsReceiver extends WakefulBroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppPreferences appPrefs = AppPreferences.getInstance(context);
        appPrefs.refreshState();

        switch (intent.getAction()) {
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER":
                // Play does nothing until a filter has been selected.
                if (appPrefs.isFilterSelected()) {
                    appPrefs.setFilterPlaying(true);
                    FilterManager filterManager = FilterManager.getSingleton(context);
                    FilterNotifier.getInstance().sendFilterEvent(filterManager.getFilterColor(), context, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
                    if (appPrefs.isReminderEnabled()) {
                        appPrefs.setReminderTime(FilterUtils.scheduleReminder(context));
                    }
                    // Playing by hand clears the override, so later rescheduling passes true
                    // again.
                    appPrefs.setScheduleOverridden(false);
                }
                break;
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER":
                appPrefs.setFilterPlaying(false);
                // Pause sends color 0 instead of the filter color.
                FilterNotifier.getInstance().sendFilterEvent(0, context, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
                if (appPrefs.isReminderEnabled()) {
                    appPrefs.setReminderTime(FilterUtils.scheduleReminder(context));
                }
                // The override is set only while some schedule is active, so a pause outside
                // scheduled hours leaves it unchanged.
                if (FilterUtils.hasActiveSchedule(context)) {
                    appPrefs.setScheduleOverridden(true);
                }
                break;
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION":
                FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION");
                appPrefs.setAppStopped(true);
                if (appPrefs.isReminderEnabled()) {
                    appPrefs.setReminderTime(FilterUtils.scheduleReminder(context));
                }
                // If the accessibility service is enabled, the user is sent to the system
                // accessibility settings with a toast. The new-task flag is needed because a
                // receiver's context is not an activity.
                if (OverlayService.isAccessibilityServiceEnabled(context)) {
                    Intent accessibilitySettings = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    accessibilitySettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(accessibilitySettings);
                    Toast.makeText(context, R.string.disable_accessibility, Toast.LENGTH_LONG).show();
                }
                // The service is stopped only after the stopped flag is stored and the stop event
                // is posted.
                context.stopService(new Intent(context, OverlayService.class));
                if (FilterUtils.hasActiveSchedule(context)) {
                    appPrefs.setScheduleOverridden(true);
                }
        }
    }
}
