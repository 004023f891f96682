/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the analytics measurement client.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public final class k1_2 {
    public ArrayList c;
    public MeasurementManager f;

    public void c(x0_2 task) {
    }
}
