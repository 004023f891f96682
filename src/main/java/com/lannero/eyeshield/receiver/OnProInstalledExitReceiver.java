/*
 * Passes the stop-application broadcast on to the FilterNotifier event stream under the same
 * action name; any other action is ignored.
 */
package com.lannero.eyeshield.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.filter.FilterNotifier;

public class OnProInstalledExitReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION")) {
            FilterNotifier.getInstance().postEvent("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION");
        }
    }
}
