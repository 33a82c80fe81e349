package app.db.executor;

import java.util.Set;

/**
 * Watches the named tables; InvalidationTracker tells it which of them changed.
 */
public abstract class TableObserver {

    public final String[] tables;

    /**
     * The array is kept, not copied, so changing it changes what is watched.
     */
    public TableObserver(String[] tables) {
        this.tables = tables;
    }

    public void onInvalidated(Set<String> tables) {
    }
}
