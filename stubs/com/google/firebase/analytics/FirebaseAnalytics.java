/*
 * Stand-in for Firebase Analytics (Firebase is not served): it keeps the logged events in memory.
 */
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public synchronized void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
    }
}
