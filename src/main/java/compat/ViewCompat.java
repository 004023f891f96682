/*
 * Static wrappers over newer platform APIs: async handlers, locale digit strings, package version
 * codes, job networks, icon fields, display cutout insets, view configuration values and text
 * layout settings. Each method makes one platform call and returns its result, except
 * setFirstBaselineToTopHeight, which only sets a value. The Object-typed icon methods cast to Icon
 * first.
 */
package compat;

import android.app.job.JobParameters;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Network;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class ViewCompat {

    public static Handler createAsyncHandler(Looper looper) {
        // Messages on an async handler are not held back by synchronization barriers, so they may
        // run ahead of pending layout and draw work.
        return Handler.createAsync(looper);
    }

    public static Handler createAsyncHandlerForLooper(Looper looper) {
        // Same as createAsyncHandler.
        return Handler.createAsync(looper);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols decimalFormatSymbols) {
        // Returns the locale's ten digit strings, zero through nine.
        return decimalFormatSymbols.getDigitStrings();
    }

    public static long getLongVersionCode(PackageInfo packageInfo) {
        // The long version code keeps versionCode in the lower 32 bits and the major version in
        // the upper 32 bits.
        return packageInfo.getLongVersionCode();
    }

    public static Network getNetwork(JobParameters jobParameters) {
        // Null when the job has no usable network.
        return jobParameters.getNetwork();
    }

    /**
     * icon must be an Icon; the resource id and package are only defined for resource icons, and
     * other icon types throw.
     */
    public static int getIconResId(Object icon) {
        return ((Icon) icon).getResId();
    }

    public static String getIconResPackage(Object icon) {
        // Has the same precondition as getIconResId.
        return ((Icon) icon).getResPackage();
    }

    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        // Insets from DisplayCutout are in pixels, as are those of the three methods below.
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
        // The slop is already scaled for the display density.
        return viewConfiguration.getScaledHoverSlop();
    }

    public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView appCompatTextView) {
        return appCompatTextView.getTextMetricsParams();
    }

    /**
     * icon must be an Icon, or the cast throws ClassCastException.
     */
    public static int getIconType(Object icon) {
        return ((Icon) icon).getType();
    }

    public static Uri getIconUri(Object icon) {
        // Meaningful only for URI-based icons; icon must be an Icon, or the cast throws.
        return ((Icon) icon).getUri();
    }

    /**
     * height is in pixels and sets the distance from the top of the view to the first baseline.
     */
    public static void setFirstBaselineToTopHeight(TextView textView, int height) {
        textView.setFirstBaselineToTopHeight(height);
    }

    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration viewConfiguration) {
        // Reports the platform's setting for showing menu shortcuts when a hardware keyboard is
        // present.
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
