/*
 * A TableObserver for the given tables that keeps a send channel as its callback, with kind 0.
 */
package app.db.executor;

public final class TableObserverWithCallback extends TableObserver {

    public final int kind;
    public final Object callback;

    public TableObserverWithCallback(String[] tables, kotlinx.coroutines.channels.SendChannel callback) {
        super(tables);
        this.kind = 0;
        this.callback = callback;
    }
}
