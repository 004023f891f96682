package callback;

import java.util.List;

import app.ads.BaseAdActivity;
import app.filter.BillingManager;
import billing.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lannero.nightshift.activity.IntroActivity;

/**
 * The billing and consent callbacks, one class; kind picks the owner and the action: 27 the
 * billing connection (BillingManager), 5 the restored purchases (the upgrade screen), 7 the end of
 * a consent request (the intro).
 */
public final class ServiceCallback implements Runnable {
    public final int kind;
    public final Object owner;

    public ServiceCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Connected: the products are queried. Otherwise the code and message are kept for the screens. */
    public void onBillingSetupFinished(BillingResult result) {
        BillingManager manager = (BillingManager) owner;
        manager.setResponseCode(result.responseCode);
        if (result.responseCode == 0) {
            manager.queryProductDetails();
        } else {
            manager.setLastError(result.debugMessage);
        }
    }

    /** Nothing retries a lost connection; the next screen makes a new client. */
    public void onBillingServiceDisconnected() {
    }

    /** Restore: owned purchases go through the same check as a new purchase. */
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        ((BaseAdActivity) owner).getIabHelper().handlePurchases(result, purchases);
    }

    /** The consent request ended: the intro shows its steps' state again. */
    @Override
    public void run() {
        ((IntroActivity) owner).refreshPermissionStatus();
    }
}
