package listener;

import billing.BillingResult;

/** The acknowledge result of a granted purchase; the grant does not wait for it. */
public final class AcknowledgeCallback {
    public final int kind;

    public AcknowledgeCallback(int kind) {
        this.kind = kind;
    }

    public void onAcknowledgePurchaseResponse(BillingResult result) {
    }
}
