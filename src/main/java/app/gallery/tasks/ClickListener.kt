/*
 * Handles clicks with behavior chosen by the integer kind given at construction, paired with a
 * target object whose type must match that kind. Kinds 0, 1, 2 and 4 dismiss a dialog fragment.
 * Kind 3 builds a billing flow for the "premium_user" product and posts it to the activity's view
 * model. Any other kind treats the target as an ItemClickHolder and passes the clicked view's Int
 * tag to its query. Each branch casts target directly, so a mismatched pair throws
 * ClassCastException on click.
 */
package app.gallery.tasks

import android.util.Log
import android.view.View
import com.android.billingclient.api.BillingFlowParams
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.ui.common.DialogInputFragment
import com.dallaren.facegallerypro.ui.common.DialogSyncImageFragment
import com.dallaren.facegallerypro.ui.common.ImageSendFragment
import com.dallaren.facegallerypro.ui.common.PurchaseFragment
import com.dallaren.facegallerypro.ui.connection.ConnectionDialogFragment
import items.ItemClickHolder

class ClickListener(
    private val kind: Int,
    private val target: Any
): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Dismiss the input dialog
            0 -> {
                val f = target as DialogInputFragment
                f.dismiss()
            }
            // Dismiss the image sync dialog
            1 -> {
                val f = target as DialogSyncImageFragment
                f.dismiss()
            }
            // Dismiss the image send dialog
            2 -> {
                val f = target as ImageSendFragment
                f.dismiss()
            }
            // Start the purchase of the premium product
            3 -> {
                val frag = target as PurchaseFragment
                // requireActivity throws if the fragment is detached, and the cast assumes the
                // host is MainActivity.
                val activity = frag.requireActivity() as MainActivity
                val viewModel = activity.viewModel.value

                val premiumTitle = "premium_user"
                val isProductOnServer = false
                val isProductOnDevice = false
                Log.d("Billing", "$premiumTitle - isProductOnServer: $isProductOnServer, isProductOnDevice: $isProductOnDevice")

                // A null map or a missing key logs an error and returns from onClick, so no
                // billing event is posted.
                val productDetails =
                    viewModel.productDetailsMap.value?.get("premium_user")
                        ?: run {
                            Log.e("BillingViewModel", "Could not find ProductDetails to make purchase.")
                            return
                        }

                // Create the billing params.
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
                // The flow parameters hold exactly one product entry and are handed over with
                // postValue, so observers receive them later on the main thread rather than during
                // this call.
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // Hand the billing flow parameters to the view model
                viewModel.billingFlowEvent.postValue(flowParams)
            }
            // Dismiss the connection dialog
            4 -> {
                val f = target as ConnectionDialogFragment
                f.dismiss()
            }
            else -> {
                // Nothing runs if query is null or the view's tag is not an Int: a tag of 7 calls
                // query(7), while a tag of "7" is ignored.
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
