package app.db.executor;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Passes every call to the wrapped helper, except that each database it hands out is wrapped
 * together with queryExecutor.
 */
public final class ExecutorOpenHelperWrapper implements i1.d_2, DelegatingHelper {

    public final i1.d_2 delegate;
    public final Executor queryExecutor;

    public ExecutorOpenHelperWrapper(i1.d_2 delegate, Executor queryExecutor) {
        this.delegate = delegate;
        this.queryExecutor = queryExecutor;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public final i1.a_2 L() {
        return new ExecutorDatabase(delegate.L(), queryExecutor);
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    /**
     * Lets unwrapOpenHelper walk past this wrapper to the helper inside.
     */
    @Override
    public final i1.d_2 getDelegate() {
        return delegate;
    }
}
