/*
 * Shows a re-engagement reminder notification and schedules the next reminder. It runs only when
 * notifications are allowed and reminders are enabled. The notification appears only when the
 * stored reminder time is under two days away or already past and the filter is not playing.
 * Either way, the reminder is then marked shown and rescheduled.
 */
package com.lannero.nightshift.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lannero.eyeshield.R;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.filter.AppPreferences;
import app.filter.FeatureChecker;
import app.filter.FilterUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class ReminderReceiver extends WakefulBroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        AppPreferences appPrefs = AppPreferences.getInstance(context);

        if (FeatureChecker.canNotify(context) && appPrefs.isReminderEnabled()) {
            Calendar calendar = Calendar.getInstance();
            // The result is negative once the stored time has passed. A missing key counts as 0,
            // which makes it strongly negative.
            long millisUntilReminder = appPrefs.preferences.getLong("reminderTime", 0) - calendar.getTimeInMillis();
            // The conversion truncates toward zero: 47 hours gives 1 and 48 hours gives 2, so a
            // reminder under two days away passes the check below.
            int daysTo = (int) TimeUnit.DAYS.convert(millisUntilReminder, TimeUnit.MILLISECONDS);

            if (appPrefs.isReminderEnabled() && daysTo <= 1 && !appPrefs.isFilterPlaying()) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                        "nightshift_reminder_channel");

                builder.setSmallIcon(R.drawable.ic_tile_on);

                builder.setContentTitle(context.getString(R.string.notification_reminder_title));
                builder.setContentText(context.getString(R.string.notification_reminder_subtitle));

                builder.setPriority(Notification.PRIORITY_HIGH);

                builder.setDefaults(Notification.DEFAULT_LIGHTS);
                builder.setAutoCancel(true);
                builder.setColor(context.getColor(R.color.orangeA400));

                // Tapping opens the app through a launch intent carrying the reengagement action,
                // under request code 887.
                builder.setContentIntent(PendingIntent.getActivity(
                        context.getApplicationContext(),
                        887,
                        FilterUtils.createLaunchIntent(
                                context,
                                "com.lannero.screenfilterlibrary.util.REENGAGEMENT_NOTIFICATION_PRESSED"
                        ),
                        167772160
                ));

                Notification reminderNotification = builder.build();

                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // On Android 8 and later the channel must exist before posting, and
                    // re-creating it with the same id adds no second channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("nightshift_reminder_channel",
                                context.getString(R.string.settings_fragment), NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // Because the id is fixed at 8822, a new reminder replaces any earlier one
                    // still shown.
                    notificationManager.notify(
                            8822,
                            reminderNotification
                    );
                }
            }
            appPrefs.setReminderShown(true);
            // The newly scheduled time is stored, so the next run and the boot receiver read the
            // updated value.
            appPrefs.setReminderTime(FilterUtils.scheduleReminder(context));
        }
    }
}
