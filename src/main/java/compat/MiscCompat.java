/*
 * Thin static wrappers over newer platform APIs for audio volume, precomputed text parameters, job
 * constraints and display cutout layout. Each method makes a single platform call or field write.
 */
package compat;

import android.app.job.JobInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.view.WindowManager;

public abstract class MiscCompat {

    public static int getMinStreamVolume(AudioManager audioManager) {
        // Only the music stream's minimum volume is read; other streams are not covered by this
        // wrapper.
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static PrecomputedText.Params.Builder newPrecomputedParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        // Always passes true, so this wrapper cannot clear the flag.
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        // The given network request is handed to the job builder as its network condition.
        builder.setRequiredNetwork(networkRequest);
    }

    public static void buildPrecomputedParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void getSafeInsetBottomValue(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void setLayoutInDisplayCutoutModeShortEdges(WindowManager.LayoutParams layoutParams) {
        // The window may extend into
        // cutouts on the short edges.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        // The mode is passed through unchecked, so mode must be one of the platform cutout-mode
        // constants.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
