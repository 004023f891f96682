/*
 * When the exact-alarm permission state changes, re-arms the alarms of every stored schedule.
 */
package com.lannero.nightshift.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.FilterSchedule;

import java.util.ArrayList;

import app.filter.AppPreferences;
import app.filter.FilterUtils;

public final class PermissionGrantedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED".equals(intent.getAction())) {
            AppPreferences appPrefs = AppPreferences.getInstance(context);
            ArrayList<FilterSchedule> schedules = appPrefs.getSchedules();
            // Unlike the boot and unlock receivers, this passes true without reading
            // "scheduleOverridden".
            FilterUtils.rescheduleAll(context, schedules, true);
        }
    }
}
