package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.dallaren.facegallerypro.SubApp

/**
 * MainActivity's view model: the premium product's details and the billing flow to start.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The cast fails unless the application class is SubApp. This is the billing client's own
     * LiveData, so observers see its updates directly.
     */
    val productDetailsMap: LiveData<Map<String, ProductDetails>> =
        (application as SubApp).billingClientLifecycle.productsWithProductDetails

    /** Billing flow params posted by the purchase dialog; MainActivity hands them to the client. */
    val billingFlowEvent = MutableLiveData<BillingFlowParams>()
}
