/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import acknowledge.AcknowledgeParams;
import callback.ServiceCallback;
import client.BillingClientBuilder;
import com.google.android.gms.internal.ads.BillingFlowParams;
import config.PendingPurchasesConfig;
import listener.AcknowledgeCallback;
import request.QueryProductDetailsParams;
import task.ProductDetailsCallback;

public class BillingClientImpl {
    /** BILLING_UNAVAILABLE: there is no Play Store to bind to. */
    static final BillingResult UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");
    /** SERVICE_DISCONNECTED: a call made before a connection. */
    static final BillingResult DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public boolean isReady;
    final Object listener;

    public BillingClientImpl(PendingPurchasesConfig config, Context context, Object listener, BillingClientBuilder builder) {
        this.listener = listener;
    }

    public BillingClientImpl(PendingPurchasesConfig config, Context context, BillingClientBuilder builder) {
        this(config, context, null, builder);
    }

    public void startConnection(ServiceCallback callback) {
        callback.onBillingSetupFinished(UNAVAILABLE);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return isReady ? UNAVAILABLE : DISCONNECTED;
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeCallback callback) {
        callback.onAcknowledgePurchaseResponse(DISCONNECTED);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsCallback callback) {
        callback.onProductDetailsResponse(DISCONNECTED, Collections.emptyList());
    }

    public Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public ExecutorService backgroundExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    public void logFailure(int reason, int operation, BillingResult result) {
    }

    public BillingResult serviceTimeoutResult() {
        return new BillingResult(-3, "Timeout communicating with service.");
    }

    /** Runs the call on the executor; onTimeout runs on the handler if it has not ended by then. */
    public static Future<?> withTimeout(Callable<?> call, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future<?> future = executor.submit(call);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }
}
