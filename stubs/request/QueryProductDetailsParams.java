/*
 * Google Play Billing (com.android.billingclient:billing 7.1.1): the library internals that R8
 * inlined into app.filter.BillingManager, under the names it calls, carried out through the
 * library's public API. This host has no Play Store, so the client never connects: nothing can be
 * bought or restored and the app stays unpaid.
 */
package request;

import java.util.List;

import billing.Product;
import query.ProductDetailsRequestBuilder;

public final class QueryProductDetailsParams {
    public final List<Product> productList;

    public QueryProductDetailsParams(ProductDetailsRequestBuilder builder) {
        productList = builder.productList;
    }
}
