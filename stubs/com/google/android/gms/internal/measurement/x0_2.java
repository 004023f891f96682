/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): a queued analytics registration.
 */
package com.google.android.gms.internal.measurement;

public final class x0_2 implements Runnable {
    public x0_2(k1_2 client, h1_2 wrapper, int kind) {
    }

    @Override
    public void run() {
    }
}
