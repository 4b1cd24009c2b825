/*
 * Builds UltraOfferRepository objects from providers of its three dependencies for a
 * dependency-injection graph. get() delegates to provideInstance(), which calls each provider
 * once, so every get() returns a new repository with its own mediator state;
 * newUltraOfferRepository() builds one from dependencies already in hand.
 */
package com.flipkart.ultra.container.v2.db.room.repository;

import com.flipkart.ultra.container.v2.core.interfaces.OfferNetworkLayer;
import com.flipkart.ultra.container.v2.db.room.dao.UltraOfferDao;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements the raw Provider type; get() narrows the return type to UltraOfferRepository.
 */
public final class UltraOfferRepository_Factory implements Provider {
  private final Provider<OfferNetworkLayer> offerNetworkLayerProvider;

  private final Provider<UltraOfferDao> ultraOfferDaoProvider;

  private final Provider<Executor> executorProvider;

  public UltraOfferRepository_Factory(Provider<OfferNetworkLayer> offerNetworkLayerProvider,
      Provider<UltraOfferDao> ultraOfferDaoProvider, Provider<Executor> executorProvider) {
    this.offerNetworkLayerProvider = offerNetworkLayerProvider;
    this.ultraOfferDaoProvider = ultraOfferDaoProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static UltraOfferRepository_Factory create(
      Provider<OfferNetworkLayer> offerNetworkLayerProvider,
      Provider<UltraOfferDao> ultraOfferDaoProvider, Provider<Executor> executorProvider) {
    return new UltraOfferRepository_Factory(offerNetworkLayerProvider, ultraOfferDaoProvider, executorProvider);
  }

  public static UltraOfferRepository newUltraOfferRepository(OfferNetworkLayer offerNetworkLayer,
      UltraOfferDao ultraOfferDao, Executor executor) {
    return new UltraOfferRepository(offerNetworkLayer, ultraOfferDao, executor);
  }

  public static UltraOfferRepository provideInstance(
      Provider<OfferNetworkLayer> offerNetworkLayerProvider,
      Provider<UltraOfferDao> ultraOfferDaoProvider, Provider<Executor> executorProvider) {
    // Providers are read in constructor argument order: network layer, DAO, executor.
    return new UltraOfferRepository(offerNetworkLayerProvider.get(), ultraOfferDaoProvider.get(), executorProvider.get());
  }

  @Override
  public UltraOfferRepository get() {
    return provideInstance(offerNetworkLayerProvider, ultraOfferDaoProvider, executorProvider);
  }
}
