/*
 * On the stop-application action it posts the stop event through FilterNotifier, marks the app
 * stopped, switches reminders off and stops OverlayService. A null intent or any other action is
 * ignored.
 */
package com.lannero.nightshift.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannero.nightshift.service.OverlayService;

import app.filter.AppPreferences;
import app.filter.FilterNotifier;

public class OnProInstalledReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null &&
                "com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION".equals(intent.getAction())) {
            AppPreferences appPreferences = AppPreferences.getInstance(context);

            FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION");
            appPreferences.setAppStopped(true);
            // The preference is written only when reminders were on.
            if (appPreferences.isReminderEnabled()) {
                appPreferences.setReminderEnabled(false);
            }
            context.stopService(new Intent(context, OverlayService.class));
        }
    }
}
