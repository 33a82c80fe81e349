package app.subscription;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.j0_2;

import com.dallaren.facegallerypro.SubApp;
import com.dallaren.facegallerypro.data.disk.db.AppDatabase;

import dao.SubscriptionStatusDao;
import datasource.LocalDataSource;

import i7.i_2;

import kotlinx.coroutines.flow.w_2;

import z7.g0_2;

/**
 * Connects to the app container's shared flows and creates the database, local data source and
 * repository singletons if they do not exist yet.
 */
public final class SubscriptionViewModel extends androidx.lifecycle.b_2 {

    public final FlaggedLiveData flaggedData;
    public final w_2 state;
    public final j0_2 messages;

    public SubscriptionViewModel(Application application) {
        super();
        i_2.q(application, "application");
        // The application must be a SubApp. Any other Application subclass throws
        // ClassCastException here.
        SubApp app = (SubApp) application;
        this.state = app.getAppContainer().state;
        this.messages = app.getAppContainer().messages;
        AppCoroutineScope lock = SubscriptionRepository.lock;
        AppCoroutineScope dataSourceLock = LocalDataSource.lock;
        DatabaseProvider provider = AppDatabase.provider;
        AppDatabase appDatabase = AppDatabase.instance;
        // Double-checked creation. The unlocked read skips the lock once the instance is set, and
        // the second read under the lock stops two threads from each building a database.
        if (appDatabase == null) {
            synchronized (provider) {
                appDatabase = AppDatabase.instance;
                if (appDatabase == null) {
                    Context applicationContext = app.getApplicationContext();
                    i_2.p(applicationContext, "context.applicationContext");
                    AppDatabase database = DatabaseProvider.create(applicationContext);
                    AppDatabase.instance = database;
                    appDatabase = database;
                }
            }
        }
        SubscriptionStatusDao dao = appDatabase.subscriptionStatusDao();
        i_2.q(dao, "subscriptionStatusDao");
        // Same pattern under its own lock. On first creation the data source wraps the DAO of the
        // database obtained above.
        LocalDataSource localDataSource = LocalDataSource.instance;
        if (localDataSource == null) {
            synchronized (dataSourceLock) {
                localDataSource = LocalDataSource.instance;
                if (localDataSource == null) {
                    localDataSource = new LocalDataSource(dao);
                    LocalDataSource.instance = localDataSource;
                }
            }
        }
        app.getAppContainer();
        kotlinx.coroutines.internal.d_2 ioScope = m6.d_2.a(i_2.d().u(g0_2.a));
        // The repository constructor starts collecting in ioScope, so it must run at most once.
        // Later view models find the instance already set, and the scope built above goes unused.
        if (SubscriptionRepository.instance == null) {
            synchronized (lock) {
                if (SubscriptionRepository.instance == null) {
                    SubscriptionRepository.instance = new SubscriptionRepository(localDataSource, ioScope);
                }
            }
        }

        this.flaggedData = new FlaggedLiveData();
        new FlaggedLiveData();
    }

}
