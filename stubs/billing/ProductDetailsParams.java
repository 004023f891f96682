/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
 */
package billing;

import builder.ProductDetailsParamsBuilder;

public final class ProductDetailsParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductDetailsParams(ProductDetailsParamsBuilder builder) {
        productDetails = builder.productDetails;
        offerToken = builder.offerToken;
    }
}
