package app.db.executor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Forwards every call to the wrapped statement while keeping its own copy of the bound values.
 */
public final class RecordingStatement implements i1.g_2 {

    public final i1.g_2 statement;
    public final Executor executor;
    public final ArrayList bindings;

    public RecordingStatement(i1.g_2 statement, String sql, Executor executor) {
        this.bindings = new ArrayList();
        this.statement = statement;
        this.executor = executor;
    }

    /**
     * Each value is recorded before it is forwarded.
     */
    @Override
    public final void w(int index, long value) {
        this.recordBinding(index, value);
        this.statement.w(index, value);
    }

    @Override
    public final void I(int index, double value) {
        this.recordBinding(index, value);
        this.statement.I(index, value);
    }

    @Override
    public final void t(int index, String value) {
        this.recordBinding(index, value);
        this.statement.t(index, value);
    }

    @Override
    public final void F(int index) {
        this.recordBinding(index, this.bindings.toArray());
        this.statement.F(index);
    }

    @Override
    public final void E(int index, byte[] value) {
        this.recordBinding(index, value);
        this.statement.E(index, value);
    }

    @Override
    public final int z() {
        // The task is handed to the executor before the statement runs, so it may run before,
        // during or after z returns.
        androidx.activity.b_2 b_2 = new androidx.activity.b_2(5, this);
        this.executor.execute(b_2);
        return this.statement.z();
    }

    @Override
    public final void close() throws IOException {
        this.statement.close();
    }

    // stores the value at the 1-based index, growing the list with nulls as needed
    public final void recordBinding(int index, Object obj) {
        // An index of 0 or less makes set throw.
        int adjusted = index - 1;
        if (adjusted >= this.bindings.size()) {
            for (int i = this.bindings.size(); i <= adjusted; ++i) {
                this.bindings.add(null);
            }
        }
        this.bindings.set(adjusted, obj);
    }
}
