package com.lannero.screenfilterlibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lannero.screenfilterlibrary.util.NotificationHelper;

/**
 * Started by the old overlay service before API 25 to take its notification away: it goes to the
 * foreground with the same id (1234), leaves it with the notification removed, and stops.
 */
public class NotificationRemoverService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1234, new NotificationHelper(this).buildNotification());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
