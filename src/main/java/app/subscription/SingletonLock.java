package app.subscription;

// Shared object used as the lock for singleton initialization.
public final class SingletonLock {
}
