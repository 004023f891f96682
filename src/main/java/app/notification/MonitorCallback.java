/*
 * Builds the ongoing notification for OverlayService from the current filter and the played flag
 * in the service's preferences, and reposts it under the same id when refreshNotification is
 * called, so one notification is updated in place. Its action buttons send broadcasts to
 * QuickControlsReceiver, each with its own action and request code.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.filter.FilterManager;
import app.filter.FilterUtils;
import app.model.Filter;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.MainActivity;
import com.lannero.nightshift.receiver.QuickControlsReceiver;
import com.lannero.nightshift.service.OverlayService;

/**
 * The overlay service's foreground notification (id 1234): the filter's name, whether it is on or
 * paused, and Play or Pause and Stop actions that go to QuickControlsReceiver.
 */
public final class MonitorCallback {
    private static final String CHANNEL_ID = "filter_notification_channel";

    private final OverlayService service;

    public MonitorCallback(OverlayService service) {
        this.service = service;
    }

    /**
     * Wraps an explicit broadcast to QuickControlsReceiver; the distinct request codes 1, 2 and 3
     * keep the three actions as separate PendingIntents.
     */
    private PendingIntent controlIntent(String action, int requestCode) {
        Intent intent = new Intent(service, QuickControlsReceiver.class).setAction(action);
        return PendingIntent.getBroadcast(service, requestCode, intent, 167772160);
    }

    public Notification buildNotification() {
        // Android 8.0 and later need the channel before posting; creating one whose id already
        // exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        FilterManager filterManager = FilterManager.getSingleton(service);
        // The icon, subtitle and first action all follow this flag: true gives the on icon and
        // Pause, false the off icon and Play.
        boolean shown = service.prefs.getBoolean("filter_played_service", false);
        // The title is the current filter's name only when FilterManager reports a filter ready;
        // otherwise it falls back to the app name.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(shown ? R.drawable.ic_tile_on : R.drawable.ic_tile_off)
                .setContentTitle(filterManager.isFilterReady() ? ((Filter) filterManager.current).name : service.getString(R.string.app_name))
                .setContentText(service.getString(shown ? R.string.notification_subtitle : R.string.notification_subtitle_paused))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(service, 1234,
                        FilterUtils.createLaunchIntent(service, Intent.ACTION_MAIN), 167772160));
        if (shown) {
            builder.addAction(R.drawable.ic_pause, service.getString(R.string.notification_action_pause),
                    controlIntent("com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER", 1));
        } else {
            builder.addAction(R.drawable.ic_play, service.getString(R.string.notification_action_play),
                    controlIntent("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", 2));
        }
        // Stop is added in both states, so the notification carries two actions either way.
        builder.addAction(R.drawable.ic_shortcut_stop_app, service.getString(R.string.notification_action_stop),
                controlIntent("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION", 3));
        return builder.build();
    }

    /**
     * Rebuilds from the current state and posts under 1234, replacing the notification already
     * shown with that id.
     */
    public void refreshNotification() {
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1234, buildNotification());
    }

    /** Without the overlay permission, opens the app, which asks for it. */
    public static void openAppIfNotStarted(Context context) {
        // Skips the launch while MainActivity.started is true.
        if (!MainActivity.started) {
            context.startActivity(FilterUtils.createLaunchIntent(context, Intent.ACTION_MAIN));
        }
    }
}
