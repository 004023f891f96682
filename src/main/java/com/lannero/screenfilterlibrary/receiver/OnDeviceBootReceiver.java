package com.lannero.screenfilterlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannero.screenfilterlibrary.R;
import com.lannero.screenfilterlibrary.model.SavedFilter;
import com.lannero.screenfilterlibrary.service.OverlayService;
import com.lannero.screenfilterlibrary.util.AlarmUtils;
import com.lannero.screenfilterlibrary.util.FilterSettings;
import com.lannero.screenfilterlibrary.util.Preferences;

import java.util.ArrayList;

/**
 * Receives BOOT_COMPLETED broadcast to automatically start the filter service
 */
public class OnDeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Preferences preferences = Preferences.getInstance(context);
        // Only boot starts the filter. Alarms are reloaded below for any action, since the system
        // clears alarms on reboot.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // Start the application on boot but only if the checkbox to do so is checked in preferences
            if (preferences.sharedPreferences.getBoolean(preferences.context.getString(R.string.preference_start_on_boot), false)
                    && preferences.getSelectedFilterIndex() >= 0) {
                // Get list of saved filters
                ArrayList<SavedFilter> setOfIds = preferences.getSavedFilters("SetOfIds");
                // With no saved filters, nothing is started, but alarms are still scheduled.
                if (!setOfIds.isEmpty()) {
                    // Get the currently selected filter
                    int thisId = preferences.getSelectedFilterIndex();
                    if (thisId >= setOfIds.size()) {
                        // If the stored index is out of range, the filter with position 0 is used instead.
                        thisId = 0;
                    }
                    SavedFilter savedFilter = setOfIds.get(thisId);
                    FilterSettings.getInstance(context).setCurrentFilter(savedFilter);

                    // Call onStartCommand
                    Intent overlayServiceIntent = new Intent(context, OverlayService.class);
                    // The caller tag "boot" tells the service which receiver started it. This uses
                    // plain startService, not a wakeful start.
                    overlayServiceIntent.putExtra("com.lannero.screenfilterlibrary.service.KEY_SERVICE_CALLER", "boot");
                    context.startService(overlayServiceIntent);
                }
            }
        }
        // Also load all alarms
        AlarmUtils.scheduleAlarms(context, Preferences.getInstance(context).getSchedules());
    }
}
