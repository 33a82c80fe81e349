package app.subscription;

import b8.m_2;
import b8.n_2;
import b8.o_2;

import daoimpl.SubscriptionStatusDaoImpl;
import datasource.LocalDataSource;

import app.db.executor.e0_2;
import app.db.executor.g_2;
import app.db.executor.h0_2;

import i7.i_2;

import java.util.Map;
import java.util.TreeMap;

import kotlinx.coroutines.flow.c0_2;
import kotlinx.coroutines.flow.k0_2;
import kotlinx.coroutines.flow.n0_2;
import kotlinx.coroutines.flow.u_2;

import l7.j_2;
import l7.k_2;

import t1.y_2;

import y3.u3_2;

import z7.e1_2;
import z7.g0_2;
import z7.l1;
import z7.x_2;

/**
 * Process-wide repository. SubscriptionViewModel creates its single instance while holding lock.
 */
public final class SubscriptionRepository {

    public static final AppCoroutineScope lock = new AppCoroutineScope();

    /**
     * Volatile so that the unlocked null check in SubscriptionViewModel sees a fully built
     * repository.
     */
    public static volatile SubscriptionRepository instance;

    // Starts sharing the subscriptions table query as a state flow in the given scope.
    public SubscriptionRepository(LocalDataSource localDataSource, x_2 coroutineScopeIO) {
        SubscriptionStatusDaoImpl dao = (SubscriptionStatusDaoImpl) localDataSource.dao;
        dao.getClass();
        TreeMap queryPool = h0_2.i;
        int bufferCapacity;
        h0_2 query;
        // Takes the pooled query with the smallest key at or above 0 and removes it from the pool
        // so no other caller holds it. If the pool is empty, a new query is built outside the
        // lock.
        acquire: {
            synchronized (queryPool) {
                bufferCapacity = 0;
                Map.Entry entry = queryPool.ceilingEntry(0);
                if (entry != null) {
                    queryPool.remove(entry.getKey());
                    query = (h0_2) entry.getValue();
                    query.a = "SELECT * FROM subscriptions";
                    query.h = 0;
                    break acquire;
                }
            }
            query = new h0_2();
            query.a = "SELECT * FROM subscriptions";
            query.h = 0;
        }
        e0_2 database = (e0_2) dao.database;
        String[] tableNames = {"subscriptions"};
        u3_2 callable = new u3_2(6, dao, query);
        i_2.q(database, "db");
        g_2 flowBlock = new g_2(false, database, tableNames, callable, null);
        kotlinx.coroutines.flow.g_2 flow = new kotlinx.coroutines.flow.g_2(flowBlock);
        k0_2 started = new k0_2(0L, Long.MAX_VALUE);
        j7.i_2 initialValue = j7.i_2.a;
        o_2.p.getClass();
        int defaultCapacity = n_2.b;
        // Equals max(1, defaultCapacity) - 1. For example, a default of 64 gives 63, and a default
        // of 1 or less gives 0.
        int extraCapacity = (1 >= defaultCapacity ? 1 : defaultCapacity) - 1;
        boolean isChannelFlow = (Object) flow instanceof c8.g_2;
        m_2 suspend = m_2.SUSPEND;
        y_2 config;
        sharing: {
            if (isChannelFlow) {
                c8.g_2 channelFlow = (c8.g_2) (Object) flow;
                kotlinx.coroutines.flow.e_2 upstream = channelFlow.f();
                if (upstream != null) {
                    m_2 overflow = channelFlow.c;
                    int capacity = channelFlow.b;
                    // Any capacity other than -3, -2 or 0 is kept. -3 or -2 with SUSPEND overflow
                    // takes extraCapacity. A capacity of 0, or another overflow policy, leaves 0.
                    if (capacity != -3 && capacity != -2 && capacity != 0) {
                        bufferCapacity = capacity;
                    } else if (overflow == suspend && capacity != 0) {
                        bufferCapacity = extraCapacity;
                    }
                    j_2 channelContext = channelFlow.a;
                    config = new y_2(bufferCapacity, channelContext, overflow, upstream);
                    break sharing;
                }
            }
            // Path for flows that are not a c8.g_2 with an upstream. The flow itself is used with
            // extraCapacity, an empty context and SUSPEND.
            k_2 emptyContext = k_2.a;
            config = new y_2(extraCapacity, emptyContext, suspend, flow);
        }
        n0_2 state = new n0_2(initialValue);
        j_2 configContext = (j_2) config.d;
        kotlinx.coroutines.flow.e_2 configUpstream = (kotlinx.coroutines.flow.e_2) config.b;
        int start;
        if (i_2.f(started, c0_2.a)) {
            start = 1;
        } else {
            start = 4;
        }
        u_2 block = new u_2(started, configUpstream, state, initialValue, null);
        // If the combined context is neither g0_2.a nor holds an l7.f_2.a element, g0_2.a is
        // added.
        j_2 context = i_2.y(coroutineScopeIO.g(), configContext, true);
        kotlinx.coroutines.scheduling.d_2 dispatcher = g0_2.a;
        if (context != dispatcher && context.O(l7.f_2.a) == null) {
            context = context.u(dispatcher);
        }
        if (start == 0) {
            throw null;
        }
        z7.a_2 coroutine;
        // start is only ever 1 or 4 here, so the l1 branch is the one taken.
        if (start == 2) {
            coroutine = new e1_2(context, block);
        } else {
            coroutine = new l1(context, true);
        }
        coroutine.W(start, coroutine, block);
    }
}
