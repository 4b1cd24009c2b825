/*
 * Builds UltraConfigRepository from injected providers. get pulls a network layer, DAO, executor
 * and client id string from the providers and returns a new repository on each call, and each new
 * repository sets up its own mediator subscribed to the DAO config query for that id. create wraps
 * the providers, while newUltraConfigRepository takes the four objects directly.
 */
package com.flipkart.ultra.container.v2.db.room.repository;

import com.flipkart.ultra.container.v2.core.interfaces.ConfigNetworkLayer;
import com.flipkart.ultra.container.v2.db.room.dao.UltraConfigDao;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class UltraConfigRepository_Factory implements Provider {
  private final Provider<ConfigNetworkLayer> configNetworkLayerProvider;

  private final Provider<UltraConfigDao> ultraConfigDaoProvider;

  private final Provider<Executor> executorProvider;

  /**
   * Supplies the client id whose stored config the built repository observes for its whole life.
   */
  private final Provider<String> clientIdProvider;

  public UltraConfigRepository_Factory(Provider<ConfigNetworkLayer> configNetworkLayerProvider,
      Provider<UltraConfigDao> ultraConfigDaoProvider, Provider<Executor> executorProvider,
      Provider<String> clientIdProvider) {
    this.configNetworkLayerProvider = configNetworkLayerProvider;
    this.ultraConfigDaoProvider = ultraConfigDaoProvider;
    this.executorProvider = executorProvider;
    this.clientIdProvider = clientIdProvider;
  }

  @Override
  public UltraConfigRepository get() {
    return provideInstance(configNetworkLayerProvider, ultraConfigDaoProvider, executorProvider, clientIdProvider);
  }

  public static UltraConfigRepository_Factory create(
      Provider<ConfigNetworkLayer> configNetworkLayerProvider,
      Provider<UltraConfigDao> ultraConfigDaoProvider, Provider<Executor> executorProvider,
      Provider<String> requestClientIdProvider) {
    return new UltraConfigRepository_Factory(configNetworkLayerProvider, ultraConfigDaoProvider, executorProvider, requestClientIdProvider);
  }

  public static UltraConfigRepository provideInstance(
      Provider<ConfigNetworkLayer> configNetworkLayerProvider,
      Provider<UltraConfigDao> ultraConfigDaoProvider, Provider<Executor> executorProvider,
      Provider<String> requestClientIdProvider) {
    // The id string is read from its provider only at construction, so a later change in what the
    // provider returns does not affect an existing repository.
    return new UltraConfigRepository(configNetworkLayerProvider.get(), ultraConfigDaoProvider.get(), executorProvider.get(), requestClientIdProvider.get());
  }

  public static UltraConfigRepository newUltraConfigRepository(
      ConfigNetworkLayer configNetworkLayer, UltraConfigDao ultraConfigDao, Executor executor,
      String requestClientId) {
    return new UltraConfigRepository(configNetworkLayer, ultraConfigDao, executor, requestClientId);
  }
}
