package compat;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.ads.re;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

/**
 * Static wrappers that each make one platform call, for media metrics, job and checksum APIs
 * present only on newer API levels.
 */
public abstract class MediaCompat {

    /**
     * Split APKs are left out (false), 8 is passed as the required checksum-type mask, and results
     * arrive on reVar; throws NameNotFoundException for an unknown package.
     */
    public static void requestChecksums(PackageManager packageManager, String str, ArrayList arrayList, re reVar) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, reVar);
    }

    public static void setTrackStateActive(android.media.metrics.TrackChangeEvent.Builder builder) {
        // Track state 1 is TrackChangeEvent.TRACK_STATE_ON.
        builder.setTrackState(1);
    }

    public static void setLanguageRegion(android.media.metrics.TrackChangeEvent.Builder builder, String string) {
        builder.setLanguageRegion(string);
    }

    /**
     * Same call and arguments as requestChecksums.
     */
    public static void requestChecksumsSecondary(PackageManager packageManager, String str, ArrayList arrayList, re reVar) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, reVar);
    }

    public static android.media.metrics.PlaybackMetrics.Builder setPlayerName(android.media.metrics.PlaybackMetrics.Builder builder) {
        // Playback metrics always report this fixed player name, paired with the fixed version in
        // setPlayerVersion.
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * Same call and arguments as requestChecksums.
     */
    public static void requestChecksumsTertiary(PackageManager packageManager, String str, ArrayList arrayList, re reVar) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, reVar);
    }

    public static void setTrackStateInactive(android.media.metrics.TrackChangeEvent.Builder builder) {
        // Track state 0 is TrackChangeEvent.TRACK_STATE_OFF.
        builder.setTrackState(0);
    }

    public static void setVideoFrameRate(android.media.metrics.TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }

    public static void setAudioSampleRate(android.media.metrics.TrackChangeEvent.Builder builder, int i) {
        builder.setAudioSampleRate(i);
    }

    public static void setLanguage(android.media.metrics.TrackChangeEvent.Builder builder, String string) {
        builder.setLanguage(string);
    }

    public static android.media.metrics.PlaybackMetrics.Builder setPlayerVersion(android.media.metrics.PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.9.0");
    }
}
