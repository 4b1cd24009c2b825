/*
 * Builds UltraCoinInfoRepository from injected providers. get pulls a network layer, DAO and
 * executor from the providers and returns a new repository on each call, so separate calls share
 * no mediator state. create wraps the providers, and newUltraCoinInfoRepository skips providers
 * and takes the three objects directly.
 */
package com.flipkart.ultra.container.v2.db.room.repository;

import com.flipkart.ultra.container.v2.core.interfaces.CoinInfoNetworkLayer;
import com.flipkart.ultra.container.v2.db.room.dao.CoinInfoDao;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get may narrow its return type to UltraCoinInfoRepository.
 */
public final class UltraCoinInfoRepository_Factory implements Provider {
  private final Provider<CoinInfoNetworkLayer> coinInfoNetworkLayerProvider;

  private final Provider<CoinInfoDao> coinInfoDaoProvider;

  private final Provider<Executor> executorProvider;

  public UltraCoinInfoRepository_Factory(
      Provider<CoinInfoNetworkLayer> coinInfoNetworkLayerProvider,
      Provider<CoinInfoDao> coinInfoDaoProvider,
      Provider<Executor> executorProvider) {
    this.coinInfoNetworkLayerProvider = coinInfoNetworkLayerProvider;
    this.coinInfoDaoProvider = coinInfoDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public UltraCoinInfoRepository get() {
    return provideInstance(coinInfoNetworkLayerProvider, coinInfoDaoProvider, executorProvider);
  }

  public static UltraCoinInfoRepository_Factory create(
      Provider<CoinInfoNetworkLayer> coinInfoNetworkLayerProvider,
      Provider<CoinInfoDao> coinInfoDaoProvider,
      Provider<Executor> executorProvider) {
    return new UltraCoinInfoRepository_Factory(coinInfoNetworkLayerProvider, coinInfoDaoProvider, executorProvider);
  }

  public static UltraCoinInfoRepository provideInstance(Provider<CoinInfoNetworkLayer> coinInfoNetworkLayerProvider,
      Provider<CoinInfoDao> coinInfoDaoProvider, Provider<Executor> executorProvider) {
    // Each provider is asked once per call, in the order the constructor takes its arguments.
    return new UltraCoinInfoRepository(coinInfoNetworkLayerProvider.get(), coinInfoDaoProvider.get(), executorProvider.get());
  }

  public static UltraCoinInfoRepository newUltraCoinInfoRepository(
      CoinInfoNetworkLayer coinInfoNetworkLayer, CoinInfoDao coinInfoDao, Executor executor) {
    return new UltraCoinInfoRepository(coinInfoNetworkLayer, coinInfoDao, executor);
  }
}
