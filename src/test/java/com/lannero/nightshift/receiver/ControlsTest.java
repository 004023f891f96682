/*
 * Tests the app's outside controls: the notification actions receiver, the quick settings tile,
 * the big home-screen widget and the launcher shortcut. Each control is checked through the play
 * and stop flags it writes via AppPreferences and through the OverlayService intent it starts or
 * stops. setUp clears both singletons, selects a preset filter so there is something to play, and
 * grants the overlay permission. Free and pro users are told apart only by makePro's preference
 * write.
 */
package com.lannero.nightshift.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.widget.TextView;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.model.Filter;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.ShortcutActivity;
import com.lannero.nightshift.service.OverlayService;
import com.lannero.nightshift.service.TileIconService;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    private Application app;
    private FilterManager manager;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        FilterManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        manager = FilterManager.getSingleton(app);
        // The secondary list is cast to ArrayList so it can be indexed. Index 1 is the preset
        // whose name the widget test expects to be "Medium".
        manager.selectFilter(((ArrayList<Filter>) manager.secondary).get(1));
        // Grants draw-over-apps on the simulated device, which drawing the overlay needs.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private SharedPreferences settings() {
        return app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private void makePro() {
        // commit writes synchronously, so the next control call already sees the pro flag.
        settings().edit().putBoolean("proUnlockPurchased", true).putInt("numberOfTimesRun", 1).commit();
    }

    private String nextServiceAction() {
        // Takes the next started service from Robolectric's queue, so each call consumes one
        // intent. Assertions must follow start order, and a missing start gives a
        // NullPointerException.
        return shadowOf(app).getNextStartedService().getStringExtra("com.lannero.screenfilterlibrary.service.KEY_ACTION");
    }

    @Test
    public void notificationControlsPlayPauseAndStop() {
        QuickControlsReceiver receiver = new QuickControlsReceiver();
        // Play sets the playing flag and forwards the same action string to the service.
        receiver.onReceive(app, new Intent("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER"));
        assertTrue(AppPreferences.getInstance(app).isFilterPlaying());
        assertEquals("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", nextServiceAction());

        receiver.onReceive(app, new Intent("com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER"));
        assertFalse(AppPreferences.getInstance(app).isFilterPlaying());
        assertEquals("com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER", nextServiceAction());

        receiver.onReceive(app, new Intent("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION"));
        assertTrue(AppPreferences.getInstance(app).isAppStopped());
        // Stop ends OverlayService itself rather than sending it an action.
        assertEquals(OverlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void tileTogglesForProUsersAndOpensTheAppForFreeUsers() {
        TileIconService tile = Robolectric.setupService(TileIconService.class);
        // For a free user the tile does not play anything; it opens an activity with the
        // TILE_PRESSED action.
        tile.onClick();
        assertEquals("com.lannero.screenfilterlibrary.util.TILE_PRESSED", shadowOf(app).getNextStartedActivity().getAction());

        makePro();
        // After makePro the same tile toggles: the first click plays and the second pauses.
        tile.onClick();
        assertTrue(AppPreferences.getInstance(app).isFilterPlaying());
        assertEquals("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", nextServiceAction());
        tile.onClick();
        assertFalse(AppPreferences.getInstance(app).isFilterPlaying());
    }

    @Test
    public void bigWidgetShowsTheFilterForProUsersOnly() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs the provider's update. For a free user the name field shows the
        // add-filter tooltip instead of a filter name.
        int free = widgets.createWidget(WidgetBigProviderReceiver.class, R.layout.view_widget_big);
        assertEquals(app.getString(R.string.tooltip_add_filter),
                ((TextView) widgets.getViewFor(free).findViewById(R.id.widget_filter_name_text)).getText().toString());

        makePro();
        // A new widget is needed to see the pro layout, because the free one was drawn before
        // makePro.
        int pro = widgets.createWidget(WidgetBigProviderReceiver.class, R.layout.view_widget_big);
        assertEquals("Medium", ((TextView) widgets.getViewFor(pro).findViewById(R.id.widget_filter_name_text)).getText().toString());
    }

    @Test
    public void launcherShortcutTogglesTheFilterAndStopsTheApp() {
        Robolectric.buildActivity(ShortcutActivity.class,
                new Intent("com.lannero.screenfilterlibrary.util.SHORTCUT_PLAY_PAUSE")).setup();
        assertTrue(AppPreferences.getInstance(app).isFilterPlaying());
        assertEquals("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", nextServiceAction());

        // The stop shortcut that the play/pause shortcut added.
        Robolectric.buildActivity(ShortcutActivity.class,
                app.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0).getIntent()).setup();
        // The dynamic shortcut's intent stops the app and the overlay service.
        assertTrue(AppPreferences.getInstance(app).isAppStopped());
        assertEquals(OverlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
