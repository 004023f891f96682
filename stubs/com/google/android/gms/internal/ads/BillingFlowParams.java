/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import billing.ProductDetailsParams;
import config.SubscriptionUpdateParams;

public final class BillingFlowParams {
    public boolean hasPackageName;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public ArrayList<Object> skuDetailsList;
    public List<ProductDetailsParams> productDetailsParamsList;
}
