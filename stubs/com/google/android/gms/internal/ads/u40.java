/*
 * Compile-level stand-in for a library internal that only the unused kinds of
 * app.filter.FilterManager name (nothing builds those kinds): datatransport's event builder.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

import u4.h_2;
import u4.m_2;

public final class u40 {
    public String a;
    public Object b;
    public m_2 c;
    public long d;
    public long e;
    public Map f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;

    public h_2 b() {
        return new h_2();
    }
}
