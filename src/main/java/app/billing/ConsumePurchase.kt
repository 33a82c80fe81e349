package app.billing

import com.android.billingclient.api.Purchase
import com.dallaren.facegallerypro.billing.BillingClientLifecycle

/**
 * Hands the purchase's token to the billing lifecycle to be consumed.
 */
class ConsumePurchase(
    private val lifecycle: BillingClientLifecycle,
    private val purchase: Purchase,
) {
    suspend operator fun invoke() {
        val token = purchase.purchaseToken
        lifecycle.consume(token)
    }
}
