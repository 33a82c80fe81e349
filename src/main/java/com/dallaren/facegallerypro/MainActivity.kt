package com.dallaren.facegallerypro

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.MessageClient
import com.dallaren.facegallerypro.services.MessageEvent as WearMessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dallaren.facegallerypro.billing.BillingClientLifecycle
import com.dallaren.facegallerypro.services.ConstanstServices
import com.dallaren.facegallerypro.services.ConsumerFactory
import com.dallaren.facegallerypro.services.MessageEvent
import kotlinx.coroutines.launch
import mainscreen.DownloadAssetBlock
import mainscreen.LazyInitializer
import observers.LiveDataObserver
import mainscreen.ReviewFlowListener
import mainscreen.StartupBlock
import org.greenrobot.eventbus.EventBus
import viewmodel.MainViewModel

/**
 * Wear messages are listened for only between onResume and onPause.
 */
class MainActivity : AppCompatActivity(), MessageClient.OnMessageReceivedListener {
    private var reviewInfo: ReviewInfo? = null
    private lateinit var reviewManager: ReviewManager
    private val showReviewKey = "show_review"
    private val retryCount = 3

    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private val viewModel: MainViewModel by viewModels()

    private val shared1: Lazy<Any?> = lazy(LazyInitializer(this, 0))

    private val shared2: Lazy<Any?> = lazy(LazyInitializer(this, 1))

    private lateinit var consumerFactory: ConsumerFactory

    private var pendingAssets: List<Asset>? = null

    /**
     * The download runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun downloadAsset(asset: Asset, position: Int) {
        lifecycleScope.launch(block = DownloadAssetBlock(this, asset, position, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        consumerFactory = ConsumerFactory.getInstance(applicationContext)

        reviewManager = ReviewManagerFactory.create(this)

        val request = reviewManager.requestReviewFlow()

        // The review request runs asynchronously; its result arrives in the listener, not here.
        request.addOnCompleteListener(
            ReviewFlowListener(
                this,
                0
            )
        )

        lifecycleScope.launch(block = StartupBlock(this, null))

        // Throws ClassCastException if the application class is not SubApp.
        val application = application as SubApp
        billingClientLifecycle = application.billingClientLifecycle
        // Registering the observer ties the billing client's start and stop to this activity's
        // lifecycle.
        lifecycle.addObserver(billingClientLifecycle)


        viewModel.liveData.observe(this, LiveDataObserver(0, this))
        // Make sure the analytics instance gets created
        Firebase.analytics
    }

    override fun onDestroy() {
        super.onDestroy()
        // consumerFactory is created in onCreate and closed here, so it is never used after
        // destruction.
        consumerFactory.close()
        Log.d("MainActivity", "onDestroy")
    }

    override fun onMessageReceived(event: WearMessageEvent) {
        // Only the "/image" path is forwarded; every other message is ignored.
        if (event.path == "/image") {
            EventBus.getDefault().post(
                MessageEvent(
                    ConstanstServices.EVENT_FILE_SUCCESS,
                    ""
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("MainActivity", "onPause")
        val msgHndlr = Wearable.getMessageClient(this)
        // Removing the listener here pairs with addListener in onResume, so no messages are
        // delivered while paused.
        msgHndlr.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        Log.d("MainActivity", "onResume")
        consumerFactory.requestAgent()

        val msgHndlr = Wearable.getMessageClient(this)
        msgHndlr.addListener(this)
    }

    override fun onStart() {
        super.onStart()
        Log.d("MainActivity", "onStart")
    }

    override fun onStop() {
        super.onStop()
        Log.d("MainActivity", "onStop")
    }


    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // The result of navigateUp() is not used; the event always counts as handled
        navController.navigateUp()
        return true
    }
}
