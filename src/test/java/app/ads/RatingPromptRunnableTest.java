/*
 * Robolectric tests of RatingPromptRunnable on a running MainActivity. Kind 0 acts as the rating
 * prompt, gated on stored overlay time and on the time since the last prompt. Kind 1 acts as the
 * overlay-permission check that shows OverlayDialog, whose buttons open the permission settings or
 * finish the activity. setUp marks the intro as seen before the activity starts.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.dialog.BetterExperienceDialog;
import app.dialog.OverlayDialog;
import app.dialog.RateDialog;
import app.filter.AppPreferences;
import app.filter.FilterNotifier;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptRunnableTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Singletons and static shown-flags persist across tests in one JVM, so they are reset
        // before the activity is built.
        AppPreferences.instance = null;
        FilterNotifier.instance = null;
        OverlayDialog.isShown = false;
        BetterExperienceDialog.isShown = false;
        // This is stored before setup() so that MainActivity starts as if the intro had already
        // been shown.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("introShown", true).apply();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        prefs = activity.settings.preferences;
    }

    private long dialogs(Class<? extends Fragment> type) {
        // Idling the main looper first lets pending fragment transactions commit, so the count
        // includes dialogs just shown.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    @Test
    public void theRatingPromptNeedsTwoHoursOfUseAndTwoDaysSinceTheLastOne() {
        // One hour of overlay time (3600000 ms) is below the two-hour threshold, so no prompt
        // appears; three hours, set next, is above it.
        prefs.edit().putBoolean("filter_playing", false).putLong("overlayTime", 3600000L).apply();
        new RatingPromptRunnable(activity, 0).run();
        assertEquals(0, dialogs(RateDialog.class));

        prefs.edit().putLong("overlayTime", 3 * 3600000L).apply();
        new RatingPromptRunnable(activity, 0).run();
        assertEquals(1, dialogs(RateDialog.class));

        // RateDialog stored the time it was shown: a second prompt waits 48 hours.
        new RatingPromptRunnable(activity, 0).run();
        assertEquals(1, dialogs(RateDialog.class));
    }

    @Test
    public void afterTheIntroTheNoticeShowsAndWithoutTheOverlayPermissionTheOverlayDialogAsksForIt() {
        assertEquals(1, dialogs(BetterExperienceDialog.class));
        new RatingPromptRunnable(activity, 1).run();
        assertEquals(1, dialogs(OverlayDialog.class));
        OverlayDialog dialog = (OverlayDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OverlayDialog).findFirst().get();
        // The positive button should send the user to the system's overlay-permission screen.
        dialog.getDialog().findViewById(R.id.button_positive).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        new RatingPromptRunnable(activity, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining on the overlay dialog shown after the second check finishes the activity.
        activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OverlayDialog)
                .forEach(f -> ((OverlayDialog) f).getDialog().findViewById(R.id.button_negative).performClick());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOverlayCheckOfAScreenStoppedBeforeItRunsWaitsUntilTheScreenIsBack() {
        // The activity is stopped before the delayed check runs. Two idle seconds pass with no
        // dialog, and the dialog appears only after start() brings the screen back.
        controller.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, dialogs(OverlayDialog.class));
        controller.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, dialogs(OverlayDialog.class));
    }
}
