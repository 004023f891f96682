package com.lannero.screenfilterlibrary.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.lannero.screenfilterlibrary.model.SavedFilter;
import com.lannero.screenfilterlibrary.model.Schedule;
import com.lannero.screenfilterlibrary.service.OverlayService;
import com.lannero.screenfilterlibrary.util.AlarmUtils;
import com.lannero.screenfilterlibrary.util.EventBus;
import com.lannero.screenfilterlibrary.util.FilterSettings;
import com.lannero.screenfilterlibrary.util.Preferences;

import java.util.List;

/**
 * Receiver for the alarms associated with schedule
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Preferences preferences = Preferences.getInstance(context);
        FilterSettings filterSettings = FilterSettings.getInstance(context);

        // Schedules are refreshed before reading, so the staticId lookup sees current data.
        if (preferences.isScheduleUpdateNeeded()) {
            preferences.updateSchedules();
        }

        List<Schedule> schedules = preferences.getSchedules();
        // A missing extra becomes staticId 1, and if nothing matches, the first schedule is used.
        // An empty list throws at get(0).
        int staticId = intent.getIntExtra("staticId", 1);
        Schedule schedule = schedules.get(0);

        for (Schedule thisSchedule : schedules) {
            if (thisSchedule.staticId == staticId) {
                schedule = thisSchedule;
                break;
            }
        }

        // The next alarm is rescheduled on KitKat and later for every broadcast, before the action
        // is handled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            AlarmUtils.scheduleNextAlarm(context, schedule);
        }

        if (intent.getAction().equals("com.lannero.screenfilterlibrary.util.TIMED_PLAY")) {
            // A play alarm has been received

            int index = filterSettings.indexOfFilter(schedule.filterId);
            preferences.setSelectedFilterIndex(index);
            SavedFilter savedFilter = filterSettings.savedFilters.get(index);
            filterSettings.setCurrentFilter(savedFilter);

            // If the service is stopped, it is started with the filter marked active and nothing
            // is posted. If it is running, the event bus carries the change.
            if (!OverlayService.running) {
                preferences.setFilterActive(true);
                Intent overlayServiceIntent = new Intent(context, OverlayService.class);
                overlayServiceIntent.putExtra("com.lannero.screenfilterlibrary.service.KEY_SERVICE_CALLER", "alarm");
                startWakefulService(context, overlayServiceIntent);
                return;
            }
        }

        if (intent.getAction().equals("com.lannero.screenfilterlibrary.util.TIMED_STOP")) {
            // The schedule itself is skipped by staticId, and only enabled schedules can keep the
            // filter on.
            for (Schedule thisSchedule : schedules) {
                if (thisSchedule.staticId == schedule.staticId) {
                    continue;
                }
                if (thisSchedule.enabled) {
                    if ((schedule.stopHour == thisSchedule.startHour &&
                            schedule.stopMinute == thisSchedule.startMinute)) {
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
        EventBus.getInstance().post(intent.getAction(), schedule.filterId);
    }
}
