/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.core.Adapter name (nothing builds those kinds): an analytics listener wrapper.
 */
package com.google.android.gms.internal.measurement;

import a8.b_2;

public final class h1_2 {
    public h1_2(b_2 listener) {
    }
}
