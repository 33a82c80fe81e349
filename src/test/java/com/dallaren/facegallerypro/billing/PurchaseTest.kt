/*
 * Follows the premium purchase path with no Play Store present, so the billing client stays
 * disconnected and every call answers with a non-OK code. The first test goes from the Premium
 * button through the purchase dialog's OK to the view model, and on to the application's billing
 * lifecycle. It reads results from the view model's LiveData and from log lines. The second test
 * drives the billing lifecycle directly through a hand-made lifecycle owner, so connect, consume,
 * purchase updates and close run in that order. Background work is awaited by polling the logs or
 * by collecting the flow under a timeout.
 */
package com.dallaren.facegallerypro.billing

import android.os.Looper
import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ConnectionState
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.R
import com.dallaren.facegallerypro.SubApp
import com.dallaren.facegallerypro.ui.common.PurchaseFragment
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    private fun premiumDetails(): ProductDetails {
        // Minimal JSON for a one-time product; reflection makes the String constructor callable.
        val json = """{"productId":"premium_user","type":"inapp","title":"Premium","name":"Premium",
            "description":"Premium","oneTimePurchaseOfferDetails":{"priceAmountMicros":1000000,
            "priceCurrencyCode":"USD","formattedPrice":"$1.00","offerIdToken":"offer"}}"""
        val c = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        c.isAccessible = true
        return c.newInstance(json)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Premium on the Image tab opens the purchase dialog; then its OK is clicked. */
    private fun clickOk(activity: MainActivity) {
        activity.findViewById<Button>(R.id.btnPremium)!!.performClick()
        idle()
        // last() picks the dialog just opened, even if an earlier one is still held by the
        // manager.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PurchaseFragment>().last()
        assertTrue(dialog.showsDialog && dialog.dialog!!.isShowing)
        dialog.requireView().findViewById<Button>(R.id.ok)!!.performClick()
        idle()
    }

    @Test
    fun okBuildsParamsThatMainActivityHandsToTheClientWhichAnswersUnpaid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val viewModel = activity.viewModel.value
        val lifecycle = (activity.application as SubApp).billingClientLifecycle
        // The activity and the application share one lifecycle instance, so the logs and flow
        // checked below come from the same object.
        assertTrue(activity.billingClientLifecycle === lifecycle)

        // No Play Store: the connection is refused and no product details arrive.
        assertEquals(ConnectionState.DISCONNECTED, BillingClientLifecycle.billingClientState.value)
        assertNull(viewModel.productDetailsMap.value)

        // No product details: OK only logs, nothing is posted.
        clickOk(activity)
        assertNull(viewModel.billingFlowEvent.value)
        assertTrue(ShadowLog.getLogsForTag("BillingViewModel").any { it.msg.contains("Could not find ProductDetails") })

        // With the premium product's details the params are posted and handed to the client.
        (viewModel.productDetailsMap as MutableLiveData).value = mapOf("premium_user" to premiumDetails())
        // Clearing the log first keeps the single() lookup below from matching lines left by the
        // first click.
        ShadowLog.clear()
        clickOk(activity)
        val params = viewModel.billingFlowEvent.value
        assertNotNull(params)
        val launch = ShadowLog.getLogsForTag("BillingLifecycle").map { it.msg }
            .single { it.startsWith("launchBillingFlow: ") && !it.contains("not ready") }
        val code = launch.removePrefix("launchBillingFlow: ").substringBefore(' ').toInt()
        assertNotEquals(BillingResponseCode.OK, code)
        // A non-OK launch emits no purchase list.
        assertTrue(lifecycle.purchaseFlow.replayCache.isEmpty())
    }

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        /**
         * One registry is kept so the events handled below reach the same observer.
         */
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun lifecycleConnectsAndEndsConsumeAnswersUnavailableAndPurchasesReachTheFlow() {
        val app = RuntimeEnvironment.getApplication()
        val lifecycle = BillingClientLifecycle(app)
        val owner = Owner()
        // ON_CREATE starts the connection attempt, which ends DISCONNECTED with no store.
        owner.registry.addObserver(lifecycle)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        assertEquals(ConnectionState.DISCONNECTED, BillingClientLifecycle.billingClientState.value)

        assertNotEquals(BillingResponseCode.OK, runBlocking { lifecycle.consume("token") })

        val purchase = Purchase("""{"orderId":"o1","productId":"premium_user","purchaseToken":"t1","purchaseState":1}""", "sig")
        val cancelled = BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED).build()
        lifecycle.onPurchasesUpdated(cancelled, mutableListOf(purchase))
        // A cancelled update emits nothing. The fixed wait gives any background emission time to
        // appear before the cache is checked.
        Thread.sleep(200)
        assertTrue(lifecycle.purchaseFlow.replayCache.isEmpty())
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        ShadowLog.clear()
        lifecycle.onPurchasesUpdated(ok, mutableListOf(purchase))
        // first() waits for the list emitted after the OK update.
        val emitted = runBlocking { withTimeout(5000) { lifecycle.purchaseFlow.first() } }
        assertEquals("t1", emitted.single().purchaseToken)
        // Each purchase reported OK is then consumed; with no Play Store the client answers not-OK.
        fun consumed() = ShadowLog.getLogsForTag("BillingLifecycle").map { it.msg }.filter { it.startsWith("consume: ") }
        // Polls up to 50 times at 100 ms, about five seconds, for the consume log written by
        // background work.
        for (i in 0 until 50) if (consumed().isEmpty()) Thread.sleep(100)
        assertNotEquals(BillingResponseCode.OK, consumed().single().removePrefix("consume: ").substringBefore(' ').toInt())

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // ON_DESTROY ends the connection, leaving the shared state CLOSED.
        assertEquals(ConnectionState.CLOSED, BillingClientLifecycle.billingClientState.value)
    }
}
