/*
 * Hosts the navigation screens and ties the phone side to a paired watch and to billing. onCreate
 * sets up the layout, review request, startup coroutine, billing observer and a foreground
 * service, and onDestroy closes the consumer factory and stops that service. Wearable messages are
 * listened for between onResume and onPause, and EventBus events between onStart and onStop. An
 * incoming /image message becomes an EventBus event, and connection events from the bus open a
 * dialog or the connection screen.
 */
package com.dallaren.facegallerypro

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent as WearMessageEvent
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
import mainscreen.UploadAssetBlock
import mainscreen.LazyInitializer
import observers.LiveDataObserver
import mainscreen.ReviewFlowListener
import mainscreen.StartupBlock
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.navigation.fragment.NavHostFragment
import com.dallaren.facegallerypro.ui.connection.ConnectionDialogFragment
import viewmodel.MainViewModel
import app.subscription.SubscriptionViewModel
import app.wear.sync.logConnectedNodes
import com.dallaren.facegallerypro.services.PhotoForegroundService
import androidx.lifecycle.ViewModelProvider

class MainActivity : AppCompatActivity(), MessageClient.OnMessageReceivedListener {
    var reviewInfo: ReviewInfo? = null
    private lateinit var reviewManager: ReviewManager
    private val showReviewKey = "show_review"
    private val retryCount = 3

    lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * viewModels() gives an activity-scoped Lazy, and the MainViewModel is created on the first
     * read of value, in onCreate.
     */
    val viewModel: Lazy<MainViewModel> = viewModels()

    /**
     * Both Wearable clients are built on first access by LazyInitializer, given this activity and
     * 0 or 1.
     */
    val dataClient: DataClient by lazy(LazyInitializer(this, 0))

    val nodeClient: NodeClient by lazy(LazyInitializer(this, 1))

    lateinit var consumerFactory: ConsumerFactory

    var connectedNodes: List<Node>? = null

    /**
     * The upload runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun uploadAsset(asset: Asset, position: Int) {
        lifecycleScope.launch(block = UploadAssetBlock(this, asset, position, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // uses AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The action bar shows Up on screens other than the start one (the connection help).
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .addOnDestinationChangedListener { _, destination, _ ->
                supportActionBar?.setDisplayHomeAsUpEnabled(destination.id != R.id.faceSettingFragment)
            }
        // Set here before any use, since onResume calls requestAgent and onDestroy calls close on
        // it.
        consumerFactory = ConsumerFactory.getInstance(applicationContext)

        reviewManager = ReviewManagerFactory.create(this)

        val request = reviewManager.requestReviewFlow()

        // ReviewFlowListener handles the result of the review request once the Task completes,
        // whether it succeeded or failed.
        request.addOnCompleteListener(
            ReviewFlowListener(
                this,
                0
            )
        )

        lifecycleScope.launch(block = StartupBlock(this, null))

        // The cast throws ClassCastException if the application class is not SubApp.
        val application = application as SubApp
        billingClientLifecycle = application.billingClientLifecycle
        // Once registered as an observer, the billing lifecycle receives this activity's lifecycle
        // events from here on.
        lifecycle.addObserver(billingClientLifecycle)


        // LiveData delivers events only while the activity is at least started and removes the
        // observer when it is destroyed.
        viewModel.value.billingFlowEvent.observe(this, LiveDataObserver(0, this))
        // The subscription store is made with the activity's view models.
        ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        // Make sure the analytics instance gets created
        Firebase.analytics
        // Started here and stopped in onDestroy, so the service runs in the foreground for the
        // activity's lifetime.
        PhotoForegroundService.startInForeground(this)
        logConnectedNodes()
    }

    override fun onDestroy() {
        super.onDestroy()
        consumerFactory.close()
        PhotoForegroundService.stopService(this)
        Log.d("MainActivity", "onDestroy")
    }

    override fun onMessageReceived(event: WearMessageEvent) {
        // Only messages on the /image path are forwarded, and all others are ignored.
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
        // Paired with addListener in onResume, so watch messages reach onMessageReceived only
        // while the activity is resumed.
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
        // Paired with unregister in onStop, so onMessageEvent gets bus events only while the
        // activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        Log.d("MainActivity", "onStop")
        EventBus.getDefault().unregister(this)
    }

    /**
     * The same tag is used both to show the connection dialog and to find one already showing.
     */
    private val connectionDialogTag = "connection_dialog"

    /**
     * Connection help from the watch link: an error shows the connection dialog, a lost connection
     * opens the connection screen (Up returns).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == ConstanstServices.getEVENT_CONNECT_ERROR()) {
            // Repeated error events show a single dialog instead of stacking several.
            if (supportFragmentManager.findFragmentByTag(connectionDialogTag) == null) {
                ConnectionDialogFragment().show(supportFragmentManager, connectionDialogTag)
            }
        } else if (event.type == ConstanstServices.getEVENT_CONNECT_LOST()) {
            val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            // Navigation is skipped when the connection screen is already the current destination,
            // so repeated lost events don't push duplicate copies.
            if (navController.currentDestination?.id != R.id.connectionFragment) {
                navController.navigate(R.id.connectionFragment)
            }
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // The result of navigateUp() is not used; the event always counts as handled
        navController.navigateUp()
        return true
    }
}
