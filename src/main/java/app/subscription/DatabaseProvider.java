package app.subscription;

import android.content.Context;

import com.dallaren.facegallerypro.data.disk.db.AppDatabase;

/**
 * Builds the app database; its instance on AppDatabase is also the lock for creating it.
 */
public final class DatabaseProvider {

    public static AppDatabase create(Context context) {
        // Every call builds a new AppDatabase; nothing is cached here.
        return new AppDatabase(context);
    }
}
