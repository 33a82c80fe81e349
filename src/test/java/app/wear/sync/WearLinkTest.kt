/*
 * Drives the activity's wearable data-layer code through fakes: message paths that post bus
 * events, data items and assets handed to a data client, the connected-node query, and the review
 * request result. Fakes are put into the activity by reflection on its lazy-property backing
 * fields, so each test starts the activity first and replaces a client before calling the code
 * that uses it. Requests recorded by the fake client are decoded back into a DataMap to check
 * their contents. The main looper is idled so queued callbacks and task listeners run before the
 * assertions.
 */
package app.wear.sync

import android.content.Context
import android.net.Uri
import android.os.Looper
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.services.ConstanstServices
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.play.core.review.testing.FakeReviewManager
import mainscreen.ReviewFlowListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.dallaren.facegallerypro.services.MessageEvent as BusEvent

@RunWith(RobolectricTestRunner::class)
class WearLinkTest {

    /**
     * A minimal message in which only the path varies; the data and source are fixed because only
     * the path is checked.
     */
    class FakeMessage(private val path: String) : MessageEvent {
        override fun getRequestId() = 1
        override fun getPath() = path
        override fun getData() = "x".toByteArray()
        override fun getSourceNodeId() = "watch"
    }

    /**
     * It is registered on the default bus around one test and unregistered in finally, so later
     * tests see no leftover subscriber.
     */
    class Collector {
        val events = mutableListOf<BusEvent>()
        @Subscribe
        fun onEvent(event: BusEvent) {
            events += event
        }
    }

    /** Records each request and fails it, as the data layer does on a phone without Play services. */
    class FailingDataClient(context: Context) : DataClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
        /**
         * Requests are kept in arrival order, so the image request is index 0 and the settings
         * item is index 1.
         */
        val requests = mutableListOf<PutDataRequest>()
        override fun putDataItem(request: PutDataRequest): Task<DataItem> {
            requests += request
            // Returning a failed task lets the test show that the caller's failure handling
            // absorbs the error rather than throwing.
            return Tasks.forException(ApiException(Status.RESULT_INTERNAL_ERROR))
        }
        /**
         * Members the tests never reach throw NotImplementedError if called.
         */
        override fun getDataItem(uri: Uri) = TODO()
        override fun getDataItems() = TODO()
        override fun getDataItems(uri: Uri) = TODO()
        override fun getDataItems(uri: Uri, filter: Int) = TODO()
        override fun deleteDataItems(uri: Uri) = TODO()
        override fun deleteDataItems(uri: Uri, filter: Int) = TODO()
        override fun getFdForAsset(asset: Asset) = TODO()
        override fun getFdForAsset(asset: DataItemAsset) = TODO()
        override fun addListener(listener: OnDataChangedListener) = TODO()
        override fun addListener(listener: OnDataChangedListener, uri: Uri, filter: Int) = TODO()
        override fun removeListener(listener: OnDataChangedListener) = TODO()
    }

    class OneNodeClient(context: Context, private val node: Node) : NodeClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
        /**
         * The node query succeeds at once with the one node given.
         */
        override fun getConnectedNodes(): Task<List<Node>> = Tasks.forResult(listOf(node))
        override fun getLocalNode() = TODO()
        override fun getCompanionPackageForNode(nodeId: String) = TODO()
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Kotlin keeps a by-lazy property in a field named with the $delegate suffix. Putting an
     * already-initialized lazy there makes the activity's next read return the given client.
     */
    private fun MainActivity.replace(delegate: String, client: Any) =
        MainActivity::class.java.getDeclaredField("$delegate\$delegate").run {
            isAccessible = true
            set(this@replace, lazyOf(client))
        }

    /** Reads a request's data map back as the watch would, its assets standing as references. */
    private fun PutDataRequest.readMap(): DataMap = DataMapItem.fromDataItem(object : DataItem {
        override fun getUri() = this@readMap.uri
        override fun getData() = this@readMap.data
        override fun setData(data: ByteArray?) = this
        override fun getAssets(): Map<String, DataItemAsset> = this@readMap.assets.mapValues { (key, _) ->
            object : DataItemAsset {
                override fun getId() = key
                override fun getDataItemKey() = key
                override fun freeze() = this
                override fun isDataValid() = true
            }
        }
        override fun freeze() = this
        override fun isDataValid() = true
    }).dataMap

    /**
     * Runs everything posted to the main looper, including task listeners delivered there.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun imageMessageAlonepostsFileSuccess() {
        val activity = start()
        val collector = Collector()
        EventBus.getDefault().register(collector)
        try {
            // A path other than /image posts nothing.
            activity.onMessageReceived(FakeMessage("/other"))
            assertTrue(collector.events.isEmpty())
            activity.onMessageReceived(FakeMessage("/image"))
            // single() also proves exactly one event was posted.
            assertEquals(ConstanstServices.EVENT_FILE_SUCCESS, collector.events.single().type)
        } finally {
            EventBus.getDefault().unregister(collector)
        }
    }

    @Test
    fun assetAndDataItemReachTheDataClientAndFailuresAreCaught() {
        val activity = start()
        val client = FailingDataClient(activity)
        // The replacement must come before the upload, because the client is read when uploadAsset
        // runs.
        activity.replace("dataClient", client)
        val asset = Asset.createFromBytes(byteArrayOf(1, 2, 3))

        activity.uploadAsset(asset, 4)
        activity.sendDataItem("/settings", "color", "#FF0000")
        // Idling lets the failed tasks' listeners run, and getting past this point shows the
        // failures did not escape.
        idle()

        assertEquals(2, client.requests.size)
        val image = client.requests[0]
        assertEquals("/image", image.uri.path)
        assertTrue(image.isUrgent)
        assertEquals(asset, image.assets.values.single())
        val imageMap = image.readMap()
        assertEquals(4, imageMap.getInt("index"))
        assertNotNull(imageMap.getAsset("image"))
        // The image map stores its time as a string, and toLong fails the test if that string is
        // not numeric.
        assertNotNull(imageMap.getString("time")!!.toLong())

        val item = client.requests[1]
        assertEquals("/settings", item.uri.path)
        val itemMap = item.readMap()
        assertEquals("#FF0000", itemMap.getString("color"))
        // The settings item stores its time as a long instead, which is checked to be positive.
        assertTrue(itemMap.getLong("time") > 0)
    }

    @Test
    fun connectedNodesAreQueriedAtStartAndKept() {
        val activity = start()
        idle()
        // No Play services here: the query at start fails quietly.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").any { it.msg.startsWith("Starting activity failed") })
        // After the failed query, connectedNodes stays null rather than becoming an empty list.
        assertNull(activity.connectedNodes)
        val node = object : Node {
            override fun getId() = "n1"
            override fun getDisplayName() = "Watch"
            override fun isNearby() = true
        }
        activity.replace("nodeClient", OneNodeClient(activity, node))
        // Asking again through the replaced client and idling delivers the one-node result, which
        // the activity keeps.
        activity.logConnectedNodes()
        idle()
        assertEquals(listOf(node), activity.connectedNodes)
    }

    @Test
    fun reviewInfoKeptOnlyWhenTheRequestSucceeds() {
        val activity = start()
        idle()
        // No Play Store here: the request at start fails quietly.
        assertNull(activity.reviewInfo)
        // A failed task leaves reviewInfo null.
        ReviewFlowListener(activity, 0).onComplete(Tasks.forException(RuntimeException("no store")))
        assertNull(activity.reviewInfo)
        // The library's fake manager returns a successful task, and the listener stores its result
        // as is.
        val request = FakeReviewManager(activity).requestReviewFlow()
        ReviewFlowListener(activity, 0).onComplete(request)
        assertEquals(request.result, activity.reviewInfo)
    }
}
