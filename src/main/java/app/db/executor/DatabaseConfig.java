/*
 * Bundles the settings a database is built with: the context and name, the factory that creates
 * the open helper, a list of callbacks, whether queries may run on the main thread, and separate
 * executors for queries and transactions.
 */
package app.db.executor;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * What a DatabaseBase is set up with: the open helper factory, the executors and whether main
 * thread queries are allowed.
 */
public final class DatabaseConfig {

    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory factory;
    public final List callbacks;
    public final boolean allowMainThreadQueries;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;

    /**
     * Every argument is stored as given, with no null checks and no copy of the callbacks list, so
     * later changes to that list show through this object.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory factory, List callbacks,
            boolean allowMainThreadQueries, Executor queryExecutor, Executor transactionExecutor) {
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
    }
}
