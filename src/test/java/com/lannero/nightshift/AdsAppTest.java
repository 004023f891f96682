package com.lannero.nightshift;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsProvider;

import app.filter.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsAppTest {
    private AdsApp app;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
        app = (AdsApp) RuntimeEnvironment.getApplication();
    }

    private static void waitFor(AdsApp app, boolean adsEnabled) throws InterruptedException {
        for (int i = 0; i < 100 && app.adsEnabled != adsEnabled; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void startRegistersReceiversAndSetsUpAdsForFreeUsers() throws Exception {
        assertNotNull(app.getBanner());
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
        app.getBanner().loadBanner();
        assertFalse(app.getBanner().getLoading());
        assertTrue(AnalyticsProvider.getInstance().events.stream().anyMatch(event -> event.first.equals("ad_failed")));
    }

    @Test
    public void proUsersGetNoAdSetUp() throws Exception {
        waitFor(app, true);
        app.adsEnabled = false;
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("proUnlockPurchased", true).commit();
        app.onCreate();
        waitFor(app, true);
        assertFalse(app.adsEnabled);
    }
}
