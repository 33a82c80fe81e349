package datasource

import app.subscription.SingletonLock
import dao.SubscriptionStatusDao

/**
 * The local store of subscriptions: the DAO of the app database.
 */
class LocalDataSource(@JvmField val dao: SubscriptionStatusDao) {
    companion object {
        /** Lock for creating [instance]. */
        @JvmField
        val lock = SingletonLock()

        /**
         * Volatile so a thread that reads instance without holding lock sees a fully built object.
         */
        @Volatile
        @JvmField
        var instance: LocalDataSource? = null
    }
}
