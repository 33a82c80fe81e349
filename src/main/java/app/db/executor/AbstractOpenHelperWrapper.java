/*
 * Abstract base for open helpers that also expose a delegate through DelegatingHelper.
 */
package app.db.executor;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class AbstractOpenHelperWrapper implements SupportSQLiteOpenHelper, DelegatingHelper {
}
