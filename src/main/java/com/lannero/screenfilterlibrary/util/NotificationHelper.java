/*
 * Builds, posts and cancels the overlay service's notification under id 1234. Each call to
 * buildNotification reads the on state from Preferences and the filter from FilterSettings, so the
 * icon, title and first action match the moment of the call. updateNotification and
 * removeNotification go through the system NotificationManager. The two action buttons broadcast
 * only into this package.
 */
package com.lannero.screenfilterlibrary.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.filter.FilterUtils;

import com.lannero.eyeshield.R;

/**
 * The old overlay service's notification (id 1234): the filter's name, and Play or Pause and Stop
 * buttons whose broadcasts its NotificationActionReceiver hears.
 */
public final class NotificationHelper {
    private static final String CHANNEL_ID = "filter_notification_channel";

    private final Service service;

    public NotificationHelper(Service service) {
        this.service = service;
    }

    /**
     * FLAG_UPDATE_CURRENT refreshes a matching PendingIntent instead of making a new one.
     * FLAG_IMMUTABLE is required for apps targeting API 31 and up.
     */
    private PendingIntent broadcast(String action, int requestCode) {
        Intent intent = new Intent(action).setPackage(service.getPackageName());
        return PendingIntent.getBroadcast(service, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private NotificationManager manager() {
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again does not duplicate it, so this can run on every
            // build.
            manager().createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        FilterSettings settings = FilterSettings.getInstance(service);
        boolean on = Preferences.getInstance(service).isFilterOn();
        // hasFilter must run before currentFilter is read, since it refreshes that field; with no
        // ready filter the title falls back to the app name. With the filter on, the icon is
        // ic_tile_on and the first action reads Pause; with it off, ic_tile_off and Play.
        return new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(on ? R.drawable.ic_tile_on : R.drawable.ic_tile_off)
                .setContentTitle(settings.hasFilter() ? settings.currentFilter.name : service.getString(R.string.app_name))
                .setContentText(service.getString(R.string.notification_subtitle))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(service, 1234,
                        FilterUtils.createLaunchIntent(service, Intent.ACTION_MAIN), PendingIntent.FLAG_IMMUTABLE))
                .addAction(on ? R.drawable.ic_pause : R.drawable.ic_play,
                        service.getString(on ? R.string.notification_action_pause : R.string.notification_action_play),
                        broadcast("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_PAUSE_FILTER", 1))
                .addAction(R.drawable.ic_shortcut_stop_app, service.getString(R.string.notification_action_stop),
                        broadcast("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION", 2))
                .build();
    }

    /** Shows the notification again with the current state, unless the user hid it. */
    public void updateNotification() {
        if (!Preferences.getInstance(service).isNotificationHidden()) {
            manager().notify(1234, buildNotification());
        }
    }

    public void removeNotification() {
        manager().cancel(1234);
    }
}
