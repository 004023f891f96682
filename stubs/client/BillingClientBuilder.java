/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
 */
package client;

import android.content.Context;

import config.PendingPurchasesConfig;

public final class BillingClientBuilder {
    public final Context context;
    public PendingPurchasesConfig pendingPurchasesConfig;
    public Object listener;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    /** The legacy client is for alternative-billing set-ups, which this app has none of. */
    public boolean useLegacyClient() {
        return false;
    }
}
