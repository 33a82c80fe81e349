/*
 * Wraps a SupportSQLiteStatement, keeping a copy of every bound value in bindings while forwarding
 * each bind to it. Execution calls pass straight through, except that executeUpdateDelete also
 * hands a task to the executor first. bindings matches the wrapped statement's bindings as long as
 * every bind and clear goes through this wrapper.
 */
package app.db.executor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class RecordingStatement implements SupportSQLiteStatement {

    public final SupportSQLiteStatement statement;
    public final Executor executor;
    public final ArrayList bindings;

    public RecordingStatement(SupportSQLiteStatement statement, String sql, Executor executor) {
        this.bindings = new ArrayList();
        this.statement = statement;
        this.executor = executor;
    }

    @Override
    public final void bindLong(int index, long value) {
        // The value is recorded before it is forwarded, so it stays in bindings even if the
        // wrapped bind throws.
        this.recordBinding(index, value);
        this.statement.bindLong(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
        this.recordBinding(index, value);
        this.statement.bindDouble(index, value);
    }

    @Override
    public final void bindString(int index, String value) {
        this.recordBinding(index, value);
        this.statement.bindString(index, value);
    }

    @Override
    public final void bindNull(int index) {
        this.recordBinding(index, null);
        this.statement.bindNull(index);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        this.recordBinding(index, value);
        this.statement.bindBlob(index, value);
    }

    @Override
    public final int executeUpdateDelete() {
        // The task is handed to the executor before the statement runs, so it may run before,
        // during or after executeUpdateDelete returns.
        // No query callback is kept here, so the handed-on task has nothing to report.
        Runnable task = () -> { };
        this.executor.execute(task);
        return this.statement.executeUpdateDelete();
    }

    @Override
    public final void clearBindings() {
        // Both sides are cleared so that bindings keeps matching the wrapped statement.
        this.bindings.clear();
        this.statement.clearBindings();
    }

    @Override
    public final void execute() {
        // Unlike executeUpdateDelete, this and the other executes hand nothing to the executor.
        this.statement.execute();
    }

    @Override
    public final long executeInsert() {
        return this.statement.executeInsert();
    }

    @Override
    public final long simpleQueryForLong() {
        return this.statement.simpleQueryForLong();
    }

    @Override
    public final String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }

    @Override
    public final void close() throws IOException {
        this.statement.close();
    }

    // stores the value at the 1-based index, growing the list with nulls as needed
    public final void recordBinding(int index, Object obj) {
        // Example: index 2 on an empty list adds nulls at 0 and 1 and then sets slot 1 to the
        // value. A later bind of index 1 fills slot 0 without growing the list.
        int adjusted = index - 1;
        if (adjusted >= this.bindings.size()) {
            for (int i = this.bindings.size(); i <= adjusted; ++i) {
                this.bindings.add(null);
            }
        }
        this.bindings.set(adjusted, obj);
    }
}
