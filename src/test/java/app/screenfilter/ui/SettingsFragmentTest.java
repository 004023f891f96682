/*
 * Drives the Settings screen of MainActivity under Robolectric. It clicks each row and checks what
 * the row writes to the "settings" preferences, which screen it opens and how the app looks
 * afterwards. shown() idles the main looper before looking up a fragment by type, so each lookup
 * sees the fragment transactions and dialogs the previous click queued. pickLanguage() clicks
 * through the language dialog and replays each service intent the app started into a created
 * OverlayService. It then swaps in the activity the controller holds after the recreate. The
 * AppPreferences, FilterManager and FilterNotifier singletons are nulled first, so each is rebuilt
 * from this test's application.
 */
package app.screenfilter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.dialog.FactoryResetDialog;
import app.dialog.LanguageDialog;
import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.model.Filter;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.AdsApp;
import com.lannero.nightshift.activity.MainActivity;
import com.lannero.nightshift.service.OverlayService;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Replaced whenever a step recreates the activity, because the controller's get() then returns
     * the new instance.
     */
    private MainActivity activity;

    /**
     * Idles first because fragment transactions and dialog shows are posted; without it, a
     * fragment opened by the last click would not be found. Returns the first attached fragment of
     * the type, or null if there is none.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null);
    }

    /** Picks the language on the Settings screen, hands the overlay what was sent to it and takes the recreated activity. */
    private void pickLanguage(ActivityController<MainActivity> controller, ServiceController<OverlayService> overlay, int which) {
        // Clears earlier service starts, so the loop below replays only the intents this language
        // pick sends.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shown(SettingsFragment.class).requireView().findViewById(R.id.settings_language).performClick();
        ((AlertDialog) shown(LanguageDialog.class).getDialog()).getListView().performItemClick(null, which, which);
        // Robolectric records started services without running them, so each intent is delivered
        // to the overlay by hand; startCommand(0, 1) passes flags 0 and start id 1.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            overlay.withIntent(i).startCommand(0, 1);
        }
        // Lets the posted recreate run, after which the old activity must be destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isDestroyed());
        // The controller now holds the recreated activity.
        activity = controller.get();
    }

    /** The overlay notification's title and text. */
    private static String notificationText(Context context) {
        // Reads the notification posted under id 1234, which must already exist. It joins title
        // and text as "title: text", for example "Hell: Der Filter ist pausiert".
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle extras = shadowOf(manager).getNotification(1234).extras;
        return extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void eachRowDoesItsJob() {
        // Dropping the cached singletons makes each one rebuilt from this test's application on
        // first use.
        AppPreferences.instance = null;
        FilterManager.instance = null;
        FilterNotifier.instance = null;
        AdsApp app = (AdsApp) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Marks the intro and the better-experience notice as already shown before the activity
        // starts; apply() is enough because the same SharedPreferences object is read in process.
        prefs.edit().putBoolean("introShown", true).putBoolean("isBetterExperienceDialogShown", true).apply();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Goes straight to Settings through the activity's fragment navigator.
        activity.fragmentNavigator.replaceFragment(SettingsFragment.class, null);
        View root = shown(SettingsFragment.class).requireView();

        // After these two clicks, start-on-boot reads true in the raw preferences, and
        // AppPreferences reports the reminder as disabled.
        root.findViewById(R.id.settings_start_on_boot).performClick();
        root.findViewById(R.id.settings_reminder).performClick();
        assertTrue(prefs.getBoolean("Start on device boot", false));
        assertFalse(AppPreferences.getInstance(app).isReminderEnabled());

        // The deleted-filters row opens its own fragment. Back returns to Settings, whose view is
        // looked up again because the old one was replaced.
        root.findViewById(R.id.settings_deleted_filters).performClick();
        assertNotNull(shown(DeletedFiltersFragment.class));
        activity.onBackPressed();
        root = shown(SettingsFragment.class).requireView();

        // Factory reset keeps only the pro purchase; the main screen comes back in a new activity.
        prefs.edit().putBoolean("proUnlockPurchased", true).apply();
        // The reset runs only after the dialog's positive button. The idle lets the reset and the
        // recreate it posts complete.
        root.findViewById(R.id.settings_factory_reset).performClick();
        shown(FactoryResetDialog.class).getDialog().findViewById(R.id.button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start-on-boot key set above is gone entirely, while the pro flag survives.
        assertFalse(prefs.contains("Start on device boot"));
        assertTrue(prefs.getBoolean("proUnlockPurchased", false));
        assertTrue(activity.isDestroyed());
        activity = controller.get();
        assertNotNull(shown(MainPagerFragment.class));

        // German renames the presets, deleted ones too, re-localises the overlay's notification and recreates the
        // screen, with no add button on Settings; English undoes it.
        ArrayList<Filter> filters = (ArrayList<Filter>) FilterManager.getSingleton(app).secondary;
        // Selecting the first preset gives the overlay a current filter, whose name then appears
        // as the notification title.
        FilterManager.getSingleton(app).selectFilter(filters.get(0));
        // Moves the sixth preset from the saved set to the deleted set, so the rename must reach
        // both; 8 presets minus this one leave the 7 checked below.
        AppPreferences.getInstance(app).moveFilter(filters.remove(5), "SetOfIds", "SetOfIdsDeleted");
        // Created but never started. pickLanguage feeds it the intents each language change sends.
        ServiceController<OverlayService> overlay = Robolectric.buildService(OverlayService.class).create();
        // Returns to Settings, since the reset left the main pager showing.
        activity.fragmentNavigator.replaceFragment(SettingsFragment.class, null);
        pickLanguage(controller, overlay, 1);
        // The chosen index is stored under language_options.
        assertEquals(1, prefs.getInt("language_options", -1));
        // Preset names are rewritten in the saved set and in the deleted set alike.
        assertEquals("Hell", AppPreferences.getInstance(app).getFilters("SetOfIds").get(0).name);
        assertEquals("Lila Himmel", AppPreferences.getInstance(app).getFilters("SetOfIdsDeleted").get(0).name);
        assertEquals(7, AppPreferences.getInstance(app).getFilters("SetOfIds").size());
        root = shown(SettingsFragment.class).requireView();
        assertEquals("Sprache", ((TextView) root.findViewById(R.id.settings_language)).getText().toString());
        assertEquals("Beim Gerätestart starten", ((TextView) root.findViewById(R.id.settings_start_on_boot)).getText().toString());
        // The add button belongs to the main list and must stay hidden while Settings shows after
        // the recreate.
        assertFalse(activity.findViewById(R.id.fab_add).isShown());
        assertEquals("Hell: Der Filter ist pausiert", notificationText(app));
        // Index 0 turns both the stored names and the notification back to English.
        pickLanguage(controller, overlay, 0);
        assertEquals("Bright", AppPreferences.getInstance(app).getFilters("SetOfIds").get(0).name);
        assertEquals("Bright: The filter is paused", notificationText(app));
        // Destroys the service created above at the end of the test.
        overlay.destroy();
    }
}
