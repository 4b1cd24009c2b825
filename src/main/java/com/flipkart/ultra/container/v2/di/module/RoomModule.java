/*
 * Builds the Room storage layer and its repositories from values given at construction: a client
 * id string, four network-layer objects, and a Context reduced to its application context. DAO
 * methods take an UltraDatabase and return one of its DAOs; repository methods pair the matching
 * network layer with a DAO and an Executor, and the config repository also takes the client id.
 * Dependencies run database, then DAO, then repository, so a database must exist before any DAO or
 * repository is built.
 */
package com.flipkart.ultra.container.v2.di.module;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CancellationSignal;

import androidx.room.Room;

import com.flipkart.ultra.container.v2.core.interfaces.CoinInfoNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.ConfigNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.OfferNetworkLayer;
import com.flipkart.ultra.container.v2.core.interfaces.ScopeNetworkLayer;
import com.flipkart.ultra.container.v2.db.room.UltraDatabase;
import com.flipkart.ultra.container.v2.db.room.dao.CoinInfoDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraConfigDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraOfferDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraScopeDao;
import com.flipkart.ultra.container.v2.db.room.repository.UltraCoinInfoRepository;
import com.flipkart.ultra.container.v2.db.room.repository.UltraConfigRepository;
import com.flipkart.ultra.container.v2.db.room.repository.UltraOfferRepository;
import com.flipkart.ultra.container.v2.db.room.repository.UltraScopeRepository;

import java.util.concurrent.Executor;

public class RoomModule {

    public static final String NAMED_PARAMETER_CLIENT = "clientId";

    private final Context applicationContext;
    private final ConfigNetworkLayer configNetworkLayer;
    private final ScopeNetworkLayer scopeNetworkLayer;
    private final OfferNetworkLayer offerNetworkLayer;
    private final CoinInfoNetworkLayer coinInfoNetworkLayer;
    private final String requestClientId;

    public RoomModule(String requestClientId,
                      ConfigNetworkLayer configNetworkLayer,
                      OfferNetworkLayer offerNetworkLayer,
                      ScopeNetworkLayer scopeNetworkLayer,
                      CoinInfoNetworkLayer coinInfoNetworkLayer,
                      Context applicationContext) {
        this.requestClientId = requestClientId;
        this.configNetworkLayer = configNetworkLayer;
        this.scopeNetworkLayer = scopeNetworkLayer;
        this.offerNetworkLayer = offerNetworkLayer;
        this.coinInfoNetworkLayer = coinInfoNetworkLayer;
        // Only the application context is kept, so the module holds no Activity or other
        // short-lived Context; a null applicationContext makes this line throw
        // NullPointerException during construction.
        this.applicationContext = applicationContext.getApplicationContext();
    }

    /**
     * Each call makes a new CancellationSignal that has not yet been cancelled.
     */
    CancellationSignal provideCancellationSignal() {
        return new CancellationSignal();
    }

    String provideClientId() {
        return requestClientId;
    }

    CoinInfoDao provideCoinInfoDao(UltraDatabase database){
        return database.coinInfoDao();
    }

    UltraCoinInfoRepository provideCoinInfoRepository(CoinInfoDao dao, Executor executor){
        return new UltraCoinInfoRepository(coinInfoNetworkLayer, dao, executor);
    }

    UltraConfigDao provideConfigDao(UltraDatabase database){
        return database.ultraConfigDao();
    }

    /**
     * This parameter shadows the field of the same name; the value passed in, not the field, is
     * what reaches the repository.
     */
    UltraConfigRepository provideConfigRepository(UltraConfigDao dao, Executor executor, String requestClientId){
        return new UltraConfigRepository(configNetworkLayer, dao, executor, requestClientId);
    }

    /**
     * Every call builds a new database object for the file ultra-database.db;
     * fallbackToDestructiveMigration makes Room drop and recreate the tables when no migration
     * covers a schema version change, losing the stored rows.
     */
    UltraDatabase provideDatabase() {
        return Room.databaseBuilder(applicationContext, UltraDatabase.class,
                "ultra-database.db").fallbackToDestructiveMigration().build();
    }

    /**
     * Returns the shared AsyncTask thread pool rather than a new executor, so every repository
     * given this Executor runs its work on one process-wide pool.
     */
    Executor provideExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    UltraOfferDao provideOfferDao(UltraDatabase database){
        return database.ultraOfferDao();
    }

    UltraOfferRepository provideOfferRepository(UltraOfferDao dao, Executor executor){
        return new UltraOfferRepository(offerNetworkLayer,
                dao, executor);
    }

    UltraScopeDao provideScopeDao(UltraDatabase database){
        return database.ultraScopeDao();
    }

    UltraScopeRepository provideScopeRepository(UltraScopeDao dao, Executor executor){
        return new UltraScopeRepository(scopeNetworkLayer, dao, executor);
    }
}
