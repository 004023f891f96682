/*
 * Handles schedule alarms. It reloads preferences, picks the schedule whose staticId matches the
 * intent, and on KitKat and later schedules that schedule's alarms again. A play alarm selects the
 * schedule's filter and, if the overlay service is not running, starts it under a wake lock and
 * returns. Any other case ends by posting the action and filter id to FilterNotifier, except a
 * stop alarm whose end time equals an enabled schedule's start time. completeAlarm releases that
 * wake lock.
 */
package com.lannero.screenfilterlibrary.receiver;

import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

import app.model.Filter;
import app.model.FilterSchedule;
import com.lannero.nightshift.service.OverlayService;
import app.filter.FilterUtils;
import app.filter.FilterNotifier;
import app.filter.FilterManager;
import app.filter.AppPreferences;

import java.util.List;

/**
 * Receiver for the alarms associated with schedule
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        FilterManager filterManager = FilterManager.getSingleton(context);

        preferences.refreshState();

        List<FilterSchedule> schedules = preferences.getSchedules();
        // A missing extra defaults to 1, and the first schedule is used unless one matches.
        // Example: with ids 3 and 7 and extra 9, schedule 3 is kept.
        int staticId = intent.getIntExtra("staticId", 1);
        FilterSchedule schedule = schedules.get(0);

        for (FilterSchedule thisSchedule : schedules) {
            if (thisSchedule.staticId == staticId) {
                schedule = thisSchedule;
                break;
            }
        }

        // Alarms are scheduled again here only on API 19 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            FilterUtils.scheduleAlarms(context, schedule);
        }

        if (intent.getAction().equals("com.lannero.screenfilterlibrary.util.TIMED_PLAY")) {
            // A play alarm has been received

            int index = filterManager.indexOfFilterId(schedule.filterId);
            Filter savedFilter = (Filter) ((List) filterManager.secondary).get(index);
            filterManager.selectFilter(savedFilter);

            // If the service is already running, the code falls through, skips the stop branch,
            // and posts the play event at the end.
            if (!OverlayService.serviceRunning) {
                preferences.setFilterPlaying(true);
                Intent overlayServiceIntent = new Intent(context, OverlayService.class);
                overlayServiceIntent.putExtra("com.lannero.screenfilterlibrary.service.KEY_SERVICE_CALLER", "alarm");
                // startWakefulService holds a wake lock until completeWakefulIntent is called with
                // this same intent, which completeAlarm does.
                startWakefulService(context, overlayServiceIntent);
                return;
            }
        }

        if (intent.getAction().equals("com.lannero.screenfilterlibrary.util.TIMED_STOP")) {
            for (FilterSchedule thisSchedule : schedules) {
                // The schedule that fired is not compared with itself.
                if (thisSchedule.staticId == schedule.staticId) {
                    continue;
                }
                if (thisSchedule.enabled) {
                    // Example: this schedule ends at 22:00 and another enabled one starts at
                    // 22:00, so no stop event is posted and the filter keeps running.
                    if ((schedule.endHour == thisSchedule.startHour &&
                            schedule.endMinute == thisSchedule.startMinute)) {
                        /* We don't stop the service if another enabled schedule starts at the exact
                         * same time
                         */
                        return;
                    }
                }
            }
        }
        /*
         * At this point, the broadcast is to be sent
         */
        FilterNotifier.getInstance().postEvent(intent.getAction(), schedule.filterId);
    }

    /** Ends the wake lock that started the overlay service for an alarm. */
    public static boolean completeAlarm(Intent intent) {
        // Returns whether a wake lock was found for this intent and released.
        return completeWakefulIntent(intent);
    }
}
