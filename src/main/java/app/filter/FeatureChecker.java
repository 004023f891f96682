package app.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import app.dialog.OverlayDialog;

import com.lannero.nightshift.service.OverlayService;

/**
 * Checks of what the system lets the app do.
 */
public final class FeatureChecker {
    private FeatureChecker() {
    }

    /** The overlay can be drawn: the app may draw over others, or its accessibility service is on. */
    public static boolean isOverlayAllowed(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
                || OverlayService.isAccessibilityServiceEnabled(context);
    }

    /** Opens the system screen where the user lets the app draw over other apps. */
    public static void requestOverlayPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    /**
     * Asks for the overlay permission with OverlayDialog while the app may not draw its filter; a
     * screen already gone (finished, or replaced by a recreated one) shows nothing, and a stopped
     * one waits for the check its next start posts.
     */
    public static void check(FragmentActivity activity) {
        if (!isOverlayAllowed(activity) && !OverlayDialog.isShown && !activity.isFinishing() && !activity.isDestroyed()
                && !activity.getSupportFragmentManager().isStateSaved()) {
            new OverlayDialog().show(activity.getSupportFragmentManager(), null);
        }
    }

    /** From Android 13, asks for the notification permission (request 1001) while it is missing. */
    public static void requestNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !canNotify(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
        }
    }

    public static boolean canNotify(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
    /** The floating-window permission screens of Oppo's ColorOS; the first one that resolves is the device's. */
    public static final java.util.List<Intent> floatingWindowIntents = java.util.Arrays.asList(
            new Intent().setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity"),
            new Intent().setClassName("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity"));

    /** Huawei's protected-apps (before Android 8) and app-launch screens, which let an app run in the background. */
    public static final java.util.List<Intent> protectedAppsIntents = java.util.Arrays.asList(
            new Intent().setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
            new Intent().setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));

    /** Wiko phones stop background apps unless the user exempts them. */
    public static boolean isWikoDevice(Context context) {
        return "wiko".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
