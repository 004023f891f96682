package com.lannero.screenfilterlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannero.screenfilterlibrary.util.EventBus;

/** The old overlay service's notification buttons (play/pause, stop): each broadcast is posted on the bus. */
public class NotificationActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getInstance().post(intent.getAction());
    }
}
