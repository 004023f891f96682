/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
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
