package app.screenfilter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.dialog.FactoryResetDialog;
import app.dialog.LanguageDialog;
import app.filter.AppPreferences;
import app.filter.FilterManager;
import app.filter.FilterNotifier;

import com.lannero.eyeshield.R;
import com.lannero.nightshift.AdsApp;
import com.lannero.nightshift.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private MainActivity activity;

    private <T extends Fragment> T shown(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null);
    }

    @Test
    public void eachRowDoesItsJob() {
        AppPreferences.instance = null;
        FilterManager.instance = null;
        FilterNotifier.instance = null;
        AdsApp app = (AdsApp) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("introShown", true).putBoolean("isBetterExperienceDialogShown", true).apply();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.fragmentNavigator.replaceFragment(SettingsFragment.class, null);
        View root = shown(SettingsFragment.class).requireView();

        root.findViewById(R.id.settings_start_on_boot).performClick();
        root.findViewById(R.id.settings_reminder).performClick();
        assertTrue(prefs.getBoolean("Start on device boot", false));
        assertFalse(AppPreferences.getInstance(app).isReminderEnabled());

        root.findViewById(R.id.settings_deleted_filters).performClick();
        assertNotNull(shown(DeletedFiltersFragment.class));
        activity.onBackPressed();
        root = shown(SettingsFragment.class).requireView();

        // Factory reset keeps only the pro purchase; the main screen comes back in a new activity.
        prefs.edit().putBoolean("proUnlockPurchased", true).apply();
        root.findViewById(R.id.settings_factory_reset).performClick();
        shown(FactoryResetDialog.class).getDialog().findViewById(R.id.button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("Start on device boot"));
        assertTrue(prefs.getBoolean("proUnlockPurchased", false));
        assertTrue(activity.isDestroyed());
        activity = controller.get();
        assertNotNull(shown(MainPagerFragment.class));

        // A language stores its index, tells the overlay (its notification) and recreates the screen.
        activity.fragmentNavigator.replaceFragment(SettingsFragment.class, null);
        shown(SettingsFragment.class).requireView().findViewById(R.id.settings_language).performClick();
        ((AlertDialog) shown(LanguageDialog.class).getDialog()).getListView().performItemClick(null, 0, 0);
        List<String> toService = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            toService.add(i.getStringExtra("com.lannero.screenfilterlibrary.service.KEY_ACTION"));
        }
        assertTrue(toService.contains("com.lannero.screenfilterlibrary.util.LANGUAGE_CHANGED"));
        assertEquals(0, prefs.getInt("language_options", -1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isDestroyed());
    }
}
