/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
 */
package timeout;

import java.util.Collections;
import java.util.concurrent.Callable;

import billing.BillingClientImpl;
import task.ResponseTimeoutTask;

/** Asks the store for the owned purchases; with no store there are none. */
public final class GetPurchasesTimeoutCallable implements Callable<Void> {
    public final ResponseTimeoutTask task;

    public GetPurchasesTimeoutCallable(BillingClientImpl client, ResponseTimeoutTask task) {
        this.task = task;
    }

    @Override
    public Void call() {
        task.onResult(Collections.emptyList());
        return null;
    }
}
