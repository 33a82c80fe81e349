package compat

import android.app.NotificationManager
import android.content.Context

/**
 * Holds the system NotificationManager of the given context.
 */
class NotifyManager(context: Context) {
    /**
     * Looked up once when the object is built and reused afterwards.
     */
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
