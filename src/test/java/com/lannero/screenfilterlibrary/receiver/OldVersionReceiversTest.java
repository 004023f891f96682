/*
 * Each test clears the shared singletons, writes the "settings" preferences with commit so they
 * are on disk before the receiver runs, and calls a receiver's onReceive directly with a built
 * intent. It then reads what the receiver did from three places: the shadow application's queue of
 * started services, the shadow AlarmManager's scheduled alarms, and an observer on the
 * FilterNotifier bus. The CALLER extra on a started OverlayService intent tells which receiver
 * started it: "upgrade", "boot" or "alarm".
 */
package com.lannero.screenfilterlibrary.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.model.ActionEvent;
import app.model.Filter;

import com.lannero.nightshift.service.OverlayService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The receivers of the older version, joined to the current settings, filters, bus and service. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionReceiversTest {
    private static final String CALLER = "com.lannero.screenfilterlibrary.service.KEY_SERVICE_CALLER";
    private Application app;

    @Before
    public void setUp() {
        // These fields are static, so without clearing them one test's filters, settings,
        // observers and service flag would carry into the next test.
        AppPreferences.instance = null;
        FilterManager.instance = null;
        FilterNotifier.instance = null;
        OverlayService.serviceRunning = false;
        app = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences settings() {
        return app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Takes the next intent passed to startService off the shadow's queue, or null when none is
     * queued, so each call consumes one start.
     */
    private Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    /**
     * Assumes the manager lists at least three secondary filters by default, and that secondary is
     * an ArrayList, so that a filter is selected when the receiver runs.
     */
    private void selectThirdFilter() {
        FilterManager manager = FilterManager.getSingleton(app);
        manager.selectFilter(((ArrayList<Filter>) manager.secondary).get(2));
    }

    @Test
    public void upgradeRestartsTheServiceOnlyIfTheUserDidNotCloseTheFilter() {
        // With a filter selected but xPressed never stored, the upgrade receiver starts nothing,
        // so a missing flag counts as the filter having been closed.
        selectThirdFilter();
        new OnMyPackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(nextService());

        settings().edit().putBoolean("xPressed", false).commit();
        new OnMyPackageReplacedReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        // The start targets OverlayService by class name and names the upgrade receiver as its
        // caller.
        Intent start = nextService();
        assertEquals(OverlayService.class.getName(), start.getComponent().getClassName());
        assertEquals("upgrade", start.getStringExtra(CALLER));
    }

    @Test
    public void bootStartsTheServiceWhenAskedAndAlwaysArmsTheSchedules() {
        selectThirdFilter();
        // One enabled schedule, starting at 22:00 and ending at 6:30, for filter 3.
        settings().edit().putString("schedules", "[{staticId:1,filterId:3,enabled:true,days:'1111111',startHour:22,"
                + "startMinute:0,endHour:6,endMinute:30}]").commit();
        new OnDeviceBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Without the boot setting no service starts, yet the single schedule already has two
        // alarms, one for its start and one for its end.
        assertNull(nextService());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

        // The second run starts the service only because of this setting; the alarm count was
        // already checked after the first run.
        settings().edit().putBoolean("Start on device boot", true).commit();
        new OnDeviceBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("boot", nextService().getStringExtra(CALLER));
    }

    @Test
    public void scheduleAlarmsStartTheServiceOrPostToTheBus() {
        // The manager is built first, so filters exist for the schedules' filter ids.
        FilterManager.getSingleton(app);
        // Schedule 1 ends at 6:30 with filter 3, and schedule 2 starts at 6:30 with filter 5, so
        // the end of 1 meets the start of 2.
        settings().edit().putString("schedules", "[{staticId:1,filterId:3,enabled:true,days:'1111111',startHour:22,"
                + "startMinute:0,endHour:6,endMinute:30},{staticId:2,filterId:5,enabled:true,days:'1111111',"
                + "startHour:6,startMinute:30,endHour:8,endMinute:0}]").commit();
        List<ActionEvent> events = new ArrayList<>();
        FilterNotifier.getInstance().addObserver((bus, event) -> events.add((ActionEvent) event));

        // A play alarm for schedule 2 starts the service, makes schedule 2's filter 5 current and
        // marks the filter as playing, without posting anything to the bus.
        new AlarmReceiver().onReceive(app, new Intent("com.lannero.screenfilterlibrary.util.TIMED_PLAY").putExtra("staticId", 2));
        assertEquals("alarm", nextService().getStringExtra(CALLER));
        assertEquals(5L, ((Filter) FilterManager.getSingleton(app).current).staticId);
        assertTrue(AppPreferences.getInstance(app).isFilterPlaying());
        assertTrue(events.isEmpty());

        // Schedule 2 starts when schedule 1 ends, so that end is not posted; schedule 2's end is.
        new AlarmReceiver().onReceive(app, new Intent("com.lannero.screenfilterlibrary.util.TIMED_STOP").putExtra("staticId", 1));
        assertTrue(events.isEmpty());
        // Schedule 2's end has no schedule starting at the same time, so exactly one TIMED_STOP
        // event reaches the bus, carrying filter id 5 as its data.
        new AlarmReceiver().onReceive(app, new Intent("com.lannero.screenfilterlibrary.util.TIMED_STOP").putExtra("staticId", 2));
        assertEquals("com.lannero.screenfilterlibrary.util.TIMED_STOP", events.get(0).action);
        assertEquals(5L, events.get(0).data);
    }
}
