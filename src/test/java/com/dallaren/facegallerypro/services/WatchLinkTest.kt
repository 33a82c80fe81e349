/*
 * Drives the watch connection code inside a WatchApp harness whose flags decide whether a watch
 * and its accessory framework exist. Each test starts the app, which also registers a bus
 * collector. tearDown unregisters the collector, closes the app and sets both flags back to true,
 * so a test that turned one off does not affect the next. Assertions read the connection factory's
 * flags, the events on the bus, the navigation destination, and what the watch side received or
 * stored. Background work is awaited with waitUntil or idle, and fixed sleeps are used only where
 * absence must be shown.
 */
package com.dallaren.facegallerypro.services

import android.widget.Button
import androidx.appcompat.app.ActionBar
import com.dallaren.facegallerypro.R
import com.dallaren.facegallerypro.ui.connection.ConnectionDialogFragment
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAPeerAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WatchLinkTest {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * The app is kept here so tearDown can close it. It stays null if a test failed before
     * starting one.
     */
    private var app: WatchApp? = null
    private val events = Collector()

    class Collector {
        val received = mutableListOf<MessageEvent>()

        @Subscribe
        fun onEvent(event: MessageEvent) {
            received += event
        }
    }

    /**
     * The collector is registered once the app is built, so it hears events from that app's
     * connection code.
     */
    private fun start(watchPresent: Boolean = true) = WatchApp(tmp.newFolder("watch"), watchPresent).also {
        app = it
        EventBus.getDefault().register(events)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
        app?.close()
        SAPeerAgent.watchPresent = true
        SAAgentV2.frameworkPresent = true
    }

    private fun connectionDialog(app: WatchApp) =
        app.activity.supportFragmentManager.findFragmentByTag("connection_dialog") as ConnectionDialogFragment?

    @Test
    fun noWatchShowsConnectionDialogAndLastPendingDataIsSentOnceConnected() {
        val app = start(watchPresent = false)
        val factory = app.factory
        assertFalse(factory.isConnected)
        assertFalse("an error ends the connecting state", factory.isConnecting)
        val dialog = connectionDialog(app)!!
        // Dismissing the dialog removes it by tag once the looper is idled.
        dialog.requireView().findViewById<Button>(R.id.btnDismiss)!!.performClick()
        app.idle()
        assertNull(connectionDialog(app))

        // The first send starts connecting. The second send, made while still connecting, replaces
        // the pending data, so only "second" is sent once connected.
        factory.sendData("first")
        assertTrue(factory.isConnecting)
        factory.sendData("second")
        app.idle()
        // The connect error event carries its code as the event text.
        assertTrue(events.received.any { it.type == ConstanstServices.getEVENT_CONNECT_ERROR() && it.text == "1793" })
        assertTrue(SAPeerAgent.watchReceived.isEmpty())

        SAPeerAgent.watchPresent = true
        factory.connect()
        app.waitUntil("the queued data") { SAPeerAgent.watchReceived.isNotEmpty() }
        assertTrue(factory.isConnected)
        assertEquals(listOf("second"), SAPeerAgent.watchReceived.map { String(it) })
        assertTrue(events.received.any { it.type == ConstanstServices.getEVENT_CONNECT_SUCCESS() })
    }

    @Test
    fun lostConnectionOpensConnectionScreenUpReturnsAndSendsFailUntilReconnected() {
        val app = start()
        val factory = app.factory
        assertTrue(factory.isConnected)
        val socket = factory.mConsumerService.connectionHandler
        // Simulates the socket losing its connection, after which the handler is closed and
        // dropped.
        socket.onServiceConnectionLost(0)
        app.idle()
        assertFalse(factory.isConnected)
        assertNull("the socket is closed and dropped", factory.mConsumerService.connectionHandler)
        val nav = app.navHost.navController
        assertEquals(R.id.connectionFragment, nav.currentDestination!!.id)
        // The connection screen shows the up arrow, so navigating up returns to the face settings.
        assertNotEquals(0, app.activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)

        assertTrue(app.activity.onSupportNavigateUp())
        app.idle()
        assertEquals(R.id.faceSettingFragment, nav.currentDestination!!.id)

        // Connected without a socket: the data is dropped with a send error, not queued.
        factory.isConnected = true
        // isConnected is set by hand to reach the connected-but-no-socket branch.
        factory.sendData("dropped")
        app.idle()
        assertTrue(events.received.any { it.type == ConstanstServices.getEVENT_SEND_ERROR() })
        factory.isConnected = false
        factory.connect()
        app.waitUntil("reconnection") { factory.isConnected }
        // The short fixed wait shows that the dropped data was never queued and resent after
        // reconnecting.
        Thread.sleep(100)
        assertTrue(SAPeerAgent.watchReceived.isEmpty())
    }

    @Test
    fun unreadableFileGivesFileErrorWithItsPath() {
        val app = start()
        val missing = File(tmp.root, "missing.png").path
        // For a path to a file that does not exist, the file error event's text is exactly that
        // path, and nothing reaches watch storage.
        app.factory.sendFile(missing)
        app.waitUntil("the file error") { events.received.any { it.type == ConstanstServices.getEVENT_FILE_ERROR() } }
        assertEquals(missing, events.received.single { it.type == ConstanstServices.getEVENT_FILE_ERROR() }.text)
        assertFalse(events.received.any { it.type == ConstanstServices.EVENT_FILE_SUCCESS })
        assertEquals(0, SAPeerAgent.watchStorage.list()!!.size)
    }

    @Test
    fun failedAgentRequestShowsConnectionDialogAndALaterSendRequestsAgain() {
        SAAgentV2.frameworkPresent = false
        val app = start()
        val factory = app.factory
        assertFalse("a failed agent request ends the connecting state", factory.isConnecting)
        // With no framework the agent request fails, leaving no consumer service.
        assertNull(factory.mConsumerService)
        assertTrue(connectionDialog(app) != null)

        SAAgentV2.frameworkPresent = true
        // A send with no agent requests one again and then delivers the data.
        factory.sendData("retried")
        app.waitUntil("the data") { SAPeerAgent.watchReceived.isNotEmpty() }
        assertEquals(listOf("retried"), SAPeerAgent.watchReceived.map { String(it) })
    }

    @Test
    fun afterCloseASendRequestsANewAgent() {
        val app = start()
        val factory = app.factory
        val closed = factory.mConsumerService
        // After close, the next send must create a new consumer service rather than reuse the
        // closed one.
        factory.close()
        assertFalse(factory.isConnected)

        factory.sendData("after close")
        app.waitUntil("the data") { SAPeerAgent.watchReceived.isNotEmpty() }
        assertNotSame(closed, factory.mConsumerService)
        assertEquals(listOf("after close"), SAPeerAgent.watchReceived.map { String(it) })
    }
}
