/*
 * Opens the SQLite file through the AndroidX framework helper, creates the subscriptions table on
 * first open and rebuilds it on a version change. The DAO is made once per database. It writes
 * through openHelper and then calls invalidate. Its getAll flow watches invalidations and queries
 * again on each new count.
 */
package com.dallaren.facegallerypro.data.disk.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.subscription.DatabaseProvider
import dao.SubscriptionStatusDao
import daoimpl.SubscriptionStatusDaoImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The app's SQLite database with the one table `subscriptions`. Writes through the DAO bump
 * [invalidations], which the DAO's query flows re-run on.
 */
class AppDatabase(context: Context) {
    @JvmField
    val openHelper: SupportSQLiteOpenHelper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(DATABASE_NAME)
            .callback(object : SupportSQLiteOpenHelper.Callback(VERSION) {
                // Runs only when the file holds no database yet.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL(CREATE_SUBSCRIPTIONS)
                }

                // Any version change drops the table, so every stored row is lost before the table
                // is recreated empty.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    db.execSQL("DROP TABLE IF EXISTS subscriptions")
                    db.execSQL(CREATE_SUBSCRIPTIONS)
                }
            })
            .build()
    )

    /** Counts the writes to `subscriptions`. */
    @JvmField
    val invalidations = MutableStateFlow(0)

    private val subscriptionStatusDao by lazy { SubscriptionStatusDaoImpl(this) }

    fun subscriptionStatusDao(): SubscriptionStatusDao = subscriptionStatusDao

    /**
     * update retries its compare-and-set, so two writers that finish together still raise the
     * count twice, e.g. 3 to 5. Each new value differs from the last, which a StateFlow needs
     * before it emits.
     */
    fun invalidate() {
        invalidations.update { it + 1 }
    }

    companion object {
        const val DATABASE_NAME = "subscriptions-db"
        private const val VERSION = 1
        /**
         * Boolean fields are INTEGER columns holding 1 or 0; only the four TEXT columns may be
         * NULL.
         */
        private const val CREATE_SUBSCRIPTIONS = "CREATE TABLE IF NOT EXISTS subscriptions (" +
            "primaryKey INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "subscriptionStatusJson TEXT, subAlreadyOwned INTEGER NOT NULL, " +
            "isLocalPurchase INTEGER NOT NULL, product TEXT, purchaseToken TEXT, " +
            "isEntitlementActive INTEGER NOT NULL, willRenew INTEGER NOT NULL, " +
            "activeUntilMillisec INTEGER NOT NULL, isGracePeriod INTEGER NOT NULL, " +
            "isAccountHold INTEGER NOT NULL, isPaused INTEGER NOT NULL, " +
            "isAcknowledged INTEGER NOT NULL, autoResumeTimeMillis INTEGER NOT NULL)"

        /** Lock for creating [instance]. */
        @JvmField
        val provider = DatabaseProvider()

        /**
         * Volatile so that a database set on one thread is seen by the others.
         */
        @Volatile
        @JvmField
        var instance: AppDatabase? = null
    }
}
