/*
 * An R8-merged holder: for the unused kinds of app.filter.FilterManager (nothing builds those
 * kinds) datatransport's event builder, a compile-level stand-in; for ProUpgradeActivity its view
 * binding (viewbinding is not served), a = root, b = restore, c = upgrade, d = close,
 * e = offer-ends row, f = confetti, g = confetti header, h = page indicator, i = pager,
 * j = subscription description.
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
    public Object h;
    public Object i;
    public Object j;

    public h_2 b() {
        return new h_2();
    }
}
