package app.db.executor;

public final class TableObserverWithCallback extends TableObserver {

    public final int kind;
    public final Object callback;

    /**
     * This constructor always sets kind 0 and keeps the given callback.
     */
    public TableObserverWithCallback(String[] tables, b8.h_2 callback) {
        super(tables);
        this.kind = 0;
        this.callback = callback;
    }
}
