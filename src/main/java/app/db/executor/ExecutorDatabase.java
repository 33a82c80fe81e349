/*
 * Wraps a SupportSQLiteDatabase so that the statements it compiles come back as RecordingStatement
 * objects carrying their SQL text and the query executor. Every other method passes its arguments
 * straight to the delegate and returns the delegate's result untouched, so the wrapper keeps no
 * state besides its two fields. Callers can use it wherever a database is expected; only code that
 * goes through compileStatement sees any difference.
 */
package app.db.executor;

import java.util.concurrent.Executor;

/**
 * Hands every call to the wrapped database; the statements it compiles record their bindings and
 * report to queryExecutor.
 */
public final class ExecutorDatabase implements androidx.sqlite.db.SupportSQLiteDatabase {

    public final androidx.sqlite.db.SupportSQLiteDatabase delegate;
    public final Executor queryExecutor;

    public ExecutorDatabase(androidx.sqlite.db.SupportSQLiteDatabase delegate, Executor queryExecutor) {
        this.delegate = delegate;
        this.queryExecutor = queryExecutor;
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteStatement compileStatement(java.lang.String a0) {
        // The delegate compiles first; if it throws, no wrapper is built and the exception reaches
        // the caller. The RecordingStatement gets the raw SQL string and queryExecutor along with
        // the compiled statement.
        return new RecordingStatement(delegate.compileStatement(a0), a0, queryExecutor);
    }

    /**
     * Transaction calls go straight through, so nesting, success marking and rollback all follow
     * the delegate's rules; this class tracks no transaction of its own.
     */
    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransactionWithListener(android.database.sqlite.SQLiteTransactionListener a0) {
        // The listener is handed over as is, so its callbacks come from the delegate, not from
        // this wrapper.
        delegate.beginTransactionWithListener(a0);
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(android.database.sqlite.SQLiteTransactionListener a0) {
        delegate.beginTransactionWithListenerNonExclusive(a0);
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        // Lock and yield answers reflect the delegate's connection, since the wrapper holds none.
        return delegate.isDbLockedByCurrentThread();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        return delegate.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely(long a0) {
        return delegate.yieldIfContendedSafely(a0);
    }

    @Override
    public int getVersion() {
        // Version, maximum size and page size are read and written directly on the delegate;
        // nothing is cached here, so each call sees the delegate's current value.
        return delegate.getVersion();
    }

    @Override
    public void setVersion(int a0) {
        delegate.setVersion(a0);
    }

    @Override
    public long getMaximumSize() {
        return delegate.getMaximumSize();
    }

    @Override
    public long setMaximumSize(long a0) {
        return delegate.setMaximumSize(a0);
    }

    @Override
    public long getPageSize() {
        return delegate.getPageSize();
    }

    @Override
    public void setPageSize(long a0) {
        delegate.setPageSize(a0);
    }

    @Override
    public android.database.Cursor query(java.lang.String a0) {
        // Queries return the delegate's cursor unchanged; unlike compileStatement, these paths
        // involve neither queryExecutor nor RecordingStatement.
        return delegate.query(a0);
    }

    @Override
    public android.database.Cursor query(java.lang.String a0, java.lang.Object[] a1) {
        return delegate.query(a0, a1);
    }

    @Override
    public android.database.Cursor query(androidx.sqlite.db.SupportSQLiteQuery a0) {
        return delegate.query(a0);
    }

    @Override
    public android.database.Cursor query(androidx.sqlite.db.SupportSQLiteQuery a0, android.os.CancellationSignal a1) {
        return delegate.query(a0, a1);
    }

    @Override
    public long insert(java.lang.String a0, int a1, android.content.ContentValues a2) throws android.database.SQLException {
        // Inserts, deletes and updates return the delegate's row id or row count as is, and the
        // conflict algorithm and bind arguments pass through untouched.
        return delegate.insert(a0, a1, a2);
    }

    @Override
    public int delete(java.lang.String a0, java.lang.String a1, java.lang.Object[] a2) {
        return delegate.delete(a0, a1, a2);
    }

    @Override
    public int update(java.lang.String a0, int a1, android.content.ContentValues a2, java.lang.String a3, java.lang.Object[] a4) {
        return delegate.update(a0, a1, a2, a3, a4);
    }

    @Override
    public void execSQL(java.lang.String a0) throws android.database.SQLException {
        // Direct SQL execution skips RecordingStatement, so bindings passed here are not seen by
        // any RecordingStatement.
        delegate.execSQL(a0);
    }

    @Override
    public void execSQL(java.lang.String a0, java.lang.Object[] a1) throws android.database.SQLException {
        delegate.execSQL(a0, a1);
    }

    @Override
    public boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public boolean needUpgrade(int a0) {
        return delegate.needUpgrade(a0);
    }

    @Override
    public java.lang.String getPath() {
        return delegate.getPath();
    }

    @Override
    public void setLocale(java.util.Locale a0) {
        delegate.setLocale(a0);
    }

    @Override
    public void setMaxSqlCacheSize(int a0) {
        delegate.setMaxSqlCacheSize(a0);
    }

    @Override
    public void setForeignKeyConstraintsEnabled(boolean a0) {
        delegate.setForeignKeyConstraintsEnabled(a0);
    }

    @Override
    public boolean enableWriteAheadLogging() {
        return delegate.enableWriteAheadLogging();
    }

    @Override
    public void disableWriteAheadLogging() {
        delegate.disableWriteAheadLogging();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return delegate.isWriteAheadLoggingEnabled();
    }

    @Override
    public java.util.List<android.util.Pair<java.lang.String, java.lang.String>> getAttachedDbs() {
        return delegate.getAttachedDbs();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return delegate.isDatabaseIntegrityOk();
    }

    @Override
    public void close() throws java.io.IOException {
        // Closing goes to the delegate itself, so it ends the wrapped database for every holder of
        // it, not just for this wrapper.
        delegate.close();
    }
}
