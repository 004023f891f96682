/*
 * Static wrappers around newer platform APIs: package checksum requests, fields of media-metrics
 * track change events, the playback metrics player name and version, and expedited jobs. Each
 * method forwards its arguments to one platform call, with fixed values where shown, so callers
 * reach these APIs through one class.
 */
package compat;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class MediaCompat {

    /**
     * Split APKs are left out (false), 8 is passed as the required checksum-type mask, and results
     * arrive on listener; throws NameNotFoundException for an unknown package.
     */
    public static void requestChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, PackageManager.OnChecksumsReadyListener listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static void setTrackStateActive(android.media.metrics.TrackChangeEvent.Builder builder) {
        // TRACK_STATE_ON marks the track as active; setTrackStateInactive below sets the OFF
        // counterpart on the same builder.
        builder.setTrackState(android.media.metrics.TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setLanguageRegion(android.media.metrics.TrackChangeEvent.Builder builder, String languageRegion) {
        // The region string is passed through unchecked.
        builder.setLanguageRegion(languageRegion);
    }

    /**
     * Behaves exactly like requestChecksums, with the same flag, mask and exceptions.
     */
    public static void requestChecksumsSecondary(PackageManager packageManager, String packageName, ArrayList trustedInstallers, PackageManager.OnChecksumsReadyListener listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static android.media.metrics.PlaybackMetrics.Builder setPlayerName(android.media.metrics.PlaybackMetrics.Builder builder) {
        // The player name is a fixed string rather than taken from the caller, and the builder is
        // returned so calls can chain.
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void setExpedited(JobInfo.Builder builder) {
        // Passes true, so this wrapper cannot clear the expedited flag.
        builder.setExpedited(true);
    }

    /**
     * Behaves exactly like requestChecksums as well.
     */
    public static void requestChecksumsTertiary(PackageManager packageManager, String packageName, ArrayList trustedInstallers, PackageManager.OnChecksumsReadyListener listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static void setTrackStateInactive(android.media.metrics.TrackChangeEvent.Builder builder) {
        builder.setTrackState(android.media.metrics.TrackChangeEvent.TRACK_STATE_OFF);
    }

    public static void setVideoFrameRate(android.media.metrics.TrackChangeEvent.Builder builder, float frameRate) {
        // The frame rate is forwarded as given, with no range check here.
        builder.setVideoFrameRate(frameRate);
    }

    public static void setAudioSampleRate(android.media.metrics.TrackChangeEvent.Builder builder, int sampleRate) {
        // The sample rate is forwarded as given, in the builder's units.
        builder.setAudioSampleRate(sampleRate);
    }

    public static void setLanguage(android.media.metrics.TrackChangeEvent.Builder builder, String language) {
        // The language string is passed through unchecked.
        builder.setLanguage(language);
    }

    public static android.media.metrics.PlaybackMetrics.Builder setPlayerVersion(android.media.metrics.PlaybackMetrics.Builder builder) {
        // The version is a fixed string, and the builder is returned for chaining like
        // setPlayerName.
        return builder.setPlayerVersion("1.9.0");
    }
}
