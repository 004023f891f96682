/*
 * Handles schedule alarms. It finds the schedule named by the intent's "staticId" extra and
 * re-arms that schedule's alarms if it is still enabled, then starts or pauses the filter. A
 * TIMED_PLAY alarm selects the schedule's filter and sends a play event only when today is one of
 * the schedule's days. A TIMED_STOP alarm pauses only when all of these hold: the filter is
 * playing and the app is not stopped; the schedule ran today or, for an overnight span, yesterday;
 * no other enabled schedule starts at this end time; and the current filter is the schedule's own.
 */
package com.lannero.nightshift.receiver;

import android.content.Context;
import android.content.Intent;

import app.model.Filter;
import app.model.FilterSchedule;

import java.util.ArrayList;
import java.util.Calendar;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class AlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppPreferences appPrefs = AppPreferences.getInstance(context);
        appPrefs.refreshState();
        FilterManager filterManager = FilterManager.getSingleton(context);

        ArrayList<FilterSchedule> filterSchedules = appPrefs.getSchedules();
        FilterSchedule activeSchedule;
        // A missing extra reads as 1. If no schedule has the id, the first schedule is used
        // instead.
        int scheduleId = intent.getIntExtra("staticId", 1);

        try {
            // An empty schedule list makes get(0) throw, and the receiver then returns without
            // re-arming or changing anything.
            activeSchedule = filterSchedules.get(0);
        } catch (Exception e) {
            return;
        }

        // pick the schedule that fired this alarm, the first one is the fallback
        for (FilterSchedule fs : filterSchedules) {
            if (fs.staticId == scheduleId) {
                activeSchedule = fs;
                break;
            }
        }

        if (activeSchedule.enabled) {   // re-arm the alarms of a schedule that is still enabled
            // Re-arming happens before the action is examined, so it runs for both play and stop
            // alarms, even when the day test below then rejects the action.
            FilterUtils.scheduleAlarms(context, activeSchedule);
        }

        // weekday index with Monday as 0
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;

        switch (intent.getAction()) {
            case "com.lannero.screenfilterlibrary.util.TIMED_PLAY":
                // days holds one '0' or '1' per weekday, counted from Monday. A Sunday alarm has
                // DAY_OF_WEEK 1, so (1 + 5) % 7 = 6 and days.charAt(6) is read. The filter list
                // must also be non-empty.
                if (activeSchedule.days.charAt(weekday) == '1' && !((ArrayList) filterManager.secondary).isEmpty()) {
                    int filterIndex = filterManager.indexOfFilterId(activeSchedule.filterId);
                    filterManager.selectFilter((Filter) ((ArrayList) filterManager.secondary).get(filterIndex));

                    appPrefs.setFilterPlaying(true);
                    FilterNotifier.getInstance().sendFilterEvent(filterManager.getFilterColor(), context, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
                }
                break;
            case "com.lannero.screenfilterlibrary.util.TIMED_STOP":
                if (!appPrefs.isFilterPlaying() || appPrefs.isAppStopped()) return;

                // Steps back one day with wraparound, so Monday (0) gives 6, which is Sunday.
                int yesterdayWeekday = (weekday + 6) % 7;

                Calendar startTime = FilterUtils.createTimeCalendar(activeSchedule.startHour, activeSchedule.startMinute);
                Calendar endTime = FilterUtils.createTimeCalendar(activeSchedule.endHour, activeSchedule.endMinute);

                // If start is before end, the span lies within one day and today's flag counts. If
                // start is after end, the span began the previous evening and yesterday's flag
                // counts. For 22:00 to 06:00 and a stop on Tuesday, weekday is 1 and Monday's flag
                // at index 0 decides. Equal start and end times pass neither test and return.
                if (!((startTime.before(endTime) && activeSchedule.days.charAt(weekday) == '1') ||
                        (startTime.after(endTime) && activeSchedule.days.charAt(yesterdayWeekday) == '1')))
                    return;             // schedule was not active today

                // another enabled schedule starting right when this one ends keeps the filter on

                for (FilterSchedule fs : filterSchedules) {
                    if (fs.staticId != activeSchedule.staticId) {
                        // Only hour and minute are compared; the other schedule's days are not
                        // checked.
                        if (fs.enabled && activeSchedule.endHour == fs.startHour && activeSchedule.endMinute == fs.startMinute) {
                            return;
                        }
                    }
                }

                // active filter should stop playing now

                if (appPrefs.isFilterSelected() && ((Filter) filterManager.current).id == activeSchedule.filterId) {
                    // The pause event carries 0 as its color, whereas play events carry the
                    // filter's color.
                    appPrefs.setFilterPlaying(false);
                    FilterNotifier.getInstance().sendFilterEvent(0, context, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
                }
                break;
        }
    }
}
