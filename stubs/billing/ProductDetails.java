/*
 * Stand-in for Google Play Billing (com.android.billingclient), under the names of its internals
 * that app.filter.BillingManager calls. This host has no Play Store: the client never connects,
 * so nothing can be bought or restored and the app stays unpaid.
 */
package billing;

import org.json.JSONException;
import org.json.JSONObject;

/** A product as the store describes it in JSON. */
public final class ProductDetails {
    public final JSONObject parsedJson;
    public final String productId;
    public final OneTimeOffer oneTimePurchaseOfferDetails;

    public ProductDetails(String json) throws JSONException {
        parsedJson = new JSONObject(json);
        productId = parsedJson.getString("productId");
        JSONObject offer = parsedJson.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimePurchaseOfferDetails = offer == null ? null : new OneTimeOffer(offer.optString("offerIdToken", null));
    }

    public static final class OneTimeOffer {
        public final String offerToken;

        OneTimeOffer(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
