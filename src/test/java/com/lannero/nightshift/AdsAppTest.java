/*
 * Tests the application class AdsApp as Robolectric creates it for each test: the receivers it
 * registers, ad setup for free users, banner failure handling and the language a fresh process
 * shows. The adsEnabled flag is polled through waitFor, so ad setup is expected to finish after
 * onCreate returns; the caller then asserts on the field itself. Calling onCreate again stands for
 * a new process reading preferences written beforehand.
 */
package com.lannero.nightshift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsProvider;

import app.filter.AppPreferences;
import app.filter.FilterManager;

import com.lannero.nightshift.service.OverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsAppTest {
    private AdsApp app;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        app = (AdsApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Polls up to 100 times, 20 ms apart, for at most about 2 s. It returns silently on timeout,
     * leaving the following assertion to fail.
     */
    private static void waitFor(AdsApp app, boolean adsEnabled) throws InterruptedException {
        for (int i = 0; i < 100 && app.adsEnabled != adsEnabled; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void startRegistersReceiversAndSetsUpAdsForFreeUsers() throws Exception {
        assertNotNull(app.getBanner());
        // Each of these four actions must have at least one registered receiver; the action
        // doubles as the failure message.
        for (String action : new String[]{Intent.ACTION_USER_PRESENT, Intent.ACTION_BOOT_COMPLETED,
                Intent.ACTION_LOCALE_CHANGED,
                "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED"}) {
            assertFalse(action, shadowOf(app).getReceiversForIntent(new Intent(action)).isEmpty());
        }
        waitFor(app, true);
        assertTrue(app.adsEnabled);
    }

    @Test
    public void aBannerThatFailsToLoadIsLoggedAndCanBeLoadedAgain() {
        // The load fails here, and the banner must clear its loading flag so a later load can
        // start. The failure must also be recorded as an ad_failed analytics event.
        app.getBanner().loadBanner();
        assertFalse(app.getBanner().getLoading());
        assertTrue(AnalyticsProvider.getInstance().events.stream().anyMatch(event -> event.first.equals("ad_failed")));
    }

    @Test
    public void aNewProcessShowsTheLanguagePickedInTheApp() {
        FilterManager.instance = null;
        // Language index 1 is stored before onCreate runs again, as a new process would find it.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("language_options", 1).commit();
        app.onCreate();
        // No filter is selected, so the notification shows the title text expected below.
        Robolectric.buildService(OverlayService.class).create();
        Bundle extras = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1234).extras;
        assertEquals("Bildschirmfilter: Der Filter ist pausiert",
                extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void proUsersGetNoAdSetUp() throws Exception {
        // Waits for the first setup to enable ads, then clears the flag, so only the second
        // onCreate could set it again.
        waitFor(app, true);
        app.adsEnabled = false;
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("proUnlockPurchased", true).commit();
        app.onCreate();
        // With the pro flag stored, the flag has to stay false through the whole wait, which
        // therefore runs to its timeout.
        waitFor(app, true);
        assertFalse(app.adsEnabled);
    }
}
