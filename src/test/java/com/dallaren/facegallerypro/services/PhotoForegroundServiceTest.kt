/*
 * Checks the photo service's foreground notice, the service's start and stop from the activity,
 * and its reading of a watch message. Robolectric's notification manager shadow shows what was
 * posted under id 1111 on the battery_level_channel channel. The application shadow records
 * services started and stopped, in order. Messages are passed straight to onMessageReceived and
 * confirmed through the service's log.
 */
package com.dallaren.facegallerypro.services

import android.app.Notification
import android.app.NotificationManager
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.R
import com.google.android.gms.wearable.MessageEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PhotoForegroundServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startPostsTheOngoingNoticeAndDestroyCancelsIt() {
        // create() alone runs onCreate, and the notice must already be posted by then, because no
        // start command is sent.
        val controller = Robolectric.buildService(PhotoForegroundService::class.java).create()
        val system = app.getSystemService(NotificationManager::class.java)!!
        val manager = shadowOf(system)

        assertNotNull(system.getNotificationChannel("battery_level_channel"))
        val notice = manager.getNotification(1111)
        assertEquals("battery_level_channel", notice.channelId)
        assertEquals(app.getString(R.string.app_name), notice.extras.getString(Notification.EXTRA_TITLE))
        // FLAG_ONGOING_EVENT being set shows the notice was built as ongoing.
        assertTrue(notice.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(1111, shadowOf(controller.get()).lastForegroundNotificationId)

        controller.destroy()
        // Destroying the service removes the notice, so the manager no longer holds id 1111.
        assertNull(manager.getNotification(1111))
    }

    @Test
    fun mainActivityStartsTheServiceAndFinishingStopsIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(PhotoForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertNull(shadowOf(app).nextStoppedService)
        // Finishing first marks the activity as finishing before pause, stop and destroy run.
        activity.get().finish()
        activity.pause().stop().destroy()
        assertEquals(PhotoForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun changeSettingMessageIsRead() {
        val service = Robolectric.buildService(PhotoForegroundService::class.java).create().get()
        service.onMessageReceived(object : MessageEvent {
            override fun getRequestId() = 1
            override fun getPath() = "/change-setting"
            override fun getData() = "on".toByteArray()
            override fun getSourceNodeId() = "watch"
        })
        assertTrue(ShadowLog.getLogsForTag(PhotoForegroundService.TAG).any { it.msg == "onMessageReceived : /change-setting" })
    }
}
