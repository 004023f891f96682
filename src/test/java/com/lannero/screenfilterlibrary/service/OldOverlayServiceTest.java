/*
 * setUp clears the shared singletons, then the test creates and starts the service under
 * Robolectric. It sends the play/pause broadcast through the application and idles the main looper
 * so that the service's registered receiver handles it, then checks that the overlay shows and the
 * filter is marked playing. A stop intent handed straight to actionReceiver must stop the service
 * and mark the app stopped.
 */
package com.lannero.screenfilterlibrary.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The old version's overlay service, on the current settings, filters and bus. */
@RunWith(RobolectricTestRunner.class)
public class OldOverlayServiceTest {
    @Before
    public void setUp() {
        AppPreferences.instance = null;
        FilterManager.instance = null;
        FilterNotifier.instance = null;
    }

    @Test
    public void notificationButtonsToggleTheOverlayAndStopTheService() {
        // Makes Settings.canDrawOverlays report true, so the service is allowed to show its
        // overlay.
        ShadowSettings.setCanDrawOverlays(true);
        Context context = RuntimeEnvironment.getApplication();
        OverlayService service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();

        context.sendBroadcast(new Intent("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_PAUSE_FILTER"));
        // A broadcast is only queued on the main looper; idling the looper delivers it before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isOverlayShown());
        assertTrue(AppPreferences.getInstance(context).isFilterPlaying());

        // The stop goes to the service's own receiver only: the current app's receiver of the same
        // broadcast also stops it.
        Intent stop = new Intent("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(stop).contains(service.actionReceiver));
        service.actionReceiver.onReceive(context, stop);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(AppPreferences.getInstance(context).isAppStopped());
    }
}
