/*
 * Keeps a full-screen, untouchable colored window over the display as a screen filter, running
 * both as an accessibility service and as a sticky foreground service. Commands arrive as intents
 * in onStartCommand, become ActionEvent objects and go to handleAction. handleAction stores the
 * color in the "filter" preferences, then adds, recolors or fades the overlay and refreshes the
 * notification, both widgets and the Quick Settings tile. The window type and its alpha depend on
 * whether this accessibility service is enabled. Connection and configuration changes therefore
 * remove and re-add the view so it picks up new parameters.
 */
package com.lannero.nightshift.service;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import app.ads.TimedActionTimer;

import app.model.ActionEvent;

import app.filter.AppPreferences;
import app.filter.FeatureChecker;
import app.filter.FilterUtils;

import app.notification.MonitorCallback;

import app.prefs.PrefsEditor;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.tabs.config.TileServiceHelper;

import app.tasks.DelayedAction;

import com.lannero.nightshift.receiver.WidgetBigProviderReceiver;
import com.lannero.nightshift.receiver.WidgetSmallProviderReceiver;

public class OverlayService extends AccessibilityService {

    /**
     * Set by PAUSE_60_PRESSED. It is cancelled and cleared when a filter is played, cancelled when
     * a newer pause replaces it, and cancelled in onDestroy.
     */
    public CountDownTimer pauseTimer;

    // UI
    public View overlayView;
    public WindowManager windowManager;

    /**
     * Private "filter" preferences. filter_color holds the color used as the overlay background,
     * filter_played_service records whether the filter was playing so a sticky restart can replay
     * it, and filter_selected records whether a filter is chosen.
     */
    public SharedPreferences prefs;

    /**
     * Process-wide flag, set in onCreate and cleared in onDestroy; onStartCommand only calls
     * startForeground again while it is false.
     */
    public static boolean serviceRunning = false;

    // SERVICE LIFECYCLE

    @Override
    public void onCreate() {
        super.onCreate();

        prefs = getSharedPreferences("filter", Context.MODE_PRIVATE);

        notificationHelper = new MonitorCallback(this);
        // startForeground can throw, for example when the platform refuses a foreground start from
        // the background; the service then stops itself instead of crashing.
        try {
            startForeground(1234, notificationHelper.buildNotification());
        } catch (Exception e) {
            stopSelf();
        }
        serviceRunning = true;

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The overlay is a plain View whose background color is the filter; it is created once
        // here and reused for every add and remove.
        overlayView = new View(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding, as when the accessibility service is turned off, stops the service so that
        // onDestroy removes the overlay.
        stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (!serviceRunning) {
            try {
                startForeground(1234, notificationHelper.buildNotification());
            } catch (Exception ignored) {
            }
        }

        if (intent != null) {
            intent.getIntExtra("android.support.content.wakelockid", 0);
            String action = intent.getStringExtra("com.lannero.screenfilterlibrary.service.KEY_ACTION");
            if (action != null) {
                // The action string selects the case in handleAction; KEY_DATA_INT carries the
                // color or flag and defaults to 0.
                handleAction(new ActionEvent(action, intent.getIntExtra("com.lannero.screenfilterlibrary.service.KEY_DATA_INT", 0)));
            }
        } else {
            // A null intent is what the system passes when it recreates a START_STICKY service
            // after killing it, so the filter is replayed with the stored color if it was playing
            // then.
            if (prefs.getBoolean("filter_played_service", false)) {
                handleAction(new ActionEvent("com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER", prefs.getInt("filter_color", 0)));
            }
        }

        // Any intent with extras is also handed to WakefulBroadcastReceiver, even when it carried an action
        // that was handled above.
        if (intent != null) {
            if (intent.getExtras() != null) {
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        }

        return START_STICKY;
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        // Reapplies the stored color; when restricted, adjustAlphaForTouch adapts it to the
        // touch-obscuring limit.
        overlayView.setBackgroundColor(isAccessibilityRestricted(overlayView.getContext())
                ? FilterUtils.adjustAlphaForTouch(overlayView.getContext(), prefs.getInt("filter_color", 0))
                : prefs.getInt("filter_color", 0));
        // Once connected, a shown overlay is re-added so addOverlayView can pick
        // TYPE_ACCESSIBILITY_OVERLAY; if overlays are no longer allowed, it is faded out and the
        // widgets and tile are told instead.
        if (isOverlayShown()) {
            if (!FeatureChecker.isOverlayAllowed(this)) {
                fadeOutOverlay();
                updateWidgets();
                requestTileUpdate(this);
                return;
            }
            removeOverlay();
            addOverlayView();
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Display size changes with rotation or resize, so a shown overlay is re-added and
        // createLayoutParams recomputes its size.
        if (isOverlayShown()) {
            if (!FeatureChecker.isOverlayAllowed(this)) {
                fadeOutOverlay();
                updateWidgets();
                requestTileUpdate(this);
                return;
            }
            removeOverlay();
            addOverlayView();
        }
    }

    @Override
    public void onDestroy() {
        requestTileUpdate(this);
        updateWidgets();
        // The window is removed at once, without the fade, because the service is going away.
        if (isOverlayShown()) {
            removeOverlay();
        }
        if (pauseTimer != null) pauseTimer.cancel();  // a timed pause must not play the filter after Stop
        serviceRunning = false;
        super.onDestroy();
    }

    public void addOverlayView() {
        try {
            // On Android 8+ the window is an accessibility overlay while this service is enabled
            // and an application overlay otherwise; below 8 it is a system overlay.
            int windowFlags =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? (isAccessibilityServiceEnabled(this))
                            ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                            : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            WindowManager.LayoutParams params = createLayoutParams(windowFlags);
            windowManager.addView(overlayView, params);
            AppPreferences.getInstance(this).markOverlayShown();
        } catch (Exception ignore) {  // Retry with an application overlay window
            try {
                // The failed addView may have left the view attached, so it is removed first; if
                // the view was never attached, removeViewImmediate throws, and that is caught
                // here.
                removeOverlay();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The retry drops the accessibility type; if it fails too, the error is only
                // logged and the overlay stays off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams params = createLayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    windowManager.addView(overlayView, params);
                    AppPreferences.getInstance(this).markOverlayShown();
                } else {
                    WindowManager.LayoutParams params = createLayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
                    windowManager.addView(overlayView, params);
                    AppPreferences.getInstance(this).markOverlayShown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public WindowManager.LayoutParams createLayoutParams(int windowFlags) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        // The window is 20% larger than the display: 1080x2400 gives 1296x2880.
        // FLAG_LAYOUT_NO_LIMITS lets it extend past the screen edges.
        int width = (int) (size.x * 1.2);
        int height = (int) (size.y * 1.2);
        // On Android 11+ the window becomes a square on its longer side, 2880x2880 in the example,
        // so it still covers the display in either orientation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            int maxSize = Math.max(width, height);
            width = maxSize;
            height = maxSize;
        }

        // NOT_FOCUSABLE and NOT_TOUCHABLE let key and touch input reach the apps underneath;
        // TRANSLUCENT keeps the color's alpha.
        WindowManager.LayoutParams params =
                new WindowManager.LayoutParams(
                        width,
                        height,
                        windowFlags,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);

        if (isAccessibilityRestricted(this)) {
            // On Android 12+, a non-accessibility overlay more opaque than this limit blocks
            // touches to the windows below, so the window alpha is capped at the system maximum.
            params.alpha = ((InputManager) getSystemService(Context.INPUT_SERVICE)).getMaximumObscuringOpacityForTouch();
        }

        return params;
    }

    // ACTION HANDLING

    public void handleAction(final ActionEvent event) {
        // Dispatches on the action string; in most cases event.data is unboxed as an Integer
        // holding a color or, for the removal cases, a flag.
        switch (event.action) {
            // Play stores the color and marks a filter selected. It fades a hidden overlay in from
            // transparent over 800 ms, or recolors a shown one, then clears any timed pause and
            // the schedule override.
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_PLAY_FILTER": {
                PrefsEditor.putBoolean(prefs, "filter_selected", true);
                int color = (Integer) event.data;
                prefs.edit().putInt("filter_color", color).apply();
                if (!isOverlayShown()) {
                    if (!FeatureChecker.isOverlayAllowed(this)) {
                        // Without overlay permission, openAppIfNotStarted is called and
                        // filter_played_service is left unchanged.
                        MonitorCallback.openAppIfNotStarted(this);
                    } else {
                        // Recorded before the window is added, so a sticky restart replays the
                        // filter.
                        prefs.edit().putBoolean("filter_played_service", true).apply();
                        addOverlayView();
                        FilterUtils.animateColorChange(overlayView, 800, 0, color);
                        notificationHelper.refreshNotification();
                    }
                } else {
                    FilterUtils.animateBackgroundColor(overlayView, 800, color);
                    // The filter played may be another one than the one shown: its name titles the notification.
                    notificationHelper.refreshNotification();
                }
                updateWidgets();
                requestTileUpdate(this);
                if (pauseTimer != null) {
                    pauseTimer.cancel();
                    pauseTimer = null;
                }
                AppPreferences.getInstance(getApplicationContext()).setScheduleOverridden(false);
                break;
            }
            case "com.lannero.screenfilterlibrary.util.FILTER_LIST_EMPTY": {
                prefs.edit().putBoolean("filter_selected", false).apply();
                updateWidgets();
                requestTileUpdate(this);
                fadeOutOverlay();
                notificationHelper.refreshNotification();
                break;
            }
            case "com.lannero.screenfilterlibrary.util.NOTIFICATION_PAUSE_FILTER": {
                fadeOutOverlay();
                updateWidgets();
                requestTileUpdate(this);
                // With an active schedule, pausing marks the schedule overridden; PAUSE_60_PRESSED
                // does the same, and playing clears it.
                if (FilterUtils.hasActiveSchedule(getApplicationContext())) {
                    AppPreferences.getInstance(getApplicationContext()).setScheduleOverridden(true);
                }
                break;
            }
            case "com.lannero.screenfilterlibrary.util.SAVE_DIALOG_NEGATIVE":
            case "com.lannero.screenfilterlibrary.util.FILTER_REMOVED": {
                // A flag of 1 clears the selection and ends the case here. Any other value falls
                // through to EDIT_PRESSED and then into the color case, where the same data is
                // used as the color; FILTER_REMOVED with 0 thus stores filter_color 0.
                if ((Integer) event.data == 1) {
                    PrefsEditor.putBoolean(prefs, "filter_selected", false);
                    notificationHelper.refreshNotification();
                    updateWidgets();
                    requestTileUpdate(this);
                    break;
                }
            }  // Allow other cases to execute
            // With no break, EDIT_PRESSED refreshes the notification and then also runs the color
            // update below.
            case "com.lannero.screenfilterlibrary.util.EDIT_PRESSED":
                notificationHelper.refreshNotification();
            case "com.lannero.screenfilterlibrary.util.PALETTE_TILE_CHANGED":
            case "com.lannero.screenfilterlibrary.util.FILTER_CREATED":
            case "com.lannero.screenfilterlibrary.util.FILTER_LIST_CHANGED":
            case "com.lannero.screenfilterlibrary.util.CONTROLS_MODE_CHANGED":
            case "com.lannero.screenfilterlibrary.util.FILTER_REVERTED": {
                // Stores the color and animates a shown overlay to it over 800 ms; a hidden
                // overlay only keeps the stored color for the next play, and the tile is not
                // refreshed.
                int color = (Integer) event.data;
                prefs.edit().putInt("filter_color", color).apply();
                if (isOverlayShown())
                    FilterUtils.animateBackgroundColor(overlayView, 800, color);
                updateWidgets();
                break;
            }
            case "com.lannero.screenfilterlibrary.util.SLIDER_PROGRESS_CHANGED": {
                // Slider changes are applied at once, with no animation, so the overlay follows
                // the drag; the background is set even while the overlay is hidden.
                prefs.edit().putInt("filter_color", (Integer) event.data).apply();
                int colorInt = (Integer) event.data;
                overlayView.setBackgroundColor(isAccessibilityRestricted(overlayView.getContext())
                        ? FilterUtils.adjustAlphaForTouch(overlayView.getContext(), colorInt)
                        : colorInt);
                break;
            }
            case "com.lannero.screenfilterlibrary.util.PRO_UNLOCKED":
                notificationHelper.refreshNotification();
                updateWidgets();
                requestTileUpdate(this);
                break;
            case "com.lannero.screenfilterlibrary.util.LANGUAGE_CHANGED": {
                // data is handed to setAppLocale, and the notification is then rebuilt.
                FilterUtils.setAppLocale(getApplicationContext(), (Integer) event.data);
                notificationHelper.refreshNotification();
                break;
            }
            case "com.lannero.screenfilterlibrary.util.PAUSE_60_PRESSED": {
                if (pauseTimer != null) pauseTimer.cancel();  // a new pause replaces the one before
                // Only the newest timer is kept in pauseTimer, so PLAY and onDestroy can cancel
                // it; this case does not itself fade the overlay.
                pauseTimer = new TimedActionTimer(this).start();
                if (FilterUtils.hasActiveSchedule(getApplicationContext())) {
                    AppPreferences.getInstance(getApplicationContext()).setScheduleOverridden(true);
                }
                break;
            }
        }
    }

    public boolean isOverlayShown() {
        // isShown is true only while the view is attached and visible, so it tracks whether
        // addOverlayView succeeded and removeOverlay has not run since.
        return overlayView != null && overlayView.isShown();
    }

    public void fadeOutOverlay() {
        if (isOverlayShown()) {

            // Cleared so a sticky restart does not replay a paused filter.
            PrefsEditor.putBoolean(prefs, "filter_played_service", false);

            FilterUtils.animateBackgroundColor(overlayView, 300, 0);

            // After the 300 ms fade to transparent, a DelayedAction built with this service runs
            // on the current thread's looper.
            new Handler().postDelayed(new DelayedAction(18, this), 300);
            notificationHelper.refreshNotification();
        }
    }

    public void removeOverlay() {
        // Detaches synchronously, so isOverlayShown is false once this returns; it throws if the
        // view is not attached.
        windowManager.removeViewImmediate(overlayView);
        AppPreferences appPrefs = AppPreferences.getInstance(OverlayService.this);
        // Each removal stores the current usage time under overlayTime.
        appPrefs.preferences.edit().putLong("overlayTime", appPrefs.getCurrentUsageTime()).apply();
        appPrefs.markOverlayShown();
    }

    public void updateWidgets() {
        WidgetBigProviderReceiver.requestWidgetUpdate(getBaseContext());
        WidgetSmallProviderReceiver.requestWidgetUpdate(getBaseContext());
    }

    /**
     * Builds and refreshes the foreground notification; it is created in onCreate, and every other
     * method assumes it is non-null.
     */
    public MonitorCallback notificationHelper;

    // TILE

    public static void requestTileUpdate(OverlayService overlayService) {
        // Quick Settings tiles exist from Android 7. Requesting listening state makes the system
        // call TileIconService.onStartListening so the tile redraws; an IllegalArgumentException
        // from the request is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                TileServiceHelper.requestListeningState(overlayService, new ComponentName(overlayService, TileIconService.class));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    // ACCESSIBILITY

    public static boolean isAccessibilityServiceEnabled(Context context) {
        // The setting lists enabled services as flattened component names joined by ':', such as
        // "pkg/.A:pkg/.B". The method is true only if one entry unflattens to this class; an unset
        // setting or unparsable entries count as not enabled.
        ComponentName expectedService = new ComponentName(context, OverlayService.class);
        String enabledServicesSetting = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabledServicesSetting == null) {
            return false;
        }
        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);
        while (colonSplitter.hasNext()) {
            String enabledServiceString = colonSplitter.next();
            ComponentName enabledService = ComponentName.unflattenFromString(enabledServiceString);
            if (enabledService != null && enabledService.equals(expectedService)) {
                return true;
            }
        }
        return false;
    }

    // True on Android 12+ while this accessibility service is not enabled; the overlay then has to respect the touch-obscuring opacity limit.
    public static boolean isAccessibilityRestricted(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isAccessibilityServiceEnabled(context);
    }
}
