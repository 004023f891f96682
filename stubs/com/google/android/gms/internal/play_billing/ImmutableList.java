/*
 * Google Play Billing (com.android.billingclient:billing 7.1.1): the library internals that R8
 * inlined into app.filter.BillingManager, under the names it calls, carried out through the
 * library's public API. This host has no Play Store, so the client never connects: nothing can be
 * bought or restored and the app stays unpaid.
 */
package com.google.android.gms.internal.play_billing;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ImmutableList {
    public static final Iterator<Object> EMPTY_ITERATOR = Collections.emptyIterator();

    public static <E> List<E> copyOf(Collection<E> items) {
        return List.copyOf(items);
    }
}
