package app.filter
/* Build placeholder: stands in while the real class is not in the build yet (build/excluded-sources.txt). */
class BillingManager { fun launchPurchase(source: String) {} }
