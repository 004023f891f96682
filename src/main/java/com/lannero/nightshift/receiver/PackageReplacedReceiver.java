/*
 * After the app is updated, brings the filter back if the app was not stopped and a filter is
 * selected. A playing filter gets its play event resent with the current color; otherwise
 * FilterNotifier restores the previous state.
 */
package com.lannero.nightshift.receiver;

import android.content.Context;
import android.content.Intent;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class PackageReplacedReceiver extends WakefulBroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppPreferences appPrefs = AppPreferences.getInstance(context);
        // Every other action, and a stopped app or an unselected filter, leaves the state
        // untouched.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction()) &&
                !appPrefs.isAppStopped() && appPrefs.isFilterSelected()) {
            if (appPrefs.isFilterPlaying()) {
                FilterManager filterManager = FilterManager.getSingleton(context);
                FilterNotifier.getInstance().sendFilterEvent(filterManager.getFilterColor(), context, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
            } else {
                FilterNotifier.getInstance().restore(context);
            }
        }
    }
}
