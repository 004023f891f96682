/*
 * Google Play Billing (com.android.billingclient:billing 7.1.1): the library internals that R8
 * inlined into app.filter.BillingManager, under the names it calls, carried out through the
 * library's public API. This host has no Play Store, so the client never connects: nothing can be
 * bought or restored and the app stays unpaid.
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
