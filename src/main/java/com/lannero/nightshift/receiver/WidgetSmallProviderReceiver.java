/*
 * Draws the small home-screen widget, which acts as a single play/pause control. When quick
 * controls are unlocked, tapping anywhere sends a play or pause action to QuickControlsReceiver,
 * chosen from the stored state. Otherwise tapping launches the app and the icon is cleared.
 * requestWidgetUpdate makes the system run onUpdate for every placed small widget.
 */
package com.lannero.nightshift.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lannero.eyeshield.R;

import remote.RemoteConfig;

import app.filter.AppPreferences;
import app.filter.FeatureChecker;
import app.filter.FilterUtils;

public class WidgetSmallProviderReceiver extends AppWidgetProvider {

    public static void setActionClickIntent(RemoteViews remoteViews, Context context, int appWidgetId, String action) {
        // the widget sends the action to QuickControlsReceiver
        Intent newIntent = new Intent(context, QuickControlsReceiver.class);
        newIntent.setAction(action);
        newIntent.setPackage(context.getPackageName());
        newIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetId);
        // Request code 10 keeps these PendingIntents apart from the large widget's code 11. Extras
        // play no part in matching, so all small widgets with the same action share one.
        PendingIntent widgetPendingIntent =
                PendingIntent.getBroadcast(context, 10,
                        newIntent, 167772160);
        remoteViews.setOnClickPendingIntent(R.id.widget_layout, widgetPendingIntent);
    }

    /**
     * Broadcasts the update action with this provider's widget ids; AppWidgetProvider turns it
     * into onUpdate, and an empty id array updates nothing.
     */
    public static void requestWidgetUpdate(Context context) {
        Intent intentUpdate = new Intent(context, WidgetSmallProviderReceiver.class);
        intentUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetComponent = new ComponentName(context, WidgetSmallProviderReceiver.class);
        int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
        intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(intentUpdate);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int appWidgetId : appWidgetIds) {
            AppPreferences appPrefs = AppPreferences.getInstance(context);

            // Construct the RemoteViews object
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_widget_small);

            // Uses the same four unlock conditions as the large widget.
            if (FeatureChecker.isOverlayAllowed(context) && appPrefs.isFilterSelected() && appPrefs.getNumberOfTimesRun() > 0
                    && (appPrefs.isProPurchased() || RemoteConfig.getInstance().getBoolean("unlockQuickControlsForFree"))) {
                // Play is offered whenever the app is stopped or the filter is not playing, and
                // the tap target is the whole layout.
                if (appPrefs.isAppStopped() || !appPrefs.isFilterPlaying()) {
                    // Set the click intent for the widget to handle the click on the icon or the background
                    setActionClickIntent(views, context, appWidgetId, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
                    views.setImageViewResource(R.id.update,
                            R.drawable.ic_play);
                } else {
                    setActionClickIntent(views, context, appWidgetId, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
                    views.setImageViewResource(R.id.update,
                            R.drawable.ic_pause);
                }
            } else {
                // The locked widget launches the app with its own WIDGET_PRESSED_1 action,
                // distinct from the large widget's WIDGET_PRESSED_2.
                views.setOnClickPendingIntent(R.id.widget_layout,
                        PendingIntent.getActivity(context, 10,
                                FilterUtils.createLaunchIntent(context, "com.lannero.screenfilterlibrary.util.WIDGET_PRESSED_1"), 167772160));
                // Resource 0 leaves the icon empty while the widget is locked.
                views.setImageViewResource(R.id.update, 0);
            }

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
