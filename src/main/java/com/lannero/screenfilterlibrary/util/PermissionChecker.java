package com.lannero.screenfilterlibrary.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether the old overlay service may add its window: the app may draw over other apps. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean hasPermissions(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
