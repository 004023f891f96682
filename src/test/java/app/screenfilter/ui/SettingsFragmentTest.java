package app.screenfilter.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.FactoryResetDialog;
import app.dialog.LanguageDialog;
import app.filter.AppPreferences;
import app.filter.FilterNotifier;
import app.model.ActionEvent;

import com.lannero.eyeshield.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void eachRowDoesItsJob() {
        AppPreferences.instance = null;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment settings = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        View root = settings.requireView();
        List<String> actions = new ArrayList<>();
        FilterNotifier.getInstance().addObserver((o, event) -> actions.add(((ActionEvent) event).action));

        root.findViewById(R.id.settings_start_on_boot).performClick();
        root.findViewById(R.id.settings_reminder).performClick();
        SharedPreferences prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("Start on device boot", false));
        assertFalse(AppPreferences.getInstance(activity).isReminderEnabled());

        root.findViewById(R.id.settings_deleted_filters).performClick();
        assertTrue(actions.contains("com.lannero.screenfilterlibrary.util.DELETED_FILTERS_PREFERENCE_PRESSED"));

        root.findViewById(R.id.settings_language).performClick();
        root.findViewById(R.id.settings_factory_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LanguageDialog));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FactoryResetDialog));
    }
}
