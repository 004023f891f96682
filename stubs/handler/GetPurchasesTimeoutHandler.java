/*
 * Google Play Billing (com.android.billingclient:billing 7.1.1): the library internals that R8
 * inlined into app.filter.BillingManager, under the names it calls, carried out through the
 * library's public API. This host has no Play Store, so the client never connects: nothing can be
 * bought or restored and the app stays unpaid.
 */
package handler;

import java.util.Collections;

import billing.BillingClientImpl;
import task.ResponseTimeoutTask;

/** The purchases query timed out: the task gets an empty result. */
public final class GetPurchasesTimeoutHandler implements Runnable {
    public final ResponseTimeoutTask task;

    public GetPurchasesTimeoutHandler(BillingClientImpl client, int kind, ResponseTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.onResult(Collections.emptyList());
    }
}
