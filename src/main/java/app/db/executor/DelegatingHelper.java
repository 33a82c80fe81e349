package app.db.executor;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * A helper that wraps another one; DatabaseBase.unwrapOpenHelper walks through it.
 */
public interface DelegatingHelper {

    /**
     * The returned helper may itself implement this interface.
     */
    SupportSQLiteOpenHelper getDelegate();
}
