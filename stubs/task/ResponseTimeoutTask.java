/*
 * Google Play Billing (com.android.billingclient:billing 7.1.1): the library internals that R8
 * inlined into app.filter.BillingManager, under the names it calls, carried out through the
 * library's public API. This host has no Play Store, so the client never connects: nothing can be
 * bought or restored and the app stays unpaid.
 */
package task;

import java.util.List;

import app.filter.BillingManager;
import billing.BillingResult;
import callback.ServiceCallback;
import com.android.billingclient.api.Purchase;

/** Hands the owned purchases to the caller's callback. */
public final class ResponseTimeoutTask {
    public final ServiceCallback callback;

    public ResponseTimeoutTask(BillingManager manager, int kind, ServiceCallback callback) {
        this.callback = callback;
    }

    public void onResult(List<Purchase> purchases) {
        callback.onQueryPurchasesResponse(new BillingResult(0, ""), purchases);
    }
}
