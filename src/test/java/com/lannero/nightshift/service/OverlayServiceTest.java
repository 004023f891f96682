/*
 * Tests OverlayService by delivering start commands through a Robolectric ServiceController. Each
 * command carries an action string and an int data extra. The tests check whether the overlay is
 * shown, what the service writes to the "filter" preferences and the state of its notification
 * with id 1234. Robolectric only records services the code starts, so the pause-for-an-hour test
 * captures the service's own restart intent and feeds it back to the controller. Start ids rise
 * with each command in a test.
 */
package com.lannero.nightshift.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.model.Filter;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.receiver.QuickControlsReceiver;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private Context context;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        FilterManager.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    private static Intent action(String action, int data) {
        // Builds the command the service reads: the action name plus an int, which play uses as
        // the ARGB colour.
        return new Intent().putExtra("com.lannero.screenfilterlibrary.service.KEY_ACTION", action)
                .putExtra("com.lannero.screenfilterlibrary.service.KEY_DATA_INT", data);
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1234);
    }

    @Test
    public void playDrawsTheColourAndPauseFadesItOut() {
        ShadowSettings.setCanDrawOverlays(true);
        FilterManager manager = FilterManager.getSingleton(context);
        manager.selectFilter(((ArrayList<Filter>) manager.secondary).get(0));
        // create() alone lets the test keep the service instance; startCommand then delivers the
        // intent.
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class,
                action("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", 0x80FF6D00)).create();
        OverlayService service = controller.get();
        controller.startCommand(0, 1);
        SharedPreferences filterPrefs = context.getSharedPreferences("filter", Context.MODE_PRIVATE);
        assertTrue(service.isOverlayShown());
        // The played colour is saved to the "filter" preferences under filter_color.
        assertEquals(0x80FF6D00, filterPrefs.getInt("filter_color", 0));
        // While the overlay shows, the first notification action offers Pause.
        assertEquals("Pause", notification().actions[0].title.toString());
        // Another filter played over the shown one gives the notification its name.
        manager.selectFilter(((ArrayList<Filter>) manager.secondary).get(1));
        // Play is sent again while the overlay is shown, now with the second preset's colour.
        controller.withIntent(action("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", manager.getFilterColor())).startCommand(0, 2);
        assertEquals(((Filter) manager.current).name, notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        controller.withIntent(action("com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER", 0)).startCommand(0, 3);
        // 400 ms of looper time lets the pause fade finish before the overlay is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(service.isOverlayShown());
        // Pause records in preferences that the service is no longer playing.
        assertFalse(filterPrefs.getBoolean("filter_played_service", true));
        assertEquals("Play", notification().actions[0].title.toString());
        assertEquals(context.getString(R.string.notification_subtitle_paused), notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void playWithoutOverlayPermissionDrawsNothing() {
        ShadowSettings.setCanDrawOverlays(false);
        OverlayService service = Robolectric.buildService(OverlayService.class,
                action("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", 0x80FF6D00)).create().startCommand(0, 1).get();
        // Without overlay permission, the play command leaves the overlay hidden.
        assertFalse(service.isOverlayShown());
    }

    private static void pause60(ServiceController<OverlayService> controller) {
        // The helper sends a plain pause, then the 60-minute pause action, using start ids 2 and
        // 3.
        controller.withIntent(action("com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER", 0)).startCommand(0, 2)
                .withIntent(action("com.lannero.screenfilterlibrary.util.PAUSE_60_PRESSED", 0)).startCommand(0, 3);
    }

    @Test
    public void pause60PlaysTheFilterAgainAfterAnHourUnlessStopped() {
        ShadowSettings.setCanDrawOverlays(true);
        FilterManager manager = FilterManager.getSingleton(context);
        manager.selectFilter(((ArrayList<Filter>) manager.secondary).get(0));
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class,
                action("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", manager.getFilterColor())).create().startCommand(0, 1);
        pause60(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        // At 59 minutes the filter is still paused.
        assertFalse(controller.get().isOverlayShown());
        // Clearing recorded starts ensures the next intent read is the one the hour timer sends.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The restart intent the service sent after the full hour is delivered back, and it shows
        // the overlay again.
        controller.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 4);
        assertTrue(controller.get().isOverlayShown());

        // A second 60-minute pause replaces the first: after play and a plain pause, none plays the filter.
        pause60(controller);
        pause60(controller);
        // Play followed by a plain pause comes after the double 60-minute pause.
        controller.withIntent(action("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", manager.getFilterColor())).startCommand(0, 5)
                .withIntent(action("com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER", 0)).startCommand(0, 6);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        // After a full hour, no pending 60-minute pause has started the service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        pause60(controller);
        new QuickControlsReceiver().onReceive(context, new Intent("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION"));
        // The app stop comes from the receiver, and the service is then destroyed as the system
        // would destroy it.
        controller.destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        // A 60-minute pause set before the stop never restarts the service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(AppPreferences.getInstance(context).isAppStopped());
    }
}
