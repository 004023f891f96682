/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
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
