/*
 * Keeps a full-screen, untouchable, translucent view in the window manager as a color filter and
 * drives it from event-bus actions. onCreate fetches the shared singletons, builds the layout
 * params and the empty view, and registers the notification action receiver. onStartCommand goes
 * to the foreground and, after a system restart, boot, alarm or upgrade, posts SERVICE_CONNECTED.
 * update() turns each action into showOverlay, hideOverlay, a color fade or a notification
 * refresh. The filter-on preference is the state these share: show sets it, hide clears it, and
 * the play/pause toggle reads it. onDestroy removes the view, unregisters and clears the
 * singletons.
 */
package com.lannero.screenfilterlibrary.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lannero.screenfilterlibrary.activity.FilterActivity;
import com.lannero.screenfilterlibrary.model.FilterData;
import com.lannero.screenfilterlibrary.util.AnalyticsLogger;
import com.lannero.screenfilterlibrary.util.EventBus;
import com.lannero.screenfilterlibrary.util.FilterSettings;
import com.lannero.screenfilterlibrary.util.NotificationHelper;
import com.lannero.screenfilterlibrary.util.PermissionChecker;
import com.lannero.screenfilterlibrary.util.Preferences;
import com.lannero.screenfilterlibrary.util.ViewFader;
import com.lannero.screenfilterlibrary.receiver.AlarmReceiver;
import com.lannero.screenfilterlibrary.receiver.NotificationActionReceiver;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

public class OverlayService extends Service implements Observer {
    //whether the service is running; the service can still be running when the app is closed
    public static boolean running = false;
    /**
     * OverlayBinder has no members, so binding only yields a handle to the bound connection.
     */
    private final IBinder binder = new OverlayBinder();
    protected NotificationActionReceiver actionReceiver;
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams overlayParams;
    protected LinearLayout overlayView;
    protected NotificationHelper notificationHelper;
    protected FilterSettings filterSettings;
    protected Preferences preferences;
    protected AnalyticsLogger analyticsLogger;
    protected EventBus eventBus;
    /**
     * Set only when an excluded app or the accessibility settings hid a shown overlay;
     * OTHER_APP_SHOWN reads it to restore the overlay, then clears it.
     */
    protected boolean resumeAfterExcludedApp;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public final boolean isOverlayShown() {
        // False both before the view is added and after it is removed, so callers can use it to
        // avoid a second add or remove.
        return overlayView != null && overlayView.isShown();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //force reset
        overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 1.2 times the display height, truncated, e.g. 1920 px gives 2304 px; with
        // FLAG_LAYOUT_NO_LIMITS the view may extend past the screen edges.
        overlayParams.height = (int) (windowManager.getDefaultDisplay().getHeight() * 1.2);
        //if view is added, remove it immediately and add it again; the view will reflect the change in resolution
        if (isOverlayShown()) {
            // Without permissions, a play/pause event is posted so update() switches state by the
            // filter-on preference rather than re-adding the view.
            if (!PermissionChecker.hasPermissions(getBaseContext())) {
                //stop filter instead of it just not displaying
                eventBus.post("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_PAUSE_FILTER");
            } else {
                // Removing and adding again makes the window manager apply the new width and
                // height.
                windowManager.removeViewImmediate(overlayView);
                windowManager.addView(overlayView, overlayParams);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        filterSettings = FilterSettings.getInstance(this.getBaseContext());
        preferences = Preferences.getInstance(this.getBaseContext());
        analyticsLogger = AnalyticsLogger.getInstance(this.getBaseContext());
        notificationHelper = new NotificationHelper(this);
        eventBus = EventBus.getInstance();
        eventBus.addObserver(this);
        resumeAfterExcludedApp = false;
        //init filterview
        windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        // TYPE_SYSTEM_OVERLAY with not-focusable and not-touchable flags lets all input pass to
        // the apps beneath; TRANSLUCENT keeps the color's alpha so the screen shows through.
        overlayParams = new WindowManager.LayoutParams
                (WindowManager.LayoutParams.MATCH_PARENT, (int) (windowManager.getDefaultDisplay().getHeight() * 1.2),
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);
        // The view stays detached until showOverlay adds it; its color comes only from the fades
        // and setBackgroundColor calls.
        overlayView = new LinearLayout(this);

        //register receivers upon starting the service
        actionReceiver = new NotificationActionReceiver();
        // One receiver is registered for two actions; the single unregisterReceiver call in
        // onDestroy removes both registrations.
        registerReceiver
                (actionReceiver, new IntentFilter("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_PAUSE_FILTER"));
        registerReceiver
                (actionReceiver, new IntentFilter("com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION"));
    }

    @Override
    public void onDestroy() {
        // Usage time is recorded only when the overlay is still shown, as hideOverlay does when it
        // removes it.
        if (isOverlayShown()) {
            preferences.updateUsageTime();
            windowManager.removeViewImmediate(overlayView);
        }
        // Below Android 7.1 the notification is removed explicitly, matching the remover service
        // started in onStartCommand on the same versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            notificationHelper.removeNotification();
        }
        //unregister receivers
        unregisterReceiver(actionReceiver);
        //unsubscribe from events
        eventBus.deleteObserver(this);
        //null all singletons
        FilterSettings.clearInstance();
        AnalyticsLogger.clearInstance();
        EventBus.clearInstance();
        Preferences.clearInstance();
        //turn "running" flag off
        running = false;
        super.onDestroy();
    }

    private void hideOverlay() {
        if (isOverlayShown()) {
            // Fades to color 0 over 300 ms; the removal below is delayed the same 300 ms so the
            // fade can finish while the view is attached.
            ViewFader.fadeToColor(overlayView, 300, 0);
            //remove the view once the fade-out is done
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // onDestroy or an earlier hide may have removed the view meanwhile.
                            if (isOverlayShown()) windowManager.removeViewImmediate(overlayView);
                        }
                    }, 300);
            //update state
            preferences.setFilterOn(false);
            notificationHelper.updateNotification();
            eventBus.post("com.lannero.screenfilterlibrary.util.OVERLAY_STATE_CHANGED");
            preferences.updateUsageTime();
        }
    }

    private void showOverlay() {
        // Without permissions nothing is added and the filter-on state is left as it was.
        if (!PermissionChecker.hasPermissions(this.getBaseContext())) {
            //permissions are missing: open the app unless it is already open
            if (!FilterActivity.isOpen) {
                startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            }
        } else if (!isOverlayShown()) {
            // The start time is stored before the view is added.
            preferences.sharedPreferences.edit().putLong("filterStartTime", System.currentTimeMillis()).apply();
            windowManager.addView(overlayView, overlayParams);
            //show alpha animation
            if (filterSettings.hasFilter()) {
                // Fades from color 0 to the filter color over 800 ms; analytics are logged only
                // when a filter exists.
                ViewFader.fadeBetweenColors(overlayView, 800, 0, filterSettings.getColor());
                //log analytics event
                String filterName = filterSettings.currentFilter.name;
                // Hours are truncated, e.g. 5,400,000 ms (1.5 h) is logged as 1.
                long filterUsedHours = TimeUnit.MILLISECONDS.toHours(preferences.getFilterUsedTime());
                long appUsedHours = TimeUnit.MILLISECONDS.toHours(preferences.getAppUsedTime());
                Bundle bundle = new Bundle();
                bundle.putString("filter_name", filterName);
                bundle.putLong("filter_used_hours", filterUsedHours);
                bundle.putLong("app_used_hours", appUsedHours);
                analyticsLogger.analytics.logEvent("filter_played", bundle);
            }
            //update state
            preferences.setFilterOn(true);
            notificationHelper.updateNotification();
            eventBus.post("com.lannero.screenfilterlibrary.util.OVERLAY_STATE_CHANGED");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The helper is created here if absent, because startForeground below needs its
        // notification.
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper(this);
        }
        // Runs on every start command with the same id, so repeated starts update one foreground
        // notification.
        startForeground(1234, notificationHelper.buildNotification());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            Intent removerIntent = new Intent();
            removerIntent.setClass(this, NotificationRemoverService.class);
            startService(removerIntent);
            notificationHelper.updateNotification();
        }
        //restarted by the system, or started after boot, an alarm or an upgrade
        if (intent == null || intent.getExtras() != null && (
                "boot".equals(intent.getExtras().getString("com.lannero.screenfilterlibrary.service.KEY_SERVICE_CALLER")) ||
                        "alarm".equals(intent.getExtras().getString("com.lannero.screenfilterlibrary.service.KEY_SERVICE_CALLER")) ||
                        "upgrade".equals(intent.getExtras().getString("com.lannero.screenfilterlibrary.service.KEY_SERVICE_CALLER")))) {
            // A null intent means the system restarted the sticky service; posting
            // SERVICE_CONNECTED lets update() show or hide the overlay from the stored filter-on
            // preference. Starts without extras, or with another caller value, skip this.
            eventBus.post("com.lannero.screenfilterlibrary.util.SERVICE_CONNECTED");
        }
        //or, coming from an alarm
        if (intent != null && intent.getExtras() != null && "alarm".equals(
                intent.getExtras().getString("com.lannero.screenfilterlibrary.service.KEY_SERVICE_CALLER"))) {
            // An alarm start matches both checks: it posts SERVICE_CONNECTED and then completes
            // the alarm.
            AlarmReceiver.completeAlarm(intent);
        }
        running = true;
        // Undoes the stopped-by-user mark set by the stop action.
        preferences.setStoppedByUser(false);
        // START_STICKY makes the system restart the service with a null intent, which the first
        // check handles.
        return START_STICKY;
    }

    public final class OverlayBinder extends Binder {

    }

    //handling events from events bus
    @Override
    public void update(Observable observable, Object arg) {
        // The bus argument must be a FilterData; any other object fails this cast.
        FilterData data = (FilterData) arg;
        switch (data.action) {
            case "com.lannero.screenfilterlibrary.util.SERVICE_CONNECTED":
                if (preferences.isFilterOn()) {
                    showOverlay();
                } else {
                    hideOverlay();
                }
                break;
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_PAUSE_FILTER":
                if (preferences.isFilterOn()) {
                    hideOverlay();
                } else {
                    showOverlay();
                }
                break;
            case "com.lannero.screenfilterlibrary.util.FILTER_REMOVED":
                // With a filter still present, FILTER_REMOVED returns; otherwise it falls through
                // to the FILTER_LIST_EMPTY handling and hides the overlay.
                if (filterSettings.hasFilter()) {
                    return;
                }
            case "com.lannero.screenfilterlibrary.util.FILTER_LIST_EMPTY":
                hideOverlay();
                notificationHelper.updateNotification();
                break;
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_STOP_APPLICATION":
                //update state and stop the service
                preferences.setStoppedByUser(true);
                stopSelf();
                break;
            case "com.lannero.screenfilterlibrary.util.FILTER_SELECTED":
            case "com.lannero.screenfilterlibrary.util.EDIT_PRESSED":
                //reflect the filter name in the notification no matter what
                notificationHelper.updateNotification();
                // The notification refreshes either way, but the overlay is recolored only when a
                // filter exists and the overlay is shown.
                if (filterSettings.hasFilter() && isOverlayShown()) {
                    ViewFader.fadeToColor(overlayView, 800, filterSettings.getColor());
                }
                break;
            case "com.lannero.screenfilterlibrary.util.SAVE_DIALOG_NEGATIVE":
                notificationHelper.updateNotification();
                break;
            case "com.lannero.screenfilterlibrary.util.FILTER_CREATED":
            case "com.lannero.screenfilterlibrary.util.FILTER_REVERTED":
            case "com.lannero.screenfilterlibrary.util.PALETTE_TILE_CHANGED":
            case "com.lannero.screenfilterlibrary.util.CONTROLS_MODE_CHANGED":
                if (isOverlayShown()) {
                    ViewFader.fadeToColor(overlayView, 800, filterSettings.getColor());
                }
                break;
            case "com.lannero.screenfilterlibrary.util.SLIDER_PROGRESS_CHANGED":
                // Sets the color at once without a fade, even when the overlay is hidden, so
                // slider drags are not slowed by animations.
                overlayView.setBackgroundColor(filterSettings.getColor());
                break;
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_VISIBILITY_CHANGED":
                //remove the notification or build it again
                if (preferences.isNotificationHidden()) {
                    notificationHelper.removeNotification();
                } else {
                    // Builds the notification again before updating it, since the hidden state may
                    // have removed it.
                    notificationHelper.buildNotification();
                    notificationHelper.updateNotification();
                }
                break;
            case "com.lannero.screenfilterlibrary.util.EXCLUDED_APP_SHOWN":
            case "com.lannero.screenfilterlibrary.util.ACCESSIBILITY_SETTINGS_OPENED":
                // The resume flag is set only when a shown overlay was hidden, so an excluded app
                // opened while the filter is off never turns it on later.
                if (isOverlayShown()) {
                    hideOverlay();
                    resumeAfterExcludedApp = true;
                }
                break;
            case "com.lannero.screenfilterlibrary.util.OTHER_APP_SHOWN":
                // E.g. shown, then EXCLUDED_APP_SHOWN hides it and sets the flag, then
                // OTHER_APP_SHOWN shows it and clears the flag.
                if (!isOverlayShown() && resumeAfterExcludedApp) {
                    showOverlay();
                    resumeAfterExcludedApp = false;
                }
                break;
            case "com.lannero.screenfilterlibrary.util.TIMED_PLAY":
                if (!isOverlayShown()) {
                    // The start goes through the play/pause toggle, which picks show or hide from
                    // the filter-on preference.
                    eventBus.post("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_PAUSE_FILTER");
                } else {
                    ViewFader.fadeToColor(overlayView, 800, filterSettings.getColor());
                }
                break;
            case "com.lannero.screenfilterlibrary.util.TIMED_STOP":
                // The extra must be a Long holding a filter id; the timed stop applies only while
                // that same filter is current and shown.
                long filterId = (long) data.extra;
                if (filterSettings.hasFilter() && isOverlayShown() && filterSettings.currentFilter.id == filterId) {
                    eventBus.post("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_PAUSE_FILTER");
                }
                break;
        }
    }
}
