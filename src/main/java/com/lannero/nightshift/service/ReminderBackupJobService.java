/*
 * Does all its work synchronously inside onStartJob on the main thread, so the scheduler treats
 * the job as finished when that method returns.
 */
package com.lannero.nightshift.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.os.Build;
import app.filter.AppPreferences;
import app.filter.FilterUtils;

import app.tabs.config.TileServiceHelper;

import com.lannero.nightshift.receiver.WidgetBigProviderReceiver;
import com.lannero.nightshift.receiver.WidgetSmallProviderReceiver;

/**
 * Job that re-arms every saved schedule and then refreshes both widgets and the Quick Settings
 * tile.
 */
public class ReminderBackupJobService extends JobService {

    public static final int jobId = 0;

    @Override
    public boolean onStartJob(JobParameters params) {

        FilterUtils.rescheduleAll(getBaseContext(), AppPreferences.getInstance(getBaseContext()).getSchedules(), false);

        WidgetBigProviderReceiver.requestWidgetUpdate(getBaseContext());
        WidgetSmallProviderReceiver.requestWidgetUpdate(getBaseContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Asks the system to bind the tile so TileIconService refreshes it; there is no
                // tile before Android 7.
                TileServiceHelper.requestListeningState(getBaseContext(), new ComponentName(getBaseContext(), TileIconService.class));
            } catch (IllegalArgumentException ignored) {
            }
        }

        // False: nothing is left running, so the job is complete.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped run is not rescheduled.
        return false;
    }
}
