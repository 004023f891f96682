/*
 * Draws the large home-screen widget. onUpdate builds one view per widget id, and tapping the body
 * always launches the app. When quick controls are unlocked, the play/pause button sends a play or
 * pause action to QuickControlsReceiver, and the widget shows the current filter's name and color.
 * Otherwise the button also launches the app, its icon is cleared and an add-filter prompt is
 * shown. requestWidgetUpdate makes the system run onUpdate for every placed widget.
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

import app.model.Filter;

import remote.RemoteConfig;

import app.filter.AppPreferences;
import app.filter.FeatureChecker;
import app.filter.FilterManager;
import app.filter.FilterUtils;

public class WidgetBigProviderReceiver extends AppWidgetProvider {

    /**
     * PendingIntents are matched by request code and intent, not extras. With request code 11,
     * play and pause therefore yield distinct PendingIntents, while widgets sharing an action
     * share one.
     */
    public static void setActionClickIntent(RemoteViews remoteViews, Context context, int appWidgetId, String action) {
        // the play/pause button sends the action to QuickControlsReceiver
        Intent newIntent = new Intent(context, QuickControlsReceiver.class);
        newIntent.setAction(action);
        newIntent.setPackage(context.getPackageName());
        newIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetId);
        PendingIntent widgetPendingIntent =
                PendingIntent.getBroadcast(context, 11,
                        newIntent, 167772160);
        remoteViews.setOnClickPendingIntent(R.id.big_widget_play_pause_layout, widgetPendingIntent);
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE to this provider with all of its widget ids, which
     * AppWidgetProvider turns into an onUpdate call. With no widgets placed, the array is empty
     * and the loop does nothing.
     */
    public static void requestWidgetUpdate(Context context) {
        Intent intentUpdate = new Intent(context, WidgetBigProviderReceiver.class);
        intentUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetComponent = new ComponentName(context, WidgetBigProviderReceiver.class);
        int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);
        intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(intentUpdate);
    }


    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int appWidgetId : appWidgetIds) {

            AppPreferences appPrefs = AppPreferences.getInstance(context);
            FilterManager filterManager = FilterManager.getSingleton(context);
            // Construct the RemoteViews object
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_widget_big);

            // open the app when the widget is clicked
            views.setOnClickPendingIntent(R.id.widget_big_layout,
                    PendingIntent.getActivity(context, 11,
                            FilterUtils.createLaunchIntent(context, "com.lannero.screenfilterlibrary.util.WIDGET_PRESSED_2"), 167772160));

            // Controls require four things: overlay permission, a selected filter, at least one
            // app run, and either Pro or the remote flag "unlockQuickControlsForFree".
            if (FeatureChecker.isOverlayAllowed(context) && appPrefs.isFilterSelected() && appPrefs.getNumberOfTimesRun() > 0
                    && (appPrefs.isProPurchased() || RemoteConfig.getInstance().getBoolean("unlockQuickControlsForFree"))) {

                // A stopped app shows the play button even if the playing flag is still set.
                if (appPrefs.isAppStopped() || !appPrefs.isFilterPlaying()) {
                    // Set the click intent for the play/pause button
                    setActionClickIntent(views, context, appWidgetId, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
                    views.setImageViewResource(R.id.big_widget_play_pause, R.drawable.ic_play);

                } else {
                    setActionClickIntent(views, context, appWidgetId, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
                    views.setImageViewResource(R.id.big_widget_play_pause, R.drawable.ic_pause);

                }
                // show the active filter's name and color
                views.setTextViewText(R.id.widget_filter_name_text, ((Filter) filterManager.current).name);
                // The value from getFilterColor is used directly as the tint color int.
                views.setInt(R.id.widget_background, "setColorFilter", filterManager.getFilterColor());

            } else {
                // In this state the button gets the same launch intent as the widget body.
                views.setOnClickPendingIntent(R.id.big_widget_play_pause_layout,
                        PendingIntent.getActivity(context, 11,
                                FilterUtils.createLaunchIntent(context, "com.lannero.screenfilterlibrary.util.WIDGET_PRESSED_2"), 167772160));
                // Resource 0 leaves the button without an image.
                views.setImageViewResource(R.id.big_widget_play_pause, 0);
                views.setTextViewText(R.id.widget_filter_name_text,
                        context.getString(R.string.tooltip_add_filter));
                // Color 0 is fully transparent, so the background shows no tint.
                views.setInt(R.id.widget_background, "setColorFilter", 0);
            }

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
