/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
 */
package billing;

import android.content.Context;

import client.BillingClientBuilder;
import config.PendingPurchasesConfig;

public class BillingClientImplLegacy extends BillingClientImpl {
    public BillingClientImplLegacy(PendingPurchasesConfig config, Context context, Object listener, BillingClientBuilder builder) {
        super(config, context, listener, builder);
    }

    public BillingClientImplLegacy(PendingPurchasesConfig config, Context context, BillingClientBuilder builder) {
        super(config, context, builder);
    }
}
