/*
 * Supplies an UltraCoinInfoRepository by pulling a CoinInfoDao and an Executor from two Providers
 * and passing them to RoomModule.provideCoinInfoRepository, which adds the module's coin-info
 * network layer. get() delegates to the static provideInstance, which resolves the DAO first and
 * then the executor before calling the proxy that rejects a null repository.
 */
package com.flipkart.ultra.container.v2.di.module;

import dagger.internal.Preconditions;

import com.flipkart.ultra.container.v2.db.room.dao.CoinInfoDao;
import com.flipkart.ultra.container.v2.db.room.repository.UltraCoinInfoRepository;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class RoomModule_ProvideCoinInfoRepositoryFactory implements Provider<UltraCoinInfoRepository> {
    private final RoomModule module;
    private final Provider<CoinInfoDao> coinInfoDaoProvider;
    private final Provider<Executor> executorProvider;

    public RoomModule_ProvideCoinInfoRepositoryFactory(RoomModule module, Provider<CoinInfoDao> coinInfoDaoProvider, Provider<Executor> executorProvider) {
        this.module = module;
        this.coinInfoDaoProvider = coinInfoDaoProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public UltraCoinInfoRepository get() {
        return provideInstance(module, coinInfoDaoProvider, executorProvider);
    }

    public static RoomModule_ProvideCoinInfoRepositoryFactory create(RoomModule module, Provider<CoinInfoDao> coinInfoDaoProvider, Provider<Executor> executorProvider) {
        return new RoomModule_ProvideCoinInfoRepositoryFactory(module, coinInfoDaoProvider, executorProvider);
    }

    public static UltraCoinInfoRepository provideInstance(RoomModule module, Provider<CoinInfoDao> coinInfoDaoProvider, Provider<Executor> executorProvider) {
        // Both providers are queried on every call, so any object creation behind them repeats per
        // get() unless those providers cache their values.
        return proxyProvideCoinInfoRepository(module, coinInfoDaoProvider.get(), executorProvider.get());
    }

    public static UltraCoinInfoRepository proxyProvideCoinInfoRepository(RoomModule instance, CoinInfoDao dao, Executor executor) {
        return Preconditions.checkNotNull(instance.provideCoinInfoRepository(dao, executor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
