/*
 * Walks IntroActivity's ViewPager of steps under Robolectric: the navigation buttons, each
 * permission step's settings screen and how-to dialog, the final card that records the intro, and
 * the shorter intro opened from the drawer. start() builds the activity from an optional intent
 * and caches its pager. page() moves the pager and idles before the test looks for that page's
 * views. tap() sends touch events rather than calling performClick, since performClick would run
 * the listener even on a disabled view. Step buttons are found by the tags set on them, some of
 * which are string resources. AppPreferences is nulled before each test so stored intro state is
 * read afresh.
 */
package com.lannero.nightshift.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.dialog.HuaweiProtectedAppsOreoDialog;
import app.filter.AppPreferences;

import com.airbnb.lottie.LottieAnimationView;
import com.lannero.eyeshield.R;
import com.lannero.nightshift.service.OverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private IntroActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        AppPreferences.instance = null;
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.view_pager);
    }

    /**
     * Idling lets posted work from the page change run before the test looks up the page's views.
     */
    private void page(int position) {
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the Dialog of the DialogFragment shown under the tag.
     */
    private Dialog howTo(String tag) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** A finger's tap, which a disabled view ignores. */
    private void tap(View view) {
        // Down and up carry the same time and land at (5, 5) inside the view. Idling runs the
        // click that the touch handling posts.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextAdvancesSkipReachesThePaywallPageAndBackOnTheFirstRunLeavesTheIntroUnrecorded() {
        // Without extras the intro has all six pages.
        start(null);
        assertEquals(6, pager.getAdapter().getCount());
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Skip jumps to the last page, index 5, where next is hidden and the paywall starts for a
        // result with source paywall.
        activity.findViewById(R.id.btn_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());
        ShadowActivity.IntentForResult paywall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("paywall", paywall.intent.getStringExtra("source"));
        assertEquals(2020, paywall.requestCode);

        // Back on this first run finishes without marking the intro shown.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(AppPreferences.getInstance(activity).isIntroShown());
    }

    @Test
    public void eachStepOpensItsScreenAndTheFinalCardOnceEnabledRecordsTheIntroAndAsksToPlay() {
        start(null);
        // Page 1 holds the draw-over-apps step, whose button is tagged with the permission string.
        page(1);
        ((Button) pager.findViewWithTag(activity.getString(R.string.permission_draw_over_apps))).performClick();
        // The button opens the system overlay-permission screen, and after idling its how-to
        // dialog is showing.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idle();
        // Each how-to shows its placeholder: the animation here, the image for the accessibility step.
        LottieAnimationView animation = howTo("draw_over_other_apps").findViewById(R.id.accessibility_dialog_animation);
        assertTrue(animation.isShown());
        assertNotNull(animation.getComposition());
        page(2);
        ((Button) pager.findViewWithTag(activity.getString(R.string.dialog_accessibility_title))).performClick();
        // The accessibility step opens the system accessibility settings the same way.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = howTo("accessibility").findViewById(R.id.accessibility_dialog_image);
        assertTrue(image.isShown());
        assertNotNull(image.getDrawable());

        // Before the steps are done the final card does nothing.
        page(5);
        // With neither permission granted, the card ignores the tap.
        tap(pager.findViewWithTag("permissions_granted"));
        assertFalse(activity.isFinishing());

        // Grants the overlay permission and lists OverlayService as an enabled accessibility
        // service, the two states after which the card is expected to be enabled.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(activity, OverlayService.class).flattenToString());
        // Page 4's consent button changes its label to done when clicked.
        page(4);
        Button consent = pager.findViewWithTag("CONSENT");
        consent.performClick();
        assertEquals(activity.getString(R.string.done), consent.getText().toString());
        page(5);
        // Back on the last page the card is enabled. A tap finishes the intro with RESULT_OK and
        // stores both the intro-shown and play-after-intro flags.
        CardView card = pager.findViewWithTag("permissions_granted");
        assertTrue(card.isEnabled());
        tap(card);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(AppPreferences.getInstance(activity).isIntroShown());
        assertTrue(AppPreferences.getInstance(activity).shouldPlayAfterIntro());
    }

    @Test
    public void onAHuaweiPhoneTheProtectedAppsStepOpensItsScreenAndHowToAndThenShowsEnabled() {
        // Registers the vendor's protected-apps activity so the package manager resolves it; page
        // 3 then holds a step that opens it.
        ComponentName protectedApps = new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(protectedApps);
        start(null);
        page(3);
        Button step = pager.findViewWithTag("Huawei protected apps oreo");
        step.performClick();
        assertEquals(protectedApps, shadowOf(activity).getNextStartedActivity().getComponent());
        shadowOf(Looper.getMainLooper()).idle();
        // Besides opening the vendor screen, the step shows its how-to dialog as the first
        // attached fragment.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HuaweiProtectedAppsOreoDialog);
        // Rechecks the steps' statuses, after which this step's label reads enabled.
        activity.refreshPermissionStatus();
        assertEquals(activity.getString(R.string.permission_enabled), step.getText().toString());
    }

    @Test
    public void fromTheDrawerItShowsFivePagesAndNextOnTheLastFinishesIt() {
        // NUMBER_OF_LAYOUTS 5 cuts the pager to five pages, as the drawer's intro does.
        start(new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class).putExtra("NUMBER_OF_LAYOUTS", 5));
        assertEquals(5, pager.getAdapter().getCount());
        // Four clicks reach index 4. The fifth, on the last page, finishes the activity and
        // records the intro.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.btn_next).performClick();
        }
        assertEquals(4, pager.getCurrentItem());
        assertTrue(activity.isFinishing());
        assertTrue(AppPreferences.getInstance(activity).isIntroShown());
    }
}
