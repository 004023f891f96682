/*
 * Robolectric tests of the app's dialogs, each shown alone on a plain AppCompatActivity. A dialog
 * is shown through the fragment manager and the main looper is idled, so its views exist before a
 * button is clicked or the rating bar set. Results are read from the settings preferences, the
 * next started activity's action, and which fragments stay added.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.filter.AppPreferences;
import app.filter.FilterManager;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Resetting the preference and filter singletons keeps one test's stored state from
        // leaking into the next.
        AppPreferences.instance = null;
        FilterManager.instance = null;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Idling after show() commits the transaction, so getDialog() returns a created dialog when
     * the caller uses it.
     */
    private <T extends DialogFragment> T show(T dialog, String tag) {
        dialog.show(activity.getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private SharedPreferences settings() {
        return activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    @Test
    public void fiveStarsLeadToThePlayStorePromptAndFewerToFeedback() {
        // MainActivity's static started flag is set for this test and cleared at its end, because
        // static state outlives a test.
        MainActivity.started = true;
        RateDialog rate = show(new RateDialog(), null);
        ((RatingBar) rate.getDialog().findViewById(R.id.ratingBar)).setRating(5F);
        shadowOf(Looper.getMainLooper()).idle();
        // A five-star rating is stored under starRating and leads to the store prompt; three stars
        // lead to the feedback dialog instead.
        assertEquals(5, settings().getInt("starRating", 0));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GoogleRateDialog));

        RateDialog again = show(new RateDialog(), null);
        ((RatingBar) again.getDialog().findViewById(R.id.ratingBar)).setRating(3F);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FeedbackDialog));
        MainActivity.started = false;
    }

    @Test
    public void neverOnThePlayStorePromptIsRemembered() {
        GoogleRateDialog dialog = show(new GoogleRateDialog(), null);
        // The neutral button is Never: it stores a flag and dismisses the dialog.
        dialog.getDialog().findViewById(R.id.button_neutral).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings().getBoolean("ratingDialogNeverButtonPressed", false));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void feedbackButtonsOpenHelpOrEmailAndBetterExperienceOpensAccessibility() {
        // On the feedback dialog, neutral opens a view intent for help and positive a SENDTO
        // intent for email.
        show(new FeedbackDialog(), null).getDialog().findViewById(R.id.button_neutral).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        show(new FeedbackDialog(), null).getDialog().findViewById(R.id.button_positive).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());

        BetterExperienceDialog notice = show(new BetterExperienceDialog(), null);
        // The notice's positive button opens accessibility settings, records that the notice was
        // shown and closes it.
        notice.getDialog().findViewById(R.id.button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(settings().getBoolean("isBetterExperienceDialogShown", false));
        assertFalse(notice.isAdded());
    }
}
