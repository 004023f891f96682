/*
 * On unlock, resumes the filter when the app is not stopped and a filter is selected: it resends
 * the play event if the filter was playing and restores it otherwise. For any broadcast it then
 * re-arms every schedule's alarms.
 */
package com.lannero.nightshift.receiver;

import android.content.Context;
import android.content.Intent;

import app.model.FilterSchedule;

import java.util.ArrayList;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class UserPresentBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppPreferences appPrefs = AppPreferences.getInstance(context);
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) &&
                !appPrefs.isAppStopped() && appPrefs.isFilterSelected()) {
            if (appPrefs.isFilterPlaying()) {
                FilterManager filterManager = FilterManager.getSingleton(context);
                FilterNotifier.getInstance().sendFilterEvent(filterManager.getFilterColor(), context, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
            } else {
                FilterNotifier.getInstance().restore(context);
            }
        }

        // re-add the alarms of all schedules on every broadcast

        ArrayList<FilterSchedule> schedules = appPrefs.getSchedules();
        // "scheduleOverridden" defaults to false, so the flag passed is true unless a pause or
        // stop from QuickControlsReceiver set it.
        FilterUtils.rescheduleAll(context, schedules, !appPrefs.preferences.getBoolean("scheduleOverridden", false));
    }
}
