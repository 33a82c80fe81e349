/*
 * Reads and writes the subscriptions table through the AppDatabase's open helper. getAll maps the
 * database's invalidation counter to a fresh full-table query. Collectors therefore get the rows
 * once on start and again after every insertAll, which raises the counter only after its
 * transaction ends.
 */
package daoimpl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.subscription.SubscriptionStatus
import com.dallaren.facegallerypro.data.disk.db.AppDatabase
import dao.SubscriptionStatusDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * SubscriptionStatusDao over the app database's SQLite helper.
 */
class SubscriptionStatusDaoImpl(@JvmField val database: AppDatabase) : SubscriptionStatusDao {

    /**
     * The StateFlow hands each new collector its current count, so the first query runs at once;
     * flowOn moves the queries onto the IO dispatcher.
     */
    override fun getAll(): Flow<List<SubscriptionStatus>> =
        database.invalidations.map { queryAll() }.flowOn(Dispatchers.IO)

    private fun queryAll(): List<SubscriptionStatus> {
        // use closes the cursor even if reading a column throws.
        database.openHelper.readableDatabase.query("SELECT * FROM subscriptions").use { c ->
            val rows = ArrayList<SubscriptionStatus>(c.count)
            while (c.moveToNext()) {
                rows.add(
                    SubscriptionStatus(
                        c.getInt(c.getColumnIndexOrThrow("primaryKey")),
                        c.string("subscriptionStatusJson"),
                        c.flag("subAlreadyOwned"),
                        c.flag("isLocalPurchase"),
                        c.string("product"),
                        c.string("purchaseToken"),
                        c.flag("isEntitlementActive"),
                        c.flag("willRenew"),
                        c.getLong(c.getColumnIndexOrThrow("activeUntilMillisec")),
                        c.flag("isGracePeriod"),
                        c.flag("isAccountHold"),
                        c.flag("isPaused"),
                        c.flag("isAcknowledged"),
                        c.getLong(c.getColumnIndexOrThrow("autoResumeTimeMillis")),
                    )
                )
            }
            return rows
        }
    }

    override fun insertAll(statuses: List<SubscriptionStatus>) {
        val db = database.openHelper.writableDatabase
        // All rows go in one transaction. If any insert throws, endTransaction runs without
        // setTransactionSuccessful and none of the rows are kept.
        db.beginTransaction()
        try {
            for (s in statuses) {
                val values = ContentValues().apply {
                    // A key of 0 lets SQLite choose the next one.
                    if (s.primaryKey != 0) put("primaryKey", s.primaryKey)
                    put("subscriptionStatusJson", s.subscriptionStatusJson)
                    put("subAlreadyOwned", s.subAlreadyOwned)
                    put("isLocalPurchase", s.isLocalPurchase)
                    put("product", s.product)
                    put("purchaseToken", s.purchaseToken)
                    put("isEntitlementActive", s.isEntitlementActive)
                    put("willRenew", s.willRenew)
                    put("activeUntilMillisec", s.activeUntilMillisec)
                    put("isGracePeriod", s.isGracePeriod)
                    put("isAccountHold", s.isAccountHold)
                    put("isPaused", s.isPaused)
                    put("isAcknowledged", s.isAcknowledged)
                    put("autoResumeTimeMillis", s.autoResumeTimeMillis)
                }
                // REPLACE removes any row with the same primaryKey before inserting, so saving a
                // status with key 5 again overwrites row 5. Booleans are bound as 1 or 0, which
                // flag reads back.
                db.insert("subscriptions", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // Called after endTransaction so the re-run queries see the committed rows; an exception
        // skips it.
        database.invalidate()
    }

    private fun Cursor.string(column: String): String? {
        val i = getColumnIndexOrThrow(column)
        // Maps a NULL cell to null, for the four nullable TEXT columns.
        return if (isNull(i)) null else getString(i)
    }

    /**
     * Any nonzero value reads as true.
     */
    private fun Cursor.flag(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0
}
