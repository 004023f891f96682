/*
 * Google Play Billing (com.android.billingclient:billing 7.1.1): the library internals that R8
 * inlined into app.filter.BillingManager, under the names it calls, carried out through the
 * library's public API. This host has no Play Store, so the client never connects: nothing can be
 * bought or restored and the app stays unpaid.
 */
package timeout;

import java.util.concurrent.Callable;

import billing.BillingClientImpl;
import task.ResponseTimeoutTask;

/** Asks the store for the owned purchases. */
public final class GetPurchasesTimeoutCallable implements Callable<Void> {
    public final BillingClientImpl client;
    public final ResponseTimeoutTask task;

    public GetPurchasesTimeoutCallable(BillingClientImpl client, ResponseTimeoutTask task) {
        this.client = client;
        this.task = task;
    }

    @Override
    public Void call() {
        client.queryPurchases(task);
        return null;
    }
}
