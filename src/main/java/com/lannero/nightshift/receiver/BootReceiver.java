/*
 * Restores the filter after a boot and re-arms alarms. On boot completed, with the "Start on
 * device boot" preference set and a filter selected, it resends the play event with the current
 * color, or otherwise asks FilterNotifier to restore. For any action it then reschedules all
 * schedules. When start-on-boot is off, it also re-arms a pending reminder alarm at its stored
 * time.
 */
package com.lannero.nightshift.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.model.FilterSchedule;

import java.util.ArrayList;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class BootReceiver extends WakefulBroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppPreferences appPrefs = AppPreferences.getInstance(context);
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            if (appPrefs.preferences.getBoolean("Start on device boot", false) &&
                    appPrefs.isFilterSelected()) {
                if (appPrefs.isFilterPlaying()) {
                    FilterManager filterManager = FilterManager.getSingleton(context);
                    FilterNotifier.getInstance().sendFilterEvent(filterManager.getFilterColor(), context, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
                } else {
                    FilterNotifier.getInstance().restore(context);
                }
            }
        }

        // regardless of the action, all schedules get re-added
        ArrayList<FilterSchedule> schedules = appPrefs.getSchedules();
        // The flag passed is true unless "scheduleOverridden" is set; a missing key counts as not
        // overridden.
        FilterUtils.rescheduleAll(context, schedules, !appPrefs.preferences.getBoolean("scheduleOverridden", false));

        if (!appPrefs.preferences.getBoolean("Start on device boot", false)) {
            // A stored time of 0, the default, means no reminder is pending, and nothing is armed.
            if (appPrefs.isReminderEnabled() && appPrefs.preferences.getLong("reminderTime", 0) > 0) {
                long reminderTime = appPrefs.preferences.getLong("reminderTime", 0);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Any existing reminder alarm is cancelled before the new one is set.
                FilterUtils.cancelReminderAlarm(context);
                if (alarmManager != null) {
                    Intent newIntent = new Intent(context, ReminderReceiver.class);
                    newIntent.setAction("com.lannero.screenfilterlibrary.util.SHOW_REMINDER_NOTIFICATION");
                    int requestCode = 10000;
                    PendingIntent reminderIntent = PendingIntent.getBroadcast(context, requestCode, newIntent, 167772160);
                    // RTC_WAKEUP treats reminderTime as wall-clock epoch milliseconds and wakes
                    // the device. setAndAllowWhileIdle lets the alarm fire during Doze, and a time
                    // already past fires at once.
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderTime, reminderIntent);
                }
            }
        }
    }
}
