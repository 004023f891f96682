/*
 * Build placeholder, compiled only while the real src/main/java/.../receiver/ReminderReceiver.java
 * is in build/excluded-sources.txt: BootReceiver names its class.
 */
package com.lannero.nightshift.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
