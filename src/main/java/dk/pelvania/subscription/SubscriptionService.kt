/*
 * Connects to Google Play Billing, loads details for three subscription plans and reports purchase
 * outcomes to a caller-supplied listener. init must run first: once the connection succeeds it
 * asks for owned subscriptions and for plan details, and the details callback fills the plan list.
 * launchPurchaseFlow reads that list, so it needs that callback to have already run. Both the
 * startup purchase query and live purchase updates go through processPurchases. It picks the first
 * completed purchase, starts acknowledging it in the background and passes its token to the
 * listener.
 */
package dk.pelvania.subscription

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import dk.pelvania.entities.PelvaniaSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SubscriptionService: ISubscriptionService,
    PurchasesUpdatedListener, PurchasesResponseListener {
    private val TAG = "SubscriptionService"

    private lateinit var billingClient: BillingClient
    private lateinit var acknowledgePurchaseResponseListener: AcknowledgePurchaseResponseListener
    /**
     * Set only by the product-details callback and replaced whole on each response;
     * launchPurchaseFlow reads it.
     */
    private lateinit var subscriptions: ArrayList<SkuDetails>
    /**
     * Replaced by each launchPurchaseFlow call; processPurchases checks it is initialized before
     * using it, since purchase results can arrive earlier.
     */
    private lateinit var resultListener: ResultListener

    /**
     * onSuccess always receives true with the token of the chosen purchase; onError receives a
     * fixed message.
     */
    interface ResultListener {
        fun onError(error: String)
        fun onSuccess(isSubscribed: Boolean, purchaseToken: String)
    }

    /**
     * Registers this object as the purchase-update listener; the connection is asynchronous, and a
     * disconnect is only logged.
     */
    override fun init(context: Context) {
        billingClient =
            BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val billingResponseCode = billingResult.responseCode
                // Both queries run only when setup reports OK; any other result leaves the plan
                // list unset.
                if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                    Log.i(TAG, "Billing client successfully set up")
                    queryPurchases()
                    querySubscriptionProducts()
                }
            }
            override fun onBillingServiceDisconnected() {
                Log.i(TAG, "Billing service disconnected")
            }
        })
        // Assigned after startConnection returns; acknowledge calls made later in processPurchases
        // rely on it.
        acknowledgePurchaseResponseListener =
            AcknowledgePurchaseResponseListener {
                Log.d(TAG, "Purchase acknowledged")
            }
    }

    override fun launchPurchaseFlow(
        subscriptionId: String,
        activity: Activity,
        handler: ResultListener
    ) {
        this.resultListener = handler
        // If no loaded plan matches subscriptionId, nothing is launched and the handler is never
        // called.
        for (subscription in subscriptions) {
            if (subscription.sku == subscriptionId) {
                val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(subscription).build()
                // The returned code is only logged; the purchase outcome arrives later through
                // onPurchasesUpdated.
                val result = billingClient.launchBillingFlow(activity, billingFlowParams)
                Log.i(TAG, "launchPurchaseFlow result ${result.responseCode}")
                Log.i(TAG, "launchPurchaseFlow result ${result.debugMessage}")
                break
            }
        }

    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        processPurchases(billingResult, purchaseList)
    }

    fun queryPurchases() {
        if (!billingClient.isReady) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
        }

        // Passing this routes the result to onQueryPurchasesResponse.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            this
        )
    }

    private fun querySubscriptionProducts() {
        // Only these three ids are requested, so only they can be matched in launchPurchaseFlow.
        val productList = arrayListOf(
            PelvaniaSubscription.ONE_MONTH_SUBSCRIPTION.id,
            PelvaniaSubscription.THREE_MONTH_SUBSCRIPTION.id,
            PelvaniaSubscription.TWELVE_MONTH_SUBSCRIPTION.id
        )
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(productList)
            .setType(BillingClient.SkuType.SUBS)

        val skuDetailsResponseListener =
            SkuDetailsResponseListener { billingResult, skuDetailsList ->

                if (skuDetailsList != null) {
                    subscriptions = ArrayList(skuDetailsList)
                } else {
                    Log.i(TAG, "No sku found from query")
                }
            }

        billingClient.querySkuDetailsAsync(params.build(), skuDetailsResponseListener)
    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are sent; pending or
     * already acknowledged ones are skipped.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)

                withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams.build(),
                        acknowledgePurchaseResponseListener
                    )
                }
            }
        }
    }

    /**
     * Purchases found by the startup query take the same path as live updates.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        processPurchases(billingResult,  purchases)
    }

    private fun processPurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Log.d(TAG, "subscription worked!!!")
                if (purchases != null && purchases.size > 0) {
                    // For a list of [PENDING, PURCHASED], the second entry is chosen; for
                    // [PENDING] alone the result is null and only a log line follows.
                    val purchase = purchases.firstOrNull {
                        it.purchaseState == Purchase.PurchaseState.PURCHASED
                    }
                    if (purchase == null) {
                        Log.d(TAG, "subscription purchase not completed yet")
                    }
                    // Purchases may arrive from the startup query before any purchase flow set a listener
                    else if (::resultListener.isInitialized) {
                        // The acknowledgement is not awaited, so onSuccess runs without waiting
                        // for it to finish.
                        GlobalScope.async {
                            acknowledgePurchase(purchase)
                        }
                        this.resultListener.onSuccess(true, purchase.purchaseToken)
                    }
                }
            }
            // An already-owned plan is only logged; the listener is not told.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.d(TAG, "subscription ITEM_ALREADY_OWNED ")
            }
            else -> {
                Log.d(TAG, "subscription didn't worked")
                if (::resultListener.isInitialized) {
                    this.resultListener.onError("subscription didn't worked")
                }
            }
        }
    }
}
