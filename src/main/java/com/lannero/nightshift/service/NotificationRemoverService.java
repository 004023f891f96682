/*
 * Runs briefly in the foreground with a filter notification, drops that notification straight away
 * and stops itself. It then starts OverlayService with an extra that carries the remover-done
 * action, as a foreground service from API 26.
 */
package com.lannero.nightshift.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.lannero.eyeshield.R;

import androidx.core.app.NotificationCompat;

public class NotificationRemoverService extends Service {

    @Override
    public IBinder onBind(Intent intent) {

        // Started only, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "filter_notification_channel");
        builder.setSmallIcon(R.drawable.ic_tile_on);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.notification_subtitle));

        Notification notification = builder.build();
        startForeground(1234, notification);
        // Passing true removes the notification that was just posted with id 1234, so it shows
        // only for a moment.
        stopForeground(true);

        // The service ends once this call returns, so the OverlayService start below still runs.
        stopSelf();

        Intent overlayServiceIntent = new Intent(this, OverlayService.class);
        overlayServiceIntent.setPackage(getPackageName());
        overlayServiceIntent.putExtra("com.lannero.screenfilterlibrary.service.KEY_ACTION",
                "com.lannero.screenfilterlibrary.util.NOTIFICATION_REMOVER_DONE");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(overlayServiceIntent);
        } else {
            startService(overlayServiceIntent);
        }

        // Not restarted if the system kills it.
        return START_NOT_STICKY;
    }
}
