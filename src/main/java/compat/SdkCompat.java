/*
 * Static wrappers over newer platform APIs: the audio track context, topics request builders,
 * broadcast identity sharing, a job scheduler namespace, and broadcasts sent with options.
 */
package compat;

import android.adservices.topics.GetTopicsRequest;
import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;

public abstract class SdkCompat {

    public static void setAudioTrackContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new android.adservices.topics.GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder setAdsSdkName(GetTopicsRequest.Builder builder) {
        // The SDK name is fixed here, so callers cannot supply their own.
        return builder.setAdsSdkName("com.google.android.gms.ads");
    }

    public static BroadcastOptions setShareIdentityEnabled(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static JobScheduler forNamespace(JobScheduler jobScheduler) {
        // Jobs scheduled through the returned scheduler live in the fixed
        // androidx.work.systemjobscheduler namespace, kept apart from the app's default namespace.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // The null permission lets any receiver get the broadcast; bundle carries the broadcast
        // options.
        context.sendBroadcast(intent, null, bundle);
    }
}
