/*
 * Builds the home-screen widget's views on every update. For each widget id it builds the same
 * layout, then makes a tap on the whole widget do one of two things: send a play or pause
 * broadcast to QuickControlsReceiver, or open an activity. The play/pause icon follows the stored
 * preference state at the time of the update.
 */
package com.lannero.nightshift.receiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lannero.eyeshield.R;
import app.filter.AppPreferences;
import app.filter.FeatureChecker;
import app.filter.FilterManager;
import app.filter.FilterUtils;

public class WidgetProviderReceiver extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        for (int id : ids) {
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.view_widget);
            // Play/pause controls appear only when the overlay is allowed and a filter is ready.
            if (FeatureChecker.isOverlayAllowed(context) && FilterManager.getSingleton(context).isFilterReady()) {
                // A stopped app counts as not playing, so the widget offers play; otherwise it
                // offers pause.
                if (AppPreferences.getInstance(context).isAppStopped() || !AppPreferences.getInstance(context).isFilterPlaying()) {
                    bindControlAction(rv, context, ids, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER");
                    rv.setImageViewResource(R.id.update, R.drawable.ic_play_black);
                } else {
                    bindControlAction(rv, context, ids, "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER");
                    rv.setImageViewResource(R.id.update, R.drawable.ic_pause_black);
                }
            } else {
                // Without filter controls, tapping the widget opens an activity instead
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 10, FilterUtils.createLaunchIntent(context, Intent.ACTION_MAIN), 167772160);
                rv.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);
                // Resource id 0 clears the image, so no play/pause icon is shown.
                rv.setImageViewResource(R.id.update, 0);
            }
            // A fresh RemoteViews is built and pushed for each id in turn.
            appWidgetManager.updateAppWidget(id, rv);
        }
    }

    private static void bindControlAction(RemoteViews rv, Context context, int[] ids, String action) {
        Intent intent = new Intent(context, QuickControlsReceiver.class);
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        // Carries every id from this update, not only the widget being built.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        // Each widget gets an intent with the same action and request code, so they all share one
        // PendingIntent.
        PendingIntent pi = PendingIntent.getBroadcast(context, 10, intent, 167772160);
        rv.setOnClickPendingIntent(R.id.widget_layout, pi);
    }

}
