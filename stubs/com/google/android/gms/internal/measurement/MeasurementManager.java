/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): the remote analytics service.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface MeasurementManager {
    void registerOnMeasurementEventListener(h1_2 listener) throws RemoteException;
}
