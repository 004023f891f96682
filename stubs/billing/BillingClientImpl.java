/*
 * Google Play Billing (com.android.billingclient:billing 7.1.1): the library internals that R8
 * inlined into app.filter.BillingManager, under the names it calls, carried out through the
 * library's public API. This host has no Play Store, so the client never connects: nothing can be
 * bought or restored and the app stays unpaid.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import acknowledge.AcknowledgeParams;
import app.filter.BillingManager;
import callback.ServiceCallback;
import client.BillingClientBuilder;
import com.google.android.gms.internal.ads.BillingFlowParams;
import config.PendingPurchasesConfig;
import listener.AcknowledgeCallback;
import task.ProductDetailsCallback;
import task.ResponseTimeoutTask;

public class BillingClientImpl {
    public final BillingClient client;

    /** The listener (BillingManager) gets the purchase updates. */
    public BillingClientImpl(PendingPurchasesConfig config, Context context, Object listener, BillingClientBuilder builder) {
        // The config and builder arguments are never read: pending purchases are always enabled
        // for one-time products, whatever config holds.
        BillingClient.Builder real = BillingClient.newBuilder(context)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        if (listener != null) {
            real.setListener((result, purchases) -> ((BillingManager) listener).handlePurchases(new BillingResult(result), purchases));
        }
        client = real.build();
    }

    public BillingClientImpl(PendingPurchasesConfig config, Context context, BillingClientBuilder builder) {
        this(config, context, null, builder);
    }

    public void startConnection(ServiceCallback callback) {
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
                callback.onBillingSetupFinished(new BillingResult(result));
            }

            @Override
            public void onBillingServiceDisconnected() {
                callback.onBillingServiceDisconnected();
            }
        });
    }

    public boolean isReady() {
        return client.isReady();
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> products = new ArrayList<>();
        for (ProductDetailsParams product : params.productDetailsParamsList) {
            com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.Builder real =
                    com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product.productDetails.details);
            if (product.offerToken != null) {
                real.setOfferToken(product.offerToken);
            }
            products.add(real.build());
        }
        return new BillingResult(client.launchBillingFlow(activity,
                com.android.billingclient.api.BillingFlowParams.newBuilder().setProductDetailsParamsList(products).build()));
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeCallback callback) {
        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(params.purchaseToken).build(),
                result -> callback.onAcknowledgePurchaseResponse(new BillingResult(result)));
    }

    public void queryProductDetailsAsync(request.QueryProductDetailsParams params, ProductDetailsCallback callback) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Product product : params.productList) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product.productId).setProductType(product.productType).build());
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (result, details) -> {
            List<ProductDetails> found = new ArrayList<>();
            for (com.android.billingclient.api.ProductDetails item : details) {
                found.add(new ProductDetails(item));
            }
            callback.onProductDetailsResponse(new BillingResult(result), found);
        });
    }

    /** The owned one-time purchases go to the task. */
    public void queryPurchases(ResponseTimeoutTask task) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                (result, purchases) -> task.onResult(purchases));
    }

    public Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public ExecutorService backgroundExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    /**
     * The body is empty, so the failure passed here is neither logged nor recorded.
     */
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
