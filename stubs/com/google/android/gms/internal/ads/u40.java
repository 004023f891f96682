/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): datatransport's event builder.
 */
package com.google.android.gms.internal.ads;

import u4.h_2;
import u4.m_2;

public final class u40 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public h_2 b() {
        return new h_2();
    }
}
