/*
 * Wraps an open helper so that every database it hands out is an ExecutorDatabase tied to the
 * query executor, while all other calls pass straight to the delegate. getDelegate exposes the
 * wrapped helper, which lets DatabaseBase.unwrapOpenHelper see through this layer.
 */
package app.db.executor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ExecutorOpenHelperWrapper implements SupportSQLiteOpenHelper, DelegatingHelper {

    public final SupportSQLiteOpenHelper delegate;
    public final Executor queryExecutor;

    public ExecutorOpenHelperWrapper(SupportSQLiteOpenHelper delegate, Executor queryExecutor) {
        this.delegate = delegate;
        this.queryExecutor = queryExecutor;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        // A new ExecutorDatabase is built on each call, so callers get a different object each
        // time.
        return new ExecutorDatabase(delegate.getWritableDatabase(), queryExecutor);
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        return new ExecutorDatabase(delegate.getReadableDatabase(), queryExecutor);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public final SupportSQLiteOpenHelper getDelegate() {
        return delegate;
    }
}
