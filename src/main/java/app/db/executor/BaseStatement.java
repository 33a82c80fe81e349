package app.db.executor;

/**
 * Base type for statements; it adds nothing to the interface.
 */
public abstract class BaseStatement implements i1.g_2 {
}
