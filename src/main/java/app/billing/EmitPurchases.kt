package app.billing

import com.android.billingclient.api.Purchase
import com.dallaren.facegallerypro.billing.BillingClientLifecycle

/**
 * Emits the given purchases on the billing lifecycle's purchase flow.
 */
class EmitPurchases(
    private val lifecycle: BillingClientLifecycle,
    private val purchases: List<Purchase>,
) {
    /**
     * Suspends for as long as the flow's emit does.
     */
    suspend operator fun invoke() {
        lifecycle.purchaseFlow.emit(purchases)
    }
}
