package datasource

import app.subscription.AppCoroutineScope
import dao.SubscriptionStatusDao

/**
 * The local store of subscriptions: the DAO of the app database.
 */
class LocalDataSource(@JvmField val dao: SubscriptionStatusDao) {
    companion object {
        /** Lock for creating [instance]. */
        @JvmField
        val lock = AppCoroutineScope()

        @Volatile
        @JvmField
        var instance: LocalDataSource? = null
    }
}
