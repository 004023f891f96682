/*
 * Google Play Billing (com.android.billingclient:billing 7.1.1): the library internals that R8
 * inlined into app.filter.BillingManager, under the names it calls, carried out through the
 * library's public API. This host has no Play Store, so the client never connects: nothing can be
 * bought or restored and the app stays unpaid.
 */
package billing;

import org.json.JSONObject;

/** The library's product; its JSON is the library's own, so only an empty one is at hand here. */
public final class ProductDetails {
    public final com.android.billingclient.api.ProductDetails details;
    public final JSONObject parsedJson = new JSONObject();
    public final String productId;
    public final OneTimeOffer oneTimePurchaseOfferDetails;

    public ProductDetails(com.android.billingclient.api.ProductDetails details) {
        this.details = details;
        productId = details.getProductId();
        oneTimePurchaseOfferDetails = details.getOneTimePurchaseOfferDetails() == null ? null : new OneTimeOffer();
    }

    /** The library fills a one-time product's offer token itself. */
    public static final class OneTimeOffer {
        public final String offerToken = null;
    }
}
