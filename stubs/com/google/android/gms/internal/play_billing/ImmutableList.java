/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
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
