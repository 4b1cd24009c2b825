/*
 * Creates UltraScopeRepository objects from providers of its network layer, DAO and executor for a
 * dependency-injection graph. Each get() goes through provideInstance(), which reads every
 * provider once and constructs a fresh repository, so instances never share their cached
 * MediatorLiveData; newUltraScopeRepository() skips the providers and takes the dependencies
 * directly.
 */
package com.flipkart.ultra.container.v2.db.room.repository;

import com.flipkart.ultra.container.v2.core.interfaces.ScopeNetworkLayer;
import com.flipkart.ultra.container.v2.db.room.dao.UltraScopeDao;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Declared against the raw Provider type; get() returns UltraScopeRepository through a covariant
 * override.
 */
public final class UltraScopeRepository_Factory implements Provider {
  private final Provider<ScopeNetworkLayer> scopeNetworkLayerProvider;

  private final Provider<UltraScopeDao> ultraScopeDaoProvider;

  private final Provider<Executor> executorProvider;

  public UltraScopeRepository_Factory(Provider<ScopeNetworkLayer> scopeNetworkLayerProvider,
      Provider<UltraScopeDao> ultraScopeDaoProvider, Provider<Executor> executorProvider) {
    this.scopeNetworkLayerProvider = scopeNetworkLayerProvider;
    this.ultraScopeDaoProvider = ultraScopeDaoProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Stores the providers without resolving them.
   */
  public static UltraScopeRepository_Factory create(
      Provider<ScopeNetworkLayer> scopeNetworkLayerProvider,
      Provider<UltraScopeDao> ultraScopeDaoProvider, Provider<Executor> executorProvider) {
    return new UltraScopeRepository_Factory(scopeNetworkLayerProvider, ultraScopeDaoProvider, executorProvider);
  }

  public static UltraScopeRepository newUltraScopeRepository(ScopeNetworkLayer scopeNetworkLayer,
      UltraScopeDao ultraScopeDao, Executor executor) {
    return new UltraScopeRepository(scopeNetworkLayer, ultraScopeDao, executor);
  }

  public static UltraScopeRepository provideInstance(
      Provider<ScopeNetworkLayer> scopeNetworkLayerProvider,
      Provider<UltraScopeDao> ultraScopeDaoProvider, Provider<Executor> executorProvider) {
    // Dependencies are resolved in constructor argument order: network layer, DAO, executor.
    return new UltraScopeRepository(scopeNetworkLayerProvider.get(), ultraScopeDaoProvider.get(), executorProvider.get());
  }

  @Override
  public UltraScopeRepository get() {
    return provideInstance(scopeNetworkLayerProvider, ultraScopeDaoProvider, executorProvider);
  }
}
