package com.lannero.screenfilterlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannero.screenfilterlibrary.model.SavedFilter;
import com.lannero.screenfilterlibrary.service.OverlayService;
import com.lannero.screenfilterlibrary.util.FilterSettings;
import com.lannero.screenfilterlibrary.util.Preferences;

import java.util.ArrayList;

/**
 * Receives MY_PACKAGE_REPLACED broadcast to restart the filter service when the app is upgraded
 */
public class OnMyPackageReplacedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Preferences preferences = Preferences.getInstance(context);
        // On upgrade the filter is restarted if both following conditions are true:
        // - The shared preferences value "xPressed" is false
        // - The selected filter index is 0 or a positive value
        if ("android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction())
                && !preferences.sharedPreferences.getBoolean("xPressed", true)
                && preferences.getSelectedFilterIndex() >= 0) {
            // Get list of saved filters
            ArrayList<SavedFilter> setOfIds = preferences.getSavedFilters("SetOfIds");
            // An empty saved list means nothing is restarted. Unlike boot, alarms are not
            // rescheduled here.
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
                // The caller tag "upgrade" separates this start from "boot" and "alarm".
                overlayServiceIntent.putExtra("com.lannero.screenfilterlibrary.service.KEY_SERVICE_CALLER", "upgrade");
                context.startService(overlayServiceIntent);
            }
        }
    }
}
