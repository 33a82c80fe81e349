package com.dallaren.facegallerypro

import android.app.Application
import com.dallaren.facegallerypro.billing.BillingClientLifecycle

/**
 * The application: holds the app container and hands out the one billing client lifecycle.
 */
class SubApp : Application() {
    val appContainer = AppContainer()

    /**
     * The client is built on first use, and the same instance is returned after that.
     */
    val billingClientLifecycle: BillingClientLifecycle by lazy { BillingClientLifecycle(this) }
}
