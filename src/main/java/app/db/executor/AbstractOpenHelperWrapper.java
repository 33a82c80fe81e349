package app.db.executor;

/**
 * Common supertype for helpers that wrap another helper and expose it as a delegate.
 */
public abstract class AbstractOpenHelperWrapper implements i1.d_2, DelegatingHelper {
}
