/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
 */
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class RegularImmutableList {
    public static final List<com.android.billingclient.api.Purchase> EMPTY = Collections.emptyList();
}
