/*
 * Bundles a job configuration, a ComponentName for SystemJobService and the z flag, kept as
 * allowOverride, into one final object.
 */
package compat;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import work.AppLogger;
import work.JobConfig;

public final class SystemJobInfoConverter {
    /**
     * The tag is created once, when the class loads.
     */
    public static final String TAG = AppLogger.createTag("SystemJobInfoConverter");
    public final ComponentName componentName;
    public final JobConfig configuration;
    public final boolean allowOverride;

    public SystemJobInfoConverter(Context context, JobConfig configuration, boolean z) {
        this.configuration = configuration;
        Context applicationContext = context.getApplicationContext();
        // The component is built from the application context, so it names this app's package.
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
        this.allowOverride = z;
    }
}
