/*
 * Tests the receivers for schedule alarms, reminders, timed pro offers, the pro app being
 * installed and locale changes. Each test calls a receiver's onReceive directly on the Robolectric
 * application and checks the preferences, notifications or service stops that result. Schedules
 * are seeded as JSON under "schedules", and the days string is built relative to today so the
 * tests pass on any weekday.
 */
package com.lannero.nightshift.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.model.Filter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScheduleAndReminderTest {
    private Application app;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        FilterManager.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences settings() {
        return app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Schedules as stored: filter 3 from 22:00 to 06:30 and a disabled one from 06:30 to 08:00. */
    private void storeSchedules(String days) {
        // The JSON uses unquoted keys and single-quoted strings, and is stored exactly as written.
        // The days string has seven flags, Monday first.
        settings().edit().putString("schedules", "[{staticId:1,filterId:3,enabled:true,days:'" + days + "',startHour:22,"
                + "startMinute:0,endHour:6,endMinute:30},{staticId:2,filterId:5,enabled:false,days:'1111111',"
                + "startHour:6,startMinute:30,endHour:8,endMinute:0}]").commit();
    }

    /** Days, Monday first: only the day {@code back} days before today, or every day but that one. */
    private static String days(int back, boolean only) {
        char[] days = (only ? "0000000" : "1111111").toCharArray();
        // The day-of-week value runs from Monday as 1 to Sunday as 7. For example, on Monday with
        // back 0 the index is (1+6-0)%7=0; on Monday with back 1 it is 6, which is Sunday. Values
        // of back from 0 to 7 keep the index in range.
        days[(LocalDate.now().getDayOfWeek().getValue() + 6 - back) % 7] = only ? '1' : '0';
        return new String(days);
    }

    private static Intent alarm(String action, int staticId) {
        // staticId picks the stored schedule the alarm belongs to.
        return new Intent("com.lannero.screenfilterlibrary.util." + action).putExtra("staticId", staticId);
    }

    @Test
    public void scheduleStartPlaysItsFilterOnlyOnItsDays() {
        FilterManager.getSingleton(app);
        // First, a schedule that excludes today must not start the filter.
        storeSchedules(days(0, false));
        new AlarmReceiver().onReceive(app, alarm("TIMED_PLAY", 1));
        assertFalse(AppPreferences.getInstance(app).isFilterPlaying());

        storeSchedules(days(0, true));
        new AlarmReceiver().onReceive(app, alarm("TIMED_PLAY", 1));
        assertTrue(AppPreferences.getInstance(app).isFilterPlaying());
        // When today is included, the alarm both plays and selects the schedule's filter, which
        // has staticId 3.
        assertEquals(3L, ((Filter) FilterManager.getSingleton(app).current).staticId);
    }

    @Test
    public void overnightScheduleStopsOnTheMorningAfterItsDay() {
        FilterManager manager = FilterManager.getSingleton(app);
        manager.selectFilter(((ArrayList<Filter>) manager.secondary).get(2));
        // The test selects a filter and marks it playing, so there is something for the stop alarm
        // to stop.
        settings().edit().putBoolean("filter_playing", true).commit();
        // The schedule starts at 22:00 and ends at 06:30 the next day, so the stop alarm belongs
        // to yesterday's day flag. Excluding yesterday must leave the filter playing.
        storeSchedules(days(1, false));
        new AlarmReceiver().onReceive(app, alarm("TIMED_STOP", 1));
        assertTrue(AppPreferences.getInstance(app).isFilterPlaying());

        storeSchedules(days(1, true));
        new AlarmReceiver().onReceive(app, alarm("TIMED_STOP", 1));
        assertFalse(AppPreferences.getInstance(app).isFilterPlaying());
    }

    @Test
    public void reminderIsPostedWhenDueAndReArmed() {
        new ReminderReceiver().onReceive(app, new Intent());
        // The reminder notification is posted with id 8822.
        assertNotNull(shadowOf(notifications()).getNotification(8822));
        long next = settings().getLong("reminderTime", 0);
        // The stored next reminder time is in the future, so the reminder is armed again.
        assertTrue(next > Calendar.getInstance().getTimeInMillis());
    }

    @Test
    public void timedOfferIsShownToFreeUsersOnly() {
        new ProTimedAlarmReceiver().onReceive(app, new Intent().putExtra("proTimed", 6));
        assertNotNull(shadowOf(notifications()).getNotification(200));

        // The test clears the first notification, so the null check below shows the pro user got
        // none.
        notifications().cancelAll();
        settings().edit().putBoolean("proUnlockPurchased", true).commit();
        new ProTimedAlarmReceiver().onReceive(app, new Intent().putExtra("proTimed", 6));
        assertNull(shadowOf(notifications()).getNotification(200));
    }

    @Test
    public void proAppInstalledStopsTheFilterAndReminders() {
        // The stop action tears down the app, turns reminders off and stops a service.
        new OnProInstalledReceiver().onReceive(app, new Intent("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION"));
        assertTrue(AppPreferences.getInstance(app).isAppStopped());
        assertFalse(AppPreferences.getInstance(app).isReminderEnabled());
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void languageChangeRenamesPresetsTheUserKept() {
        FilterManager manager = FilterManager.getSingleton(app);
        ArrayList<Filter> filters = (ArrayList<Filter>) manager.secondary;
        // The first preset is renamed without the edited flag, while the second is flagged edited.
        // Only the first should receive a localised name.
        filters.get(0).name = "Old";
        filters.get(1).name = "Mine";
        filters.get(1).edited = true;
        // With no language picked in the app, the phone's new language names the presets.
        RuntimeEnvironment.setQualifiers("+de");
        new LanguageChangedReceiver().onReceive(app, new Intent(Intent.ACTION_LOCALE_CHANGED));
        // The German name replaces "Old", and the edited "Mine" is kept.
        assertEquals("Hell", filters.get(0).name);
        assertEquals("Mine", filters.get(1).name);
        // The language picked in the app wins over the phone's.
        settings().edit().putInt("language_options", 0).apply();
        new LanguageChangedReceiver().onReceive(app, new Intent(Intent.ACTION_LOCALE_CHANGED));
        // The stored language option 0 names the preset in English, even though the device locale
        // is still German.
        assertEquals("Bright", filters.get(0).name);
    }
}
