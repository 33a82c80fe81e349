/*
 * Holds a database's shared runtime state and guards its queries. The constructor builds the lock,
 * the per-thread transaction marker, the synchronized map and the tracker. init must then be
 * called with a config, so that the open helper, executors, main thread rule and callbacks are set
 * before query runs. query rejects main-thread access unless it is allowed, rejects a marked
 * thread that has no open transaction, and otherwise runs on the writable database.
 */
package app.db.executor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class DatabaseBase {

    public volatile SupportSQLiteDatabase database;
    public Executor queryExecutor;
    public TransactionExecutor transactionExecutor;
    public boolean mainThreadAllowed;
    public List callbacks;
    public SupportSQLiteOpenHelper openHelper;
    public final InvalidationTracker tracker;
    public final ReentrantReadWriteLock lock;
    public final Map backingMap;
    public final HashMap autoMigrations;
    public final HashMap typeConverters;

    /**
     * Per-thread marker read by query: a thread holding a value must be inside an open
     * transaction.
     */
    public final ThreadLocal transactionThread;

    public DatabaseBase() {
        this.lock = new ReentrantReadWriteLock();
        this.transactionThread = new ThreadLocal();
        this.backingMap = Collections.synchronizedMap(new HashMap());
        // This is called from the constructor, so a subclass's createInvalidationTracker runs
        // before that subclass's own fields are initialized.
        this.tracker = this.createInvalidationTracker();
        this.typeConverters = new HashMap();
        this.autoMigrations = new HashMap();
    }

    public abstract InvalidationTracker createInvalidationTracker();

    // sets the database up from its config: open helper, executors, main thread rule, callbacks
    public void init(DatabaseConfig config) {
        // query cannot run before init, because it dereferences openHelper.
        this.openHelper = this.createOpenHelper(config);
        this.queryExecutor = config.queryExecutor;
        this.transactionExecutor = new TransactionExecutor(config.transactionExecutor);
        this.mainThreadAllowed = config.allowMainThreadQueries;
        this.callbacks = config.callbacks;
    }

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfig config);

    /**
     * These three defaults return empty, immutable collections.
     */
    public List getRequiredTypeConverters() {
        return Collections.emptyList();
    }

    public Set getRequiredAutoMigrations() {
        return Collections.emptySet();
    }

    public Map getRequiredConverters() {
        return Collections.emptyMap();
    }

    // walks the chain of wrapping helpers until one of the requested type is found
    public static Object unwrapOpenHelper(Class cls, SupportSQLiteOpenHelper openHelper) {
        // Example: asked for a helper class that has an ExecutorOpenHelperWrapper in front of it,
        // the wrapper fails the isInstance test but is a DelegatingHelper, so the search repeats
        // on its delegate.
        if (cls.isInstance(openHelper)) {
            return openHelper;
        } else if (openHelper instanceof DelegatingHelper) {
            return unwrapOpenHelper(cls, ((DelegatingHelper) openHelper).getDelegate());
        } else {
            return null;
        }
    }

    public final Cursor query(SupportSQLiteQuery query) {
        // The main thread is found by comparing threads, so this check works on any calling
        // thread, with or without a Looper.
        if (!this.mainThreadAllowed && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException(
                    "Cannot access database on the main thread since"
                            + " it may potentially lock the UI for a long period of time."
            );
        }
        // Refused when the current database is not in a transaction while this thread has a
        // transactionThread value.
        if (!this.openHelper.getWritableDatabase().inTransaction() && this.transactionThread.get() != null) {
            throw new IllegalStateException(
                    "Cannot access database on a different coroutine"
                            + " context inherited from a suspending transaction."
            );
        }
        // The writable database is fetched again here rather than reused from the check above.
        return this.openHelper.getWritableDatabase().query(query);
    }
}
