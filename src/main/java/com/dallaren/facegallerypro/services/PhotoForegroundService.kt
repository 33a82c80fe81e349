/*
 * Runs as a foreground service that posts an ongoing notification as soon as it is created, and
 * listens for Wearable messages while it is alive. Other components start and stop it through
 * startInForeground and stopService. onCreate builds the notification channel and calls
 * startForeground, while onDestroy removes the message listener and cancels the notification,
 * using the same id 1111 in both places. Because the notification helper is assigned in onCreate,
 * onDestroy depends on onCreate having run first. sendData writes a string under the preview path
 * to the Wearable data layer and logs any failure.
 */
package com.dallaren.facegallerypro.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log

import androidx.lifecycle.LifecycleService

import helpers.NotificationHelper

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors

import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable

import com.dallaren.facegallerypro.R

import java.util.concurrent.CancellationException

import compat.NotifyManager

class PhotoForegroundService : LifecycleService(), MessageClient.OnMessageReceivedListener {


    /**
     * This is created on first use because the service Context cannot be used until it is
     * attached, which happens only after construction.
     */
    private val dataClient: DataClient by lazy { Wearable.getDataClient(this) }

    /**
     * It is assigned in initNotification, so any access before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mNotificationHelper: NotificationHelper

    override fun onCreate() {
        super.onCreate()
        initNotification()
        // The listener is added here and removed in onDestroy, so it lives exactly as long as the
        // service.
        Wearable.getMessageClient(this).addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Wearable.getMessageClient(this).removeListener(this)
        // If the helper has no manager yet, one is created on demand so that the cancel below has
        // a NotificationManager to call.
        if (null == mNotificationHelper.manager) {
            mNotificationHelper.manager = NotifyManager(mNotificationHelper)
        }
        val notifyManager: NotifyManager = mNotificationHelper.manager as NotifyManager
        // Cancels the untagged notification with id 1111, which is the id passed to
        // startForeground.
        notifyManager.notificationManager.cancel(null, 1111)
    }

    private fun initNotification() {

        // Create a PendingIntent for snoozing the alert
        val snoozeIntent = Intent(this, PhotoForegroundService::class.java).apply {
            action = "ACTION_SNOOZE"
            putExtra("EXTRA_NOTIFICATION_ID", 1111)
        }
        PendingIntent.getForegroundService(this, 0, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val context = applicationContext.applicationContext
        mNotificationHelper = NotificationHelper(context)
        val manager = mNotificationHelper.getSystemService(NotificationManager::class.java)
        val name = mNotificationHelper.getString(R.string.noti_channel_level)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // The same channel id string is passed to getData below, which ties the notification to
        // this channel.
        val channel = NotificationChannel("battery_level_channel", name, importance).apply {
            description = mNotificationHelper.getString(R.string.noti_channel_description)
            lightColor = Color.BLUE
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            enableVibration(false) // or set a custom vibration pattern
        }
        // Creating a channel whose id already exists does not duplicate it, so running onCreate
        // again is harmless.
        manager?.createNotificationChannel(channel)
        val title = this.applicationContext.getString(R.string.app_name)

        val notification = mNotificationHelper.getData(title, "battery_level_channel")

        // After startForegroundService, the system requires this call within a short time or it
        // stops the app, and calling it from onCreate meets that rule.
        startForeground(1111, notification)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        Log.d(TAG, "onStartCommand")

        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand may then receive a null intent.
        return START_STICKY
    }

    override fun onMessageReceived(message: MessageEvent) {
        val messageEvent = message
        Log.d(TAG, "onMessageReceived : ${messageEvent.path}")
        // Only the change-setting path is matched; any other path is just logged above.
        when (messageEvent.path) {
            CAMERA_CHANGE_SETTING_PATH -> {
                String(messageEvent.data)
            }
        }
    }

    private fun sendData(title: String) {
        try {
            // The request holds a data map at the preview path, with the title stored under the
            // key preview.
            val putDataReq: PutDataRequest = PutDataMapRequest.create(CAMERA_PREVIEW_PATH).run {
                dataMap.putString("preview", title)
                asPutDataRequest()
            }
            // A deadline of 0 (urgent) is set on the request before it is sent.
            putDataReq.setUrgent()
            val result: Task<DataItem> = dataClient.putDataItem(putDataReq)
            result.addOnSuccessListener { }
            // Failures are passed, together with the task, to ForegroundFailureListener on the
            // main thread.
            result.addOnFailureListener(TaskExecutors.MAIN_THREAD, ForegroundFailureListener(result))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.d(TAG, "Saving DataItem failed: $e")
        }
    }


    private fun sendMessage(path: String, requestId: String, message: String) {
    }


    companion object {

        val TAG = "CameraForegroundService"

        private const val CAMERA_CHANGE_SETTING_PATH = "/change-setting"
        private const val CAMERA_PREVIEW_PATH = "/preview-camera"


        @JvmStatic
        fun onDataItemFailure(task: Task<*>, exception: Exception) {
            Log.d(TAG, "DataItem Failure: $task ($exception)")
        }

        @JvmStatic
        fun startInForeground(context: Context) {
            Log.d(TAG, "startInForeground")
            val applicationContext = context.applicationContext

            val intent = Intent(context, PhotoForegroundService::class.java)
            // This uses startForegroundService, so the service must reach startForeground in
            // onCreate in time.
            applicationContext?.startForegroundService(intent)
        }

        @JvmStatic
        fun stopService(context: Context) {
            Log.d(TAG, "stopService")
            val applicationContext = context.applicationContext

            val intent = Intent(applicationContext, PhotoForegroundService::class.java)
            applicationContext?.stopService(intent)
        }
    }



}
