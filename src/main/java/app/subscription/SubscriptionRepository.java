package app.subscription;

import daoimpl.SubscriptionStatusDaoImpl;
import datasource.LocalDataSource;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Process-wide repository. SubscriptionViewModel creates its single instance while holding lock.
 */
public final class SubscriptionRepository {

    public static final SingletonLock lock = new SingletonLock();

    /**
     * Volatile so that the unlocked null check in SubscriptionViewModel sees a fully built
     * repository.
     */
    public static volatile SubscriptionRepository instance;

    /**
     * The rows of table subscriptions; empty until the first query answers.
     */
    public final StateFlow<List<SubscriptionStatus>> subscriptions;

    // Starts sharing the subscriptions table query as a state flow in the given scope.
    public SubscriptionRepository(LocalDataSource localDataSource, CoroutineScope coroutineScopeIO) {
        SubscriptionStatusDaoImpl dao = (SubscriptionStatusDaoImpl) localDataSource.dao;
        // SELECT * FROM subscriptions, run again whenever the table changes.
        Flow<List<SubscriptionStatus>> flow = dao.getAll();
        // Shared while subscribed; the last rows are kept forever after the last subscriber.
        SharingStarted started = SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE);
        List<SubscriptionStatus> initialValue = Collections.emptyList();
        this.subscriptions = FlowKt.stateIn(flow, coroutineScopeIO, started, initialValue);
    }
}
