package compat;

import android.app.job.JobInfo;
import android.media.LoudnessCodecController;

import com.google.android.gms.internal.ads.ad1;
import com.google.android.gms.internal.ads.l12;

public abstract class LoudnessCompat {

    /**
     * sessionId is the audio session id; ad1.INSTANCE fills the executor argument and codec callbacks go
     * to codecListener.
     */
    public static LoudnessCodecController createLoudnessCodecController(int sessionId, l12 codecListener) {
        return LoudnessCodecController.create(sessionId, ad1.INSTANCE, codecListener);
    }

    /**
     * The string becomes the trace tag recorded for the job.
     */
    public static void setTraceTag(JobInfo.Builder builder, String traceTag) {
        builder.setTraceTag(traceTag);
    }
}
