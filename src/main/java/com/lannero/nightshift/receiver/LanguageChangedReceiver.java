package com.lannero.nightshift.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.filter.AppPreferences;
import app.filter.FilterNotifier;
import app.filter.FilterUtils;

import com.lannero.nightshift.service.OverlayService;

/**
 * Registered by AdsApp for LOCALE_CHANGED: the preset filters take their names in the language
 * picked in the app, or in the system's new one when none is picked, and a running overlay
 * service re-localises its notification.
 */
public final class LanguageChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
            int language = AppPreferences.getInstance(context).preferences.getInt("language_options", -1);
            // The system's new locale replaced the app's; the language picked in the app, if any, names the presets.
            FilterUtils.setAppLocale(context, language);
            FilterUtils.refreshFilterNames(context);
            if (OverlayService.serviceRunning) {
                FilterNotifier.getInstance().sendFilterEvent(language, context, "com.lannero.screenfilterlibrary.util.LANGUAGE_CHANGED");
            }
        }
    }
}
