/*
 * Checks that rows inserted through the database's subscription DAO show up in the repository's
 * subscriptions flow. Starting the activity creates the singletons. Clearing them before each test
 * forces a fresh database and repository instead of ones kept from an earlier test in the same
 * process. The flow is read with first, which suspends until a matching list arrives, and the
 * whole exchange is bounded by a ten-second timeout.
 */
package app.subscription

import android.os.Looper
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.data.disk.db.AppDatabase
import datasource.LocalDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionStoreTest {

    @Before
    fun resetSingletons() {
        AppDatabase.instance = null
        LocalDataSource.instance = null
        SubscriptionRepository.instance = null
    }

    /**
     * Only the key, token and active flag vary. The other columns are fixed, so comparing whole
     * rows checks that each column round-trips.
     */
    private fun row(key: Int, token: String?, active: Boolean) = SubscriptionStatus(
        key, null, false, true, "premium_user", token, active, true, 1234L,
        false, false, false, true, 0L
    )

    @Test
    fun rowsWrittenToTheTableReachTheRepositoryStateFlow() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val repository = SubscriptionRepository.instance
        assertNotNull("MainActivity makes the store", repository)
        val dao = AppDatabase.instance!!.subscriptionStatusDao()

        runBlocking {
            withTimeout(10_000) {
                assertEquals(emptyList<SubscriptionStatus>(), repository!!.subscriptions.first())
                dao.insertAll(listOf(row(0, "t1", true)))
                val rows = repository.subscriptions.first { it.isNotEmpty() }
                // SQLite gave the first key; every column reads back as written.
                assertEquals(listOf(row(1, "t1", true)), rows)

                // Same key replaces the row; a null string stays null.
                dao.insertAll(listOf(row(1, null, false), row(0, "t2", true)))
                // Waiting for size 2 skips any list emitted between the two writes. The replacing
                // write keeps key 1, and the new row with key 0 receives key 2.
                val replaced = repository.subscriptions.first { it.size == 2 }
                assertEquals(listOf(row(1, null, false), row(2, "t2", true)), replaced)
            }
        }
    }
}
