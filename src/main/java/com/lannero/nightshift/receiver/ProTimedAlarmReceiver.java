/*
 * Shows a timed upgrade-offer notification to users who have not bought Pro. Each alarm carries a
 * "proTimed" index, and any index other than 6 schedules a follow-up alarm with index 6, so the
 * chain stops after that one. The notification states a discount derived from stored prices and
 * opens MainActivity with the same index.
 */
package com.lannero.nightshift.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.MainActivity;

import androidx.core.app.NotificationCompat;

import java.util.Locale;

import java.util.Objects;

import app.filter.AppPreferences;
import app.filter.FeatureChecker;
import app.filter.FilterUtils;

public final class ProTimedAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        AppPreferences appPrefs = AppPreferences.getInstance(context);
        // An intent without extras, or a user who owns Pro, gets nothing, not even the follow-up
        // alarm.
        if (intent.getExtras() != null && !appPrefs.isProPurchased()) {
            SharedPreferences prefs = appPrefs.preferences;
            // A missing extra reads as 0, which also triggers the follow-up alarm.
            int proTimedIndex = intent.getIntExtra("proTimed", 0);

            if (proTimedIndex != 6) {
                FilterUtils.scheduleProTimedAlarm(context, 6);
            }

            // Marked as shown before the notification check, so the flag is set even when no
            // notification can appear.
            appPrefs.setReminderShown(true);

            if (FeatureChecker.canNotify(context)) {
                Intent upgradeIntent = new Intent(context, MainActivity.class);
                upgradeIntent.putExtra("proTimed", proTimedIndex);

                // The base price is the reference only when it is known (not "N/A") and differs
                // from the current price; otherwise the current price is used.
                String initialPriceKey = !Objects.equals(prefs.getString("basePrice", "N/A"), "N/A") &&
                        !Objects.equals(prefs.getString("basePrice", "N/A"), prefs.getString("currentPrice", "N/A")) ? "basePriceInMicros" : "currentPriceInMicros";
                // Prices are stored in micros, so 4990000 becomes 4.99. A missing key gives 0.
                float initialPrice = prefs.getLong(initialPriceKey, 0) / 1000000f;
                float discountedPrice = prefs.getLong("timedPriceInMicros", 0) / 1000000f;

                // The percentage is 100 minus the truncated price ratio. For example, 2.49 against
                // 4.99 gives 49.9, which is cast to 49 and shown as 51.
                String discountText = context.getString(
                        R.string.item_subscription_discount,
                        context.getString(R.string.dialog_save_positive_button_text),
                        (100 - (int) (discountedPrice / initialPrice * 100)));

                String offerEndsText = context.getString(
                        R.string.offer_ends_pro_upgrade,
                        context.getString(R.string.time_period_minute, 1));

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                        "secondary_notification_channel");

                builder.setSmallIcon(R.drawable.ic_tile_on);
                builder.setPriority(Notification.PRIORITY_HIGH);
                builder.setAutoCancel(true);
                builder.setDefaults(Notification.DEFAULT_ALL);

                builder.setColor(context.getColor(R.color.orangeA400));

                builder.setContentTitle("🎁 " +
                        context.getString(R.string.dialog_pro_cover_header_text2));

                // Only the first character of the discount text is upper-cased, using the default
                // locale; the rest is appended unchanged.
                builder.setContentText(
                        discountText.substring(0, 1)
                                .toUpperCase(Locale.getDefault()) +
                                discountText.substring(1) +
                                "📣 " +
                                offerEndsText);

                builder.setContentIntent(PendingIntent.getActivity(context,
                        200,
                        upgradeIntent,
                        167772160));

                Notification proReminderNotification = builder.build();

                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On Android 8 and later a notification needs an existing channel.
                        // Creating the channel again with the same id does not add a second one.
                        NotificationChannel notificationChannel = new NotificationChannel("secondary_notification_channel",
                                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // Because the id is fixed at 200, a newer offer replaces an earlier one that
                    // is still shown.
                    notificationManager.notify(
                            200,
                            proReminderNotification
                    );
                }
            }
        }
    }
}
