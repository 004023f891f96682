/*
 * Stand-in for Firebase Performance's app-start trace (firebase-perf is not served here): it
 * keeps, in memory, the time each launcher phase of an activity was last reached, and sends
 * nothing anywhere.
 */
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public final class AppStartTrace {
    /** "activity class name/phase" to System.currentTimeMillis() when that phase began. */
    public static final Map<String, Long> phaseTimes = new HashMap<>();

    private AppStartTrace() {
    }

    public static void setLauncherActivityOnCreateTime(String activity) {
        phaseTimes.put(activity + "/onCreate", System.currentTimeMillis());
    }

    public static void setLauncherActivityOnStartTime(String activity) {
        phaseTimes.put(activity + "/onStart", System.currentTimeMillis());
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
        phaseTimes.put(activity + "/onResume", System.currentTimeMillis());
    }
}
