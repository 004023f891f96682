/*
 * Stand-in for Firebase Remote Config's settings builder (Firebase is not served): x is the
 * minimum fetch interval in seconds.
 */
package com.google.android.gms.internal.ads;

public final class e2_2 {
    public long x;
}
