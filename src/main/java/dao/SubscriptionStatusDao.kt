package dao

import app.subscription.SubscriptionStatus
import kotlinx.coroutines.flow.Flow

/**
 * Access to the `subscriptions` table.
 */
interface SubscriptionStatusDao {
    /** `SELECT * FROM subscriptions`, run again after every write. */
    fun getAll(): Flow<List<SubscriptionStatus>>

    /** Inserts the rows, replacing those with the same primary key. */
    fun insertAll(statuses: List<SubscriptionStatus>)
}
