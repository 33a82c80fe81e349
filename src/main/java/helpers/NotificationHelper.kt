package helpers

import android.app.Notification
import android.content.Context
import android.content.ContextWrapper

/**
 * Context wrapper that builds the foreground service's notice; manager is made on first need.
 */
class NotificationHelper(base: Context) : ContextWrapper(base) {

    /**
     * Typed Any and null until something sets it; getData does not use it.
     */
    var manager: Any? = null

    /** The ongoing notice titled title on channel channelId. */
    fun getData(title: String, channelId: String): Notification =
        Notification.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setOngoing(true)
            .build()
}
