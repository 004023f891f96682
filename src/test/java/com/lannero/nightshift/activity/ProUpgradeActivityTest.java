/*
 * Robolectric tests that run the pro upgrade screen through a real activity lifecycle and check
 * what it saves to the "settings" preferences, what it shows and when it closes itself. Each test
 * opens the screen either from a source label or from an intent the screen itself started, then
 * drives it with clicks and by advancing the main looper. setUp clears the AppPreferences
 * singleton so it is rebuilt for each test's application.
 */
package com.lannero.nightshift.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.filter.AppPreferences;

import com.lannero.eyeshield.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProUpgradeActivityTest {
    /**
     * The same preferences file the activity reads and writes, as the key checks in the tests
     * show; tests both seed it and assert on it.
     */
    private SharedPreferences settings;

    @Before
    public void setUp() {
        // Clears the static instance so the next getInstance builds a fresh one instead of reusing
        // the one an earlier test left behind.
        AppPreferences.instance = null;
        settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private ProUpgradeActivity open(Intent intent) {
        // setup() runs create, start and resume, so onCreate's effects, such as the toast and the
        // saved source, have already happened when this returns.
        return Robolectric.buildActivity(ProUpgradeActivity.class, intent).setup().get();
    }

    private ProUpgradeActivity open(String source) {
        // The "source" extra is saved as proActivitySource, as the first test checks; page
        // position 0 starts the pager on its first page.
        return open(new Intent(RuntimeEnvironment.getApplication(), ProUpgradeActivity.class)
                .putExtra("source", source).putExtra("pagePosition", 0));
    }

    @Test
    public void upgradeAndRestoreReachTheBillingClientAndWithNoStoreShowItsErrorAndStayUnpaid() {
        ProUpgradeActivity activity = open("drawer");
        assertEquals("drawer", settings.getString("proActivitySource", null));
        // The Robolectric device has no billing store, so the billing helper fails at start and
        // its error shows as a toast.
        assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.buttonUpgrade).performClick();
        // Upgrade with no store sets the helper's network error flag instead of opening a purchase
        // flow.
        assertTrue(activity.getIabHelper().getNetworkError());
        activity.findViewById(R.id.buttonRestore).performClick();
        // Restore without a store finds no purchase, so pro stays off and the screen stays open.
        assertFalse(AppPreferences.getInstance(activity).isProPurchased());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePagerAdvancesByItself() throws InterruptedException {
        ProUpgradeActivity activity = open("banner");
        ViewPager pager = activity.findViewById(R.id.proUpgradePager);
        Thread.sleep(3300); // the page timer runs on its own thread and posts to the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // One tick or two, as the start took more or less than the rest of the timer's first 3 s.
        assertTrue(pager.getCurrentItem() > 0);
        // The current page's dot differs from the others, and none is white on the white screen.
        ViewGroup dots = activity.findViewById(R.id.proUpgradePageIndicator);
        // The current item is above 0, so the dots at the current index and at index 0 are two
        // different dots.
        int current = dotColour(dots.getChildAt(pager.getCurrentItem())), other = dotColour(dots.getChildAt(0));
        assertNotEquals(current, other);
        assertNotEquals(Color.WHITE, current);
        assertNotEquals(Color.WHITE, other);
    }

    private static int dotColour(View dot) {
        // Reads the fill colour of the dot's background; the cast fails the test if the dot is not
        // drawn with a GradientDrawable.
        return ((GradientDrawable) dot.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aTimedOfferCountsDownFromItsEndTimeCloseSavesItAndItExpires() {
        ProUpgradeActivity main = open("banner");
        main.openProFeature("timed_one_day");
        // openProFeature starts an activity for result, and the test captures that intent so it
        // can open the offer screen with the same extras.
        Intent offer = shadowOf(main).getNextStartedActivityForResult().intent;
        ProUpgradeActivity activity = open(offer);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.offerEndsContent).getVisibility());
        // The offer screen shows the countdown and hides restore.
        assertEquals(View.GONE, activity.findViewById(R.id.buttonRestore).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The label is in m:ss form. After 30 s of simulated looper time it reads 0:30.
        assertEquals("Offer ends in 0:30", ((TextView) activity.findViewById(R.id.offerEndsTextView)).getText().toString());

        activity.findViewById(R.id.closeProActivity).performClick();
        assertTrue(activity.isFinishing());
        // Close stores the remaining time in milliseconds, so integer division by 1000 gives 30.
        assertEquals(30, settings.getLong("lastTimerTime", 0) / 1000);
        assertTrue(settings.getLong("proClosedTime", 0) > 0);
        assertFalse(settings.getBoolean("shouldShowPaywall", true));

        // Moves the stored end time 10.5 s ahead. The spare half second covers the time the open
        // takes, so the first label read shows 0:10.
        settings.edit().putLong("timerProTimerEndTime", System.currentTimeMillis() + 10500).apply();
        ProUpgradeActivity again = open(offer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Offer ends in 0:10", ((TextView) again.findViewById(R.id.offerEndsTextView)).getText().toString());
        // Eleven more seconds pass the end time, so the offer view is hidden and both offer flags
        // read false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.GONE, again.findViewById(R.id.offerEndsContent).getVisibility());
        assertFalse(AppPreferences.getInstance(again).isTimerOfferActive());
        assertFalse(AppPreferences.getInstance(again).isTimedProActivated());
    }

    @Test
    public void aProUsersScreenClosesItself() {
        // With pro already bought, the screen finishes itself during setup, before any view is
        // used.
        settings.edit().putBoolean("proUnlockPurchased", true).apply();
        assertTrue(open("quick_control").isFinishing());
    }
}
