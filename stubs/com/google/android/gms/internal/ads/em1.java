/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): an unexpected-person error; and the
 * outlined append of app.core.LibraryVersion's toString.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public final class em1 {
    public static RuntimeException k(Iterator iterator) {
        return new IllegalStateException();
    }

    /** Appends value and then suffix to builder, and returns the whole text. */
    public static String o(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
