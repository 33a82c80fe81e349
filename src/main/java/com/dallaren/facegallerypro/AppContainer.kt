package com.dallaren.facegallerypro

import androidx.lifecycle.MutableLiveData
import app.subscription.SubscriptionStatus
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Process-wide state shared by the subscription view models: the subscriptions seen so far and
 * the messages to show.
 */
class AppContainer {
    /**
     * The list starts empty, not null, so collectors get a list before any subscription is known.
     */
    @JvmField
    val state = MutableStateFlow<List<SubscriptionStatus>>(emptyList())

    @JvmField
    val messages = MutableLiveData<Int>()
}
