package com.lannero.screenfilterlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.Filter;
import com.lannero.nightshift.service.OverlayService;
import app.filter.FilterManager;
import app.filter.AppPreferences;

import java.util.ArrayList;

/**
 * Receives MY_PACKAGE_REPLACED broadcast to restart the filter service when the app is upgraded
 */
public class OnMyPackageReplacedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        // On upgrade the filter is restarted if both following conditions are true:
        // - The shared preferences value "xPressed" is false
        // - The selected filter index is 0 or a positive value
        if ("android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction())
                && !preferences.preferences.getBoolean("xPressed", true)
                && preferences.isFilterSelected()) {
            // Get list of saved filters
            ArrayList<Filter> savedFilters = preferences.getFilters("SetOfIds");
            // An empty saved list means nothing is restarted. Unlike boot, alarms are not
            // rescheduled here.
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
                // The caller tag "upgrade" separates this start from "boot" and "alarm".
                overlayServiceIntent.putExtra("com.lannero.screenfilterlibrary.service.KEY_SERVICE_CALLER", "upgrade");
                context.startService(overlayServiceIntent);
            }
        }
    }
}
