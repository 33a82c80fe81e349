/*
 * Holds the known table names and a copy-on-write list of observers. Observers are checked against
 * those names when they are added. notifyTables walks a snapshot of the list, so adding or
 * removing observers during a pass does not disturb that pass.
 */
package app.db.executor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the table observers of a database and tells those watching a changed table.
 */
public class InvalidationTracker {

    public final DatabaseBase database;
    public final Set<String> tableNames;
    public final CopyOnWriteArrayList<TableObserver> observers = new CopyOnWriteArrayList<>();

    public InvalidationTracker(DatabaseBase database, String... tableNames) {
        this.database = database;
        this.tableNames = new HashSet<>(Arrays.asList(tableNames));
    }

    /**
     * Every watched table is checked before anything is added, so an unknown name throws and
     * leaves the list unchanged; the match is case-sensitive. addIfAbsent drops an observer that
     * is already present by equals.
     */
    public void addObserver(TableObserver observer) {
        for (String table : observer.tables) {
            if (!tableNames.contains(table)) {
                throw new IllegalArgumentException("There is no table with name " + table);
            }
        }
        observers.addIfAbsent(observer);
    }

    public void removeObserver(TableObserver observer) {
        observers.remove(observer);
    }

    // tells each observer the changed tables among those it watches
    public void notifyTables(String... changed) {
        for (TableObserver observer : observers) {
            // A fresh set is built for each observer. An observer watching {a, b} with changed (b,
            // c) gets {b}. An observer that matches nothing, or is called with nothing changed, is
            // skipped.
            Set<String> hit = new HashSet<>();
            for (String table : observer.tables) {
                if (Arrays.asList(changed).contains(table)) {
                    hit.add(table);
                }
            }
            if (!hit.isEmpty()) {
                observer.onInvalidated(hit);
            }
        }
    }
}
