/*
 * Supplies UltraScopeViewModel instances from two providers, one for the repository and one for
 * the Executor that runs expiry lookups. get() resolves both providers through provideInstance and
 * constructs a new ViewModel each time. newUltraScopeViewModel takes both values directly.
 */
package com.flipkart.ultra.container.v2.db.room.viewmodel;

import com.flipkart.ultra.container.v2.db.room.repository.UltraScopeRepository;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class UltraScopeViewModel_Factory implements Provider<UltraScopeViewModel> {
  private final Provider<UltraScopeRepository> scopeRepositoryProvider;

  /**
   * Supplies the Executor on which the ViewModel runs its background expiry-time lookup.
   */
  private final Provider<Executor> executorProvider;

  public UltraScopeViewModel_Factory(Provider<UltraScopeRepository> scopeRepositoryProvider,
      Provider<Executor> executorProvider) {
    this.scopeRepositoryProvider = scopeRepositoryProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public UltraScopeViewModel get() {
    return provideInstance(scopeRepositoryProvider, executorProvider);
  }

  public static UltraScopeViewModel_Factory create(
      Provider<UltraScopeRepository> scopeRepositoryProvider, Provider<Executor> executorProvider) {
    return new UltraScopeViewModel_Factory(scopeRepositoryProvider, executorProvider);
  }

  public static UltraScopeViewModel provideInstance(
      Provider<UltraScopeRepository> scopeRepositoryProvider, Provider<Executor> executorProvider) {
    // Both providers are resolved on every call, so each ViewModel gets whatever repository and
    // executor the providers return at that moment.
    return new UltraScopeViewModel(scopeRepositoryProvider.get(), executorProvider.get());
  }

  public static UltraScopeViewModel newUltraScopeViewModel(UltraScopeRepository scopeRepository,
      Executor executor) {
    return new UltraScopeViewModel(scopeRepository, executor);
  }
}
