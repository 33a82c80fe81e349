/*
 * Builds the subscription view model from the application: it takes a shared state flow and
 * message live data from the app container, then makes sure three process-wide singletons exist,
 * in dependency order. The database comes first, then the local data source wrapping its
 * subscription status DAO, then the repository built on that data source with an IO coroutine
 * scope. Each singleton uses double-checked locking on a static field and a lock object, so
 * concurrent constructions create at most one of each. The application must be the app's own
 * subclass, or the cast throws ClassCastException.
 */
package app.subscription;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dallaren.facegallerypro.SubApp;
import com.dallaren.facegallerypro.data.disk.db.AppDatabase;

import dao.SubscriptionStatusDao;
import datasource.LocalDataSource;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.StateFlow;

public final class SubscriptionViewModel extends AndroidViewModel {

    public final FlaggedLiveData flaggedData;
    public final StateFlow state;
    public final MutableLiveData messages;

    public SubscriptionViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        SubApp app = (SubApp) application;
        this.state = app.getAppContainer().state;
        this.messages = app.getAppContainer().messages;
        SingletonLock lock = SubscriptionRepository.lock;
        SingletonLock dataSourceLock = LocalDataSource.lock;
        DatabaseProvider provider = AppDatabase.provider;
        AppDatabase appDatabase = AppDatabase.instance;
        // The first read takes no lock; the repeat read inside synchronized lets a thread that
        // lost the race reuse the instance another thread just stored instead of building a second
        // database.
        if (appDatabase == null) {
            synchronized (provider) {
                appDatabase = AppDatabase.instance;
                if (appDatabase == null) {
                    Context applicationContext = app.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    AppDatabase database = DatabaseProvider.create(applicationContext);
                    AppDatabase.instance = database;
                    appDatabase = database;
                }
            }
        }
        // Fetched on every construction but used only when the data source is created here; an
        // existing data source keeps the DAO it was first built with.
        SubscriptionStatusDao dao = appDatabase.subscriptionStatusDao();
        Intrinsics.checkNotNullParameter(dao, "subscriptionStatusDao");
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
        // A new scope with a SupervisorJob on the IO dispatcher is made each time but is handed on
        // only if the repository is created below; the supervisor keeps one failed child from
        // cancelling the others.
        CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        // The first repository keeps its data source and scope for the whole process, so later
        // view models share its running subscriptions flow.
        if (SubscriptionRepository.instance == null) {
            synchronized (lock) {
                if (SubscriptionRepository.instance == null) {
                    SubscriptionRepository.instance = new SubscriptionRepository(localDataSource, ioScope);
                }
            }
        }

        // Starts with dispatched false; it turns true on the first setValue.
        this.flaggedData = new FlaggedLiveData();
        new FlaggedLiveData();
    }

}
