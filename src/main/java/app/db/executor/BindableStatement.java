/*
 * Collects or forwards SQL argument bindings behind one SupportSQLiteProgram. The constructor used
 * fixes kind: the no-argument one stores values in a list, and the SQLiteProgram one passes every
 * bind, clear and close straight to that program. In list mode every typed bind goes through
 * bindObject, so the list holds boxed values in argument order.
 */
package app.db.executor;

import androidx.sqlite.db.SupportSQLiteProgram;

import android.database.sqlite.SQLiteProgram;

import java.util.ArrayList;
import java.util.List;

public class BindableStatement implements SupportSQLiteProgram {

    // 0: values are collected in a list, 1: values are bound to an SQLiteProgram
    public final int kind;
    /**
     * This is an ArrayList when kind is 0 and the wrapped SQLiteProgram when kind is 1, and the
     * casts below rely on this pairing.
     */
    public final Object target;

    public BindableStatement() {
        this.kind = 0;
        this.target = new ArrayList();
    }

    public BindableStatement(SQLiteProgram statement) {
        this.kind = 1;
        this.target = statement;
    }

    @Override
    public final void bindLong(int index, long value) {
        switch (this.kind) {
            case 0:
                this.bindObject(index, value);
                return;
            default:
                ((SQLiteProgram) this.target).bindLong(index, value);
                return;
        }
    }

    @Override
    public final void bindDouble(int index, double value) {
        switch (this.kind) {
            case 0:
                this.bindObject(index, value);
                return;
            default:
                ((SQLiteProgram) this.target).bindDouble(index, value);
                return;
        }
    }

    @Override
    public final void bindString(int index, String value) {
        switch (this.kind) {
            case 0:
                this.bindObject(index, value);
                return;
            default:
                ((SQLiteProgram) this.target).bindString(index, value);
                return;
        }
    }

    @Override
    public final void bindNull(int index) {
        switch (this.kind) {
            case 0:
                // A bound null is stored as null, which looks the same as a gap filled by
                // bindObject.
                this.bindObject(index, null);
                return;
            default:
                ((SQLiteProgram) this.target).bindNull(index);
                return;
        }
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        switch (this.kind) {
            case 0:
                this.bindObject(index, value);
                return;
            default:
                ((SQLiteProgram) this.target).bindBlob(index, value);
                return;
        }
    }

    @Override
    public final void clearBindings() {
        switch (this.kind) {
            case 0:
                ((List) this.target).clear();
                break;
            default:
                ((SQLiteProgram) this.target).clearBindings();
                break;
        }
    }

    @Override
    public final void close() {
        switch (this.kind) {
            // List mode holds no resource, so close leaves the collected values in place.
            case 0:
                break;
            default:
                ((SQLiteProgram) this.target).close();
                break;
        }
    }

    /**
     * Only valid in list mode, because the cast fails on a program. Indexes are 1-based: binding
     * index 3 on an empty list adds nulls at 0, 1 and 2 and then sets slot 2, while binding an
     * index again overwrites its slot.
     */
    public final void bindObject(int index, Object value) {
        int adjusted = index - 1;
        if (adjusted >= ((List) this.target).size()) {
            for (int i = ((List) this.target).size(); i <= adjusted; ++i) {
                ((List) this.target).add(null);
            }
        }
        ((List) this.target).set(adjusted, value);
    }
}
