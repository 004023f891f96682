/*
 * Google Play Billing (com.android.billingclient:billing 7.1.1): the library internals that R8
 * inlined into app.filter.BillingManager, under the names it calls, carried out through the
 * library's public API. This host has no Play Store, so the client never connects: nothing can be
 * bought or restored and the app stays unpaid.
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
