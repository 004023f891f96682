package com.lannero.screenfilterlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannero.eyeshield.R;
import app.model.Filter;
import com.lannero.nightshift.service.OverlayService;
import app.filter.FilterUtils;
import app.filter.FilterManager;
import app.filter.AppPreferences;

import java.util.ArrayList;

/**
 * Receives BOOT_COMPLETED broadcast to automatically start the filter service
 */
public class OnDeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        // Only boot starts the filter. Alarms are reloaded below for any action, since the system
        // clears alarms on reboot.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // Start the application on boot but only if the checkbox to do so is checked in preferences
            if (preferences.preferences.getBoolean(context.getString(R.string.preference_start_on_boot), false)
                    && preferences.isFilterSelected()) {
                // Get list of saved filters
                ArrayList<Filter> savedFilters = preferences.getFilters("SetOfIds");
                // With no saved filters, nothing is started, but alarms are still scheduled.
                if (!savedFilters.isEmpty()) {
                    // Get the currently selected filter
                    int filterIndex = FilterManager.getSingleton(context).indexOfFilterId(preferences.getCurrentFilterId());
                    if (filterIndex >= savedFilters.size()) {
                        // If the stored index is out of range, the filter with position 0 is used instead.
                        filterIndex = 0;
                    }
                    Filter savedFilter = savedFilters.get(filterIndex);
                    FilterManager.getSingleton(context).selectFilter(savedFilter);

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
        FilterUtils.rescheduleAll(context, AppPreferences.getInstance(context).getSchedules(), false);
    }
}
