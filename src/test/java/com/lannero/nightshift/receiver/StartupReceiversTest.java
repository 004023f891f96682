/*
 * Tests the receivers that act after boot and after the exact-alarm permission is granted. The
 * boot test checks the OverlayService intent that BootReceiver starts for each combination of the
 * start-on-boot and playing flags. The alarm test counts the alarms armed from the stored
 * schedules. setUp clears both singletons so each test builds them from its own preferences.
 */
package com.lannero.nightshift.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.model.Filter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupReceiversTest {
    private Context context;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        FilterManager.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences settings() {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private Intent nextService() {
        // Pops the next started service intent, returning null when none is left. Earlier calls
        // consume intents, so a null here means nothing new started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void bootPlaysTheSelectedFilterOrRestoresThePausedNotification() {
        FilterManager manager = FilterManager.getSingleton(context);
        // The test selects a preset so the boot play intent can carry that filter's colour.
        manager.selectFilter(((ArrayList<Filter>) manager.secondary).get(2));
        settings().edit().putBoolean("Start on device boot", true).putBoolean("filter_playing", true).commit();
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent play = nextService();
        assertEquals("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER",
                play.getStringExtra("com.lannero.screenfilterlibrary.service.KEY_ACTION"));
        // The play intent carries the selected filter's colour as its int data.
        assertEquals(manager.getFilterColor(), play.getIntExtra("com.lannero.screenfilterlibrary.service.KEY_DATA_INT", 0));

        settings().edit().putBoolean("filter_playing", false).commit();
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With start-on-boot on and the filter not playing, boot sends the pause action rather
        // than play.
        assertEquals("com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER",
                nextService().getStringExtra("com.lannero.screenfilterlibrary.service.KEY_ACTION"));

        settings().edit().putBoolean("Start on device boot", false).commit();
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With start-on-boot off, no service starts at all.
        assertNull(nextService());
    }

    @Test
    public void exactAlarmPermissionReArmsOnlyEnabledSchedules() throws Exception {
        JSONArray schedules = new JSONArray("[{staticId:1,filterId:3,enabled:true,days:'1111111',startHour:22,"
                + "startMinute:0,endHour:6,endMinute:30},{staticId:2,filterId:3,enabled:false,days:'1111111',"
                + "startHour:8,startMinute:0,endHour:9,endMinute:0}]");
        // The lenient JSON is parsed with org.json, and toString writes it back as standard JSON
        // before storing.
        settings().edit().putString("schedules", schedules.toString()).commit();
        new PermissionGrantedReceiver().onReceive(context,
                new Intent("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The disabled schedule arms nothing, so both alarms belong to the enabled schedule.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }
}
