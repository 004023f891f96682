/*
 * Runs a one-time "pro" upgrade purchase through a billing client and unlocks the feature once a
 * verified purchase arrives. The constructor builds the client with this object as its listener
 * and starts the connection. queryProductDetails asks for three in-app products. launchPurchase
 * looks the chosen product up in productDetailsList and opens the purchase flow. Results reach
 * handlePurchases, which checks each purchase and passes it to handleProPurchase to acknowledge it
 * and store the unlock. responseCode is shared state: handlePurchases writes it and launchPurchase
 * reads it to decide how to react when product details are missing.
 */
package app.filter

import acknowledge.AcknowledgeParams
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.view.View
import app.ads.BaseAdActivity
import billing.BillingClientImpl
import billing.BillingClientImplLegacy
import billing.BillingResult
import billing.Product
import billing.ProductDetails
import billing.ProductDetailsParams
import builder.ProductDetailsParamsBuilder
import callback.ServiceCallback
import client.BillingClientBuilder
import com.android.billingclient.api.Purchase
import com.lannero.eyeshield.R
import com.lannero.nightshift.activity.MainActivity
import com.lannero.nightshift.activity.ProUpgradeActivity
import com.google.android.gms.internal.ads.BillingFlowParams
import com.google.android.gms.internal.play_billing.ImmutableList
import com.google.android.gms.internal.play_billing.RegularImmutableList
import config.PendingPurchasesConfig
import config.SubscriptionUpdateParams
import handler.GetPurchasesTimeoutHandler
import listener.AcknowledgeCallback
import org.json.JSONObject
import product.ProductBuilder
import query.ProductDetailsRequestBuilder
import request.QueryProductDetailsParams
import task.ProductDetailsCallback
import task.ResponseTimeoutTask
import timeout.GetPurchasesTimeoutCallable
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet

class BillingManager(val activity: BaseAdActivity) {

    val prefs: AppPreferences = AppPreferences.getInstance(activity)
    val billingClient: BillingClientImpl
    /**
     * Stays null until details are assigned from outside this class. launchPurchase treats null
     * the same as a missing product.
     */
    var productDetailsList: List<ProductDetails?>? = null
    /**
     * Last response code seen by handlePurchases. It starts at 0, and launchPurchase only checks
     * connectivity when it is 2.
     */
    var responseCode: Int = 0
    /**
     * Set to true whenever launchPurchase cannot find a usable product. Nothing in this class
     * clears it.
     */
    var networkError: Boolean = false
    /**
     * Holds the label passed to the latest launchPurchase call.
     */
    var source = ""
    var lastError: String = ""

    init {
        val builder = BillingClientBuilder(activity)
        builder.pendingPurchasesConfig = PendingPurchasesConfig(5)
        // Registering this object as the listener sends purchase updates for the client back to
        // this manager.
        builder.listener = this
        if (builder.listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.pendingPurchasesConfig == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val client: BillingClientImpl
        if (builder.listener != null) {
            val config = builder.pendingPurchasesConfig as PendingPurchasesConfig
            val listener = builder.listener as BillingManager
            // builder.useLegacyClient() alone decides which client implementation is built. Both
            // receive the same config, context, listener and builder.
            client = if (builder.useLegacyClient()) BillingClientImplLegacy(config, activity, listener, builder) else BillingClientImpl(config, activity, listener, builder)
        } else {
            val config = builder.pendingPurchasesConfig as PendingPurchasesConfig
            client = if (builder.useLegacyClient()) BillingClientImplLegacy(config, activity, builder) else BillingClientImpl(config, activity, builder)
        }
        billingClient = client
        // The connection starts as soon as the manager exists. Later calls depend on it, and
        // queryPurchases does nothing until the client reports ready.
        billingClient.startConnection(ServiceCallback(27, this))
    }

    fun launchPurchase(source: String) {
        this.source = source
        // Uses the timed product when the timed pro option is active in preferences, and the plain
        // pro product otherwise.
        val sku = if (!prefs.isTimedProActivated) "eyeshield.pro" else "eyeshield.pro.timed"
        var product: ProductDetails? = null
        if (productDetailsList != null) {
            val iter = productDetailsList!!.iterator()
            // Scans the whole list without breaking, so if two entries share the id, the last one
            // is chosen.
            while (iter.hasNext()) {
                val p = iter.next()
                if (sku == p!!.productId) {
                    product = p
                }
            }
        }
        // A product with no one-time offer is handled exactly like a missing product: the flow is
        // not launched.
        if (product == null || product.oneTimePurchaseOfferDetails == null) {
            networkError = true
            // 2: billing service unavailable
            if (responseCode == 2) {
                // Counts as online only if the active network has Wi-Fi or cellular transport.
                // Having no active network, having some other transport, or any exception all
                // count as offline.
                val connected = try {
                    val manager = activity.baseContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: Network? = manager.activeNetwork
                    val capabilities: NetworkCapabilities? =
                        if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                    capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                } catch (e: Exception) {
                    false
                }
                if (connected) {
                    // When online, only the upgrade screen is recreated, which starts it again.
                    // Other activities get no feedback.
                    if (activity is ProUpgradeActivity) {
                        activity.recreate()
                    }
                } else {
                    FilterUtils.showSnackbar(activity.window.decorView.findViewById<View>(android.R.id.content), R.string.no_internet_connection_dialog_text)
                }
            }
            // For any response code other than 2, the method returns silently after setting
            // networkError.
            return
        } else {
            val productDetailsParams = ProductDetailsParamsBuilder()
            productDetailsParams.productDetails = product
            // The offer token of the one-time offer is attached only when it is non-null.
            // Otherwise the params carry just the product details.
            if (product.oneTimePurchaseOfferDetails != null) {
                val token = product.oneTimePurchaseOfferDetails.offerToken
                if (token != null) {
                    productDetailsParams.offerToken = token
                }
            }
            val list = ArrayList<ProductDetailsParams>()
            list.add(ProductDetailsParams(productDetailsParams))
            val productDetailsParamsList = ArrayList<ProductDetailsParams>(list)
            val empty = productDetailsParamsList.isEmpty()
            if (empty) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }
            for (item in productDetailsParamsList) {
                if (item == null) {
                    throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                }
            }
            val params = BillingFlowParams()
            // True only when the product's parsed JSON has a non-empty "packageName" entry.
            params.hasPackageName = !empty && !productDetailsParamsList[0].productDetails.parsedJson.optString("packageName").isEmpty()
            val hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
            val noExternalTransaction = TextUtils.isEmpty(null)
            if (hasOldPurchase && !noExternalTransaction) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }
            // No subscription change is involved, so an empty update object and an empty SKU list
            // are sent. The single product entry is copied into an immutable list.
            params.subscriptionUpdateParams = SubscriptionUpdateParams()
            params.skuDetailsList = ArrayList()
            params.productDetailsParamsList = ImmutableList.copyOf(productDetailsParamsList)
            billingClient.launchBillingFlow(activity, params)
        }
    }

    /**
     * Stores the response code before anything else, so a failed result still updates what
     * launchPurchase later reads.
     */
    fun handlePurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
        responseCode = billingResult.responseCode
        // Any nonzero code ends handling, and the purchase list is ignored.
        if (responseCode != 0) {
            return
        }
        if (purchases != null && !purchases.isEmpty()) {
            val iter = purchases.iterator()
            while (iter.hasNext()) {
                val purchase = iter.next()
                // Only purchases whose first product id is one of the two pro ids are handled. All
                // others are skipped.
                if (purchase.products[0].equals("eyeshield.pro") || purchase.products[0].equals("eyeshield.pro.timed")) {
                    // 4: pending purchase
                    if (JSONObject(purchase.originalJson).optInt("purchaseState", 1) == 4) {
                        continue
                    }
                    try {
                        // Unlocking happens only when FilterUtils.verifySignature accepts the raw
                        // JSON and signature. An IOException is printed and the loop moves on to
                        // the next purchase.
                        if (FilterUtils.verifySignature(purchase.originalJson, purchase.signature)) {
                            handleProPurchase(purchase)
                            // On the upgrade screen, a verified purchase closes the screen with
                            // RESULT_OK, so the caller can react to the unlock.
                            if (activity is ProUpgradeActivity) {
                                activity.setResult(Activity.RESULT_OK)
                                activity.finish()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * The acknowledgement and the unlock are independent steps. A purchase already stored as
     * unlocked can still be acknowledged, and an acknowledged one can still trigger the unlock.
     */
    fun handleProPurchase(purchase: Purchase) {
        val json = JSONObject(purchase.originalJson)
        // The default of true means a purchase JSON without an "acknowledged" field is not
        // acknowledged here.
        if (!json.optBoolean("acknowledged", true)) {
            // Reads "token" first and falls back to "purchaseToken". If neither is present, the
            // result is the empty string.
            val purchaseToken = json.optString("token", json.optString("purchaseToken"))
            if (purchaseToken == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            val params = AcknowledgeParams()
            params.purchaseToken = purchaseToken
            val acknowledgePurchaseResponseListener = AcknowledgeCallback(25)
            billingClient.acknowledgePurchase(params, acknowledgePurchaseResponseListener)
        }
        // Runs only once per installation state. After the flag is written, later calls skip the
        // broadcast and the activity recreation.
        if (!prefs.isProPurchased) {
            (prefs.preferences as SharedPreferences).edit().putBoolean("proUnlockPurchased", true).apply()
            val notifier = FilterNotifier.getInstance()
            notifier.sendFilterEvent(0, activity, "com.lannero.screenfilterlibrary.util.PRO_UNLOCKED")
            // Sets a static flag on MainActivity and then recreates the current activity, so the
            // screens reload with pro enabled.
            MainActivity.recreatePending = true
            activity.recreate()
        }
    }

    /**
     * Requests the plain, base and timed pro products together. All three are "inapp", so the
     * same-type check below passes.
     */
    fun queryProductDetails() {
        val productList = ArrayList<Product>()
        val proBuilder = ProductBuilder(1)
        proBuilder.productId = "eyeshield.pro"
        proBuilder.productType = "inapp"
        productList.add(proBuilder.build())
        val baseBuilder = ProductBuilder(1)
        baseBuilder.productId = "eyeshield.pro.base"
        baseBuilder.productType = "inapp"
        productList.add(baseBuilder.build())
        val timedBuilder = ProductBuilder(1)
        timedBuilder.productId = "eyeshield.pro.timed"
        timedBuilder.productType = "inapp"
        productList.add(timedBuilder.build())
        val productQueryBuilder = ProductDetailsRequestBuilder()
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String>()
        for (product in productList) {
            // Products of type "play_pass_subs" are left out of the type set and cannot cause a
            // mixed-type error.
            if ("play_pass_subs" != product.productType) {
                productTypes.add(product.productType)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        productQueryBuilder.productList = ImmutableList.copyOf(productList)
        if (productQueryBuilder.productList == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        // Results are delivered asynchronously to a ProductDetailsCallback that holds this
        // manager.
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams(productQueryBuilder),
            ProductDetailsCallback(15, this)
        )
    }

    /**
     * If the client is not ready, nothing is scheduled and the callback is never called.
     */
    fun queryPurchases(callback: ServiceCallback) {
        val client = billingClient
        if (client.isReady) {
            val purchasesTask = ResponseTimeoutTask(this, 12, callback)
            // Runs the purchase query on the client's background executor with a 30000 ms (30
            // second) limit. On timeout, GetPurchasesTimeoutHandler is run on the main handler
            // with the same task.
            val future = BillingClientImpl.withTimeout(
                GetPurchasesTimeoutCallable(client, purchasesTask), 30000L,
                GetPurchasesTimeoutHandler(client, 16, purchasesTask),
                client.mainHandler(),
                client.backgroundExecutor()
            )
            // Nothing could be scheduled: report the failure and deliver an empty result
            if (future == null) {
                client.logFailure(25, 9, client.serviceTimeoutResult())
                val emptyIterator = ImmutableList.EMPTY_ITERATOR
                // The task still gets an empty list, so the callback is answered even when
                // scheduling fails.
                purchasesTask.onResult(RegularImmutableList.EMPTY)
            }
        }
    }
}
