/*
 * Records a product query's result on the BillingManager. The response code is stored for every
 * reply, but the product list only for code 0, so a failed query leaves the previously stored list
 * in place.
 */
package task;

import java.util.List;

import app.filter.BillingManager;
import billing.BillingResult;
import billing.ProductDetails;

/** Keeps the store's products for launchPurchase; a failed query keeps its response code. */
public final class ProductDetailsCallback {
    public final int kind;
    public final BillingManager manager;

    public ProductDetailsCallback(int kind, BillingManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        manager.setResponseCode(result.responseCode);
        if (result.responseCode == 0) {
            manager.setProductDetailsList(details);
        }
    }
}
