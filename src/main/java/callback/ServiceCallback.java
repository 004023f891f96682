package callback;

import android.content.SharedPreferences;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.ads.BaseAdActivity;
import app.filter.BillingManager;

/**
 * The billing and consent callbacks, one class; kind picks the owner and the action: 27 the
 * billing connection (BillingManager), 15 the product details (BillingManager), 25 the
 * acknowledge result, 5 the restored purchases (ProUpgradeActivity).
 */
public final class ServiceCallback implements BillingClientStateListener, ProductDetailsResponseListener,
        AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    public final int kind;
    public final Object owner;

    public ServiceCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Connected: the products are queried. Otherwise the code and message are kept for the screens. */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingManager manager = (BillingManager) owner;
        manager.setResponseCode(result.getResponseCode());
        if (result.getResponseCode() == 0) {
            manager.queryProductDetails();
        } else {
            manager.setLastError(result.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // 2: billing service unavailable
        ((BillingManager) owner).setResponseCode(2);
    }

    /** Keeps the products for launchPurchase and their prices for the offer notification. */
    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        BillingManager manager = (BillingManager) owner;
        if (result.getResponseCode() != 0) {
            manager.setResponseCode(result.getResponseCode());
            return;
        }
        manager.setProductDetailsList(details);
        SharedPreferences.Editor editor = ((SharedPreferences) manager.getPrefs().preferences).edit();
        for (ProductDetails product : details) {
            ProductDetails.OneTimePurchaseOfferDetails offer = product.getOneTimePurchaseOfferDetails();
            if (offer == null) continue;
            String name = product.getProductId().equals("eyeshield.pro") ? "current"
                    : product.getProductId().equals("eyeshield.pro.base") ? "base" : "timed";
            editor.putString(name + "Price", offer.getFormattedPrice()).putLong(name + "PriceInMicros", offer.getPriceAmountMicros());
        }
        editor.apply();
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        // The purchase is already granted; nothing waits for the acknowledgement.
    }

    /** Restore: owned purchases go through the same check as a new purchase. */
    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        ((BaseAdActivity) owner).getIabHelper().handlePurchases(result, purchases);
    }
}
