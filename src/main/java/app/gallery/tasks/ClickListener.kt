package app.gallery.tasks

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.gms.internal.play_billing.d0_2
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.ui.common.DialogInputFragment
import com.dallaren.facegallerypro.ui.common.DialogSyncImageFragment
import com.dallaren.facegallerypro.ui.common.ImageSendFragment
import com.dallaren.facegallerypro.ui.common.PurchaseFragment
import com.dallaren.facegallerypro.ui.connection.ConnectionDialogFragment
import items.ItemClickHolder
import t1.c0_2
import t1.f_2
import t1.h_2
import t1.n_2

/**
 * One listener class serves several buttons; kind selects the branch, and target must be the
 * matching type, or the cast in that branch throws ClassCastException.
 */
class ClickListener(
    private val kind: Int,
    private val target: Any
): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Dismiss the input dialog
            0 -> {
                val f = target as DialogInputFragment
                f.h(false, false)
            }
            // Dismiss the image sync dialog
            1 -> {
                val f = target as DialogSyncImageFragment
                f.h(false, false)
            }
            // Dismiss the image send dialog
            2 -> {
                val f = target as ImageSendFragment
                f.h(false, false)
            }
            // Start the purchase of the premium product
            3 -> {
                val frag = target as PurchaseFragment
                val activity = frag.requireActivity() as MainActivity
                val viewModel = activity.viewModel.value

                // These values are fixed here and used only in the debug log line below; they do
                // not feed the purchase parameters.
                val premiumTitle = "premium_user"
                val isProductOnServer = false
                val isProductOnDevice = false
                Log.d("Billing", "$premiumTitle - isProductOnServer: $isProductOnServer, isProductOnDevice: $isProductOnDevice")

                // When the map has not been filled yet or holds no "premium_user" entry, the click
                // only logs and returns, so no purchase flow starts.
                val productDetails =
                    (viewModel.productDetailsMap.d() as Map<*, *>?)?.get("premium_user") as n_2?
                        ?: run {
                            Log.e("BillingViewModel", "Could not find ProductDetails to make purchase.")
                            return
                        }

                // Create the billing params.
                val productDetailsParamsList = listOf(element = productDetails.let {
                    val paramsBuilder = o3_2()
                        .apply {
                            b = productDetails

                            // Use the offer token when the product details carry one
                            it.a()?.a
                                ?.let { newOfferToken -> c_3 = newOfferToken }
                        }
                    if (paramsBuilder.b == null) {
                        throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                    }
                    // Product details that carry h are treated as a subscription, and such a
                    // product cannot be bought without an offer token.
                    if ((paramsBuilder.b as n_2).h != null && paramsBuilder.c_3 == null) {
                        throw NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.")
                    }
                    f_2(paramsBuilder)
                })

                // The list is copied, and an empty list is rejected before indexing, so
                // paramsList[0] below cannot go out of range.
                val paramsList = ArrayList(productDetailsParamsList)
                val hasProducts = !paramsList.isEmpty()
                if (!hasProducts) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                paramsList.forEach(c0_2())
                val flowParams = h_2()
                // a is set only when the first product's d() is not empty.
                flowParams.a = hasProducts && !paramsList[0].a.d().isEmpty()
                flowParams.b = null
                flowParams.c = null
                // Both old-purchase fields and the external transaction id are null, so neither
                // check is true and the exclusion never throws here.
                val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                val hasExternalTransactionId = !TextUtils.isEmpty(null)
                if (hasOldPurchase && hasExternalTransactionId) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                val updateParams = b0.d_2(null as Any?)
                updateParams.c = null
                updateParams.b = 0
                updateParams.d = null
                flowParams.d = updateParams
                flowParams.f = ArrayList<Any?>()
                flowParams.g = false
                flowParams.e = d0_2.o(paramsList)

                // Hand the billing flow parameters to the view model
                viewModel.billingFlowEvent.k(flowParams)
            }
            // Dismiss the connection dialog
            4 -> {
                val f = target as ConnectionDialogFragment
                f.h(false, false)
            }
            else -> {
                // Any kind other than 0 to 4 is an item click; the item id comes from the view's
                // tag, and a tag that is not an Int, or a null query, ignores the click.
                val query = (target as ItemClickHolder).query
                query?.let {
                    val id = view.tag as? Int
                    if (id != null) {
                        it.invoke(id)
                    }
                }
            }
        }
    }
}
