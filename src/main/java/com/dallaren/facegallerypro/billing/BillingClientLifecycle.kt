/*
 * Drives a Play Billing client from lifecycle events and turns its callbacks into observable
 * state. ON_CREATE builds a client and starts connecting, and a successful setup fills
 * productsWithProductDetails and re-emits the owned in-app purchases on purchaseFlow. New
 * purchases are emitted and then consumed on a background scope. billingClientState lives in the
 * companion, so every instance shares it, and each connection callback updates it.
 */
package com.dallaren.facegallerypro.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.billing.ConsumePurchase
import app.billing.EmitPurchases
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The Play Billing client tied to a lifecycle: connects on create, ends on destroy. It queries the
 * premium product's details, hands purchases on through purchaseFlow and consumes each one reported
 * OK. With no Play Store the client answers unavailable and nothing is bought.
 */
class BillingClientLifecycle(
    private val app: Application,
) : LifecycleEventObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /** Purchases reported by the client; EmitPurchases emits on it. */
    val purchaseFlow = MutableSharedFlow<List<Purchase>>(replay = 1)

    /** Product id to its details, filled by the product details query. */
    val productsWithProductDetails = MutableLiveData<Map<String, ProductDetails>>()

    /**
     * SupervisorJob keeps one failed emit or consume from cancelling the other jobs in the scope,
     * and Default keeps that work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Stays null until the first ON_CREATE; destroy, consume and launchBillingFlow all handle that
     * case.
     */
    private var billingClient: BillingClient? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> create()
            Lifecycle.Event.ON_DESTROY -> destroy()
            else -> {}
        }
    }

    private fun create() {
        Log.d(TAG, "ON_CREATE")
        val client = BillingClient.newBuilder(app)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient = client
        // A freshly built client is not yet connected, so this normally starts the connection, and
        // onBillingSetupFinished reports the outcome.
        if (!client.isReady) {
            billingClientState.value = BillingClient.ConnectionState.CONNECTING
            client.startConnection(this)
        }
    }

    private fun destroy() {
        Log.d(TAG, "ON_DESTROY")
        // An ON_DESTROY that comes before any ON_CREATE finds no client and changes nothing.
        val client = billingClient ?: return
        if (client.isReady) {
            client.endConnection()
        }
        billingClientState.value = BillingClient.ConnectionState.CLOSED
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        val client = billingClient ?: return
        // The state is read from the client itself, so a failed setup is not reported as
        // connected.
        billingClientState.value = client.connectionState
        // Products and existing purchases are queried only after an OK setup; any other code, such
        // as BILLING_UNAVAILABLE, leaves both untouched.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryProductDetails()
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected")
        // No reconnect is tried here; the client connects again only when create runs on a later
        // ON_CREATE.
        billingClientState.value = BillingClient.ConnectionState.DISCONNECTED
    }

    private fun queryProductDetails() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PREMIUM_PRODUCT)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient?.queryProductDetailsAsync(params) { billingResult, detailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // postValue is used because the callback may arrive off the main thread;
                // associateBy keys by product id, so a later duplicate replaces an earlier one,
                // and an empty list posts an empty map.
                productsWithProductDetails.postValue(detailsList.associateBy { it.productId })
            } else {
                Log.w(TAG, "onProductDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
            }
        }
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient?.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Owned purchases are emitted here but not consumed; only purchases from
                // onPurchasesUpdated go through ConsumePurchase.
                scope.launch { EmitPurchases(this@BillingClientLifecycle, purchases)() }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.d(TAG, "onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // A null list or any non-OK code, such as a user cancel, emits and consumes nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            scope.launch {
                EmitPurchases(this@BillingClientLifecycle, purchases)()
                // EmitPurchases is invoked before any ConsumePurchase in the same coroutine, and
                // the purchases are then consumed in list order.
                purchases.forEach { ConsumePurchase(this@BillingClientLifecycle, it)() }
            }
        }
    }

    /**
     * Starts the purchase screen; the answer comes back in onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        val client = billingClient
        // When the client is not ready this only logs; a non-null client still gets the call and
        // returns its own code, and only a missing client yields SERVICE_DISCONNECTED here.
        if (client == null || !client.isReady) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = client?.launchBillingFlow(activity, params)
            ?: return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        Log.d(TAG, "launchBillingFlow: ${billingResult.responseCode} ${billingResult.debugMessage}")
        return billingResult.responseCode
    }

    /**
     * Consumes the purchase with this token; answers the client's response code.
     */
    suspend fun consume(purchaseToken: String): Int {
        val client = billingClient ?: return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // Turns the callback into a suspension: the caller waits until consumeAsync answers, and
        // the code of that result is what consume returns.
        val billingResult = suspendCancellableCoroutine<BillingResult> { cont ->
            client.consumeAsync(params) { result, _ -> cont.resume(result) }
        }
        Log.d(TAG, "consume: ${billingResult.responseCode} ${billingResult.debugMessage}")
        return billingResult.responseCode
    }

    /**
     * billingClientState lives here, so every instance writes the same flow, which starts at
     * DISCONNECTED before any client exists.
     */
    companion object {
        private const val TAG = "BillingLifecycle"
        const val PREMIUM_PRODUCT = "premium_user"

        /** The client's connection state (BillingClient.ConnectionState). */
        @JvmField
        val billingClientState = MutableStateFlow(BillingClient.ConnectionState.DISCONNECTED)
    }
}
