package compat;

import android.app.job.JobInfo;
import android.media.LoudnessCodecController;

import com.google.android.gms.internal.ads.DirectExecutor;

public abstract class LoudnessCompat {

    /**
     * sessionId is the audio session id; DirectExecutor.INSTANCE fills the executor argument and
     * codec callbacks go to codecListener.
     */
    public static LoudnessCodecController createLoudnessCodecController(int sessionId, LoudnessCodecController.OnLoudnessCodecUpdateListener codecListener) {
        return LoudnessCodecController.create(sessionId, DirectExecutor.INSTANCE, codecListener);
    }

    /**
     * The string becomes the trace tag recorded for the job.
     */
    public static void setTraceTag(JobInfo.Builder builder, String traceTag) {
        builder.setTraceTag(traceTag);
    }
}
