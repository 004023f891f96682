/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): an unexpected-person error.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public final class em1 {
    public static RuntimeException k(Iterator iterator) {
        return new IllegalStateException();
    }
}
