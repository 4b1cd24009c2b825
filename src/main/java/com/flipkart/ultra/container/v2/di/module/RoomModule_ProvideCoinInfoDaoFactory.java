/*
 * Supplies a CoinInfoDao by asking a database Provider for an UltraDatabase and handing it to
 * RoomModule.provideCoinInfoDao, then checking the result is non-null.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.db.room.UltraDatabase;
import com.flipkart.ultra.container.v2.db.room.dao.CoinInfoDao;

import javax.inject.Provider;

public final class RoomModule_ProvideCoinInfoDaoFactory implements Provider<CoinInfoDao> {
    private final RoomModule module;
    /**
     * Held as a Provider rather than a database, so the database is fetched on each get() instead
     * of when this factory is built.
     */
    private final Provider<UltraDatabase> databaseProvider;

    public RoomModule_ProvideCoinInfoDaoFactory(RoomModule module, Provider<UltraDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public CoinInfoDao get() {
        return provideInstance(module, databaseProvider);
    }

    public static RoomModule_ProvideCoinInfoDaoFactory create(RoomModule module, Provider<UltraDatabase> databaseProvider) {
        return new RoomModule_ProvideCoinInfoDaoFactory(module, databaseProvider);
    }

    public static CoinInfoDao provideInstance(RoomModule module, Provider<UltraDatabase> databaseProvider) {
        // When databaseProvider is a bare RoomModule_ProvideDatabaseFactory, each call here builds
        // a new UltraDatabase before taking its DAO.
        return proxyProvideCoinInfoDao(module, databaseProvider.get());
    }

    public static CoinInfoDao proxyProvideCoinInfoDao(RoomModule instance, UltraDatabase database) {
        return Preconditions.checkNotNull(instance.provideCoinInfoDao(database), "Cannot return null from a non-@Nullable @Provides method");
    }
}
