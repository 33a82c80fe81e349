/*
 * Abstract base implementing SupportSQLiteStatement that adds no members of its own.
 */
package app.db.executor;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class BaseStatement implements SupportSQLiteStatement {
}
