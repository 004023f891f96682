/*
 * Google Play Billing (com.android.billingclient:billing 7.1.1): the library internals that R8
 * inlined into app.filter.BillingManager, under the names it calls, carried out through the
 * library's public API. This host has no Play Store, so the client never connects: nothing can be
 * bought or restored and the app stays unpaid.
 */
package config;

public final class PendingPurchasesConfig {
    public final int flags;

    public PendingPurchasesConfig(int flags) {
        this.flags = flags;
    }
}
