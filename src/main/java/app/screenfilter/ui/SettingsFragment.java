/*
 * Builds the settings view each time onCreateView runs, wiring its three rows to dialogs or an
 * event and its two switches to preferences. Each switch is set from the stored value before its
 * listener is attached, so that setChecked call does not write the value back.
 */
package app.screenfilter.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.dialog.FactoryResetDialog;
import app.dialog.LanguageDialog;
import app.filter.AppPreferences;
import app.filter.FilterNotifier;

import com.lannero.eyeshield.R;

/**
 * The settings screen that the drawer opens. Language and factory reset open their dialogs,
 * deleted filters asks MainActivity for its screen, and the two toggles write the keys that
 * BootReceiver and ReminderReceiver read.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        AppPreferences preferences = AppPreferences.getInstance(requireContext());
        SharedPreferences prefs = preferences.preferences;

        // Both dialogs are shown on the activity's fragment manager with no tag.
        root.findViewById(R.id.settings_language).setOnClickListener(
                v -> new LanguageDialog().show(requireActivity().getSupportFragmentManager(), null));
        root.findViewById(R.id.settings_factory_reset).setOnClickListener(
                v -> new FactoryResetDialog().show(requireActivity().getSupportFragmentManager(), null));
        // Posts an event with no data; opening the screen is left to whoever observes it.
        root.findViewById(R.id.settings_deleted_filters).setOnClickListener(v -> FilterNotifier.getInstance()
                .postEvent("com.lannero.screenfilterlibrary.util.DELETED_FILTERS_PREFERENCE_PRESSED"));

        SwitchCompat startOnBoot = root.findViewById(R.id.settings_start_on_boot);
        // The key contains spaces and must match its reader exactly; a missing key reads as false,
        // so start on boot is off until turned on.
        startOnBoot.setChecked(prefs.getBoolean("Start on device boot", false));
        startOnBoot.setOnCheckedChangeListener(
                (button, checked) -> prefs.edit().putBoolean("Start on device boot", checked).apply());
        SwitchCompat reminder = root.findViewById(R.id.settings_reminder);
        reminder.setChecked(preferences.isReminderEnabled());
        // Each toggle saves at once; there is no separate save step.
        reminder.setOnCheckedChangeListener((button, checked) -> preferences.setReminderEnabled(checked));
        return root;
    }
}
