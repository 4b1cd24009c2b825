/*
 * Builds UltraConfigViewModel from two providers, one for the repository and one for the client id
 * string. get() delegates to provideInstance, which resolves both providers at that moment and
 * passes the results to the constructor. newUltraConfigViewModel takes both values directly,
 * without providers.
 */
package com.flipkart.ultra.container.v2.db.room.viewmodel;

import com.flipkart.ultra.container.v2.db.room.repository.UltraConfigRepository;

import javax.inject.Provider;

public final class UltraConfigViewModel_Factory implements Provider<UltraConfigViewModel> {
  private final Provider<UltraConfigRepository> configRepositoryProvider;

  /**
   * Supplies the client id that becomes the ViewModel's requestClientId.
   */
  private final Provider<String> clientIdProvider;

  public UltraConfigViewModel_Factory(Provider<UltraConfigRepository> configRepositoryProvider,
      Provider<String> clientIdProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.clientIdProvider = clientIdProvider;
  }

  @Override
  public UltraConfigViewModel get() {
    return provideInstance(configRepositoryProvider, clientIdProvider);
  }

  public static UltraConfigViewModel_Factory create(
      Provider<UltraConfigRepository> configRepositoryProvider,
      Provider<String> clientIdProvider) {
    return new UltraConfigViewModel_Factory(configRepositoryProvider, clientIdProvider);
  }

  public static UltraConfigViewModel provideInstance(
      Provider<UltraConfigRepository> configRepositoryProvider, Provider<String> clientIdProvider) {
    // Both providers are queried on every call, so a client id provider that returns a different
    // value yields ViewModels bound to different clients.
    return new UltraConfigViewModel(configRepositoryProvider.get(), clientIdProvider.get());
  }

  public static UltraConfigViewModel newUltraConfigViewModel(
      UltraConfigRepository configRepository, String clientId) {
    return new UltraConfigViewModel(configRepository, clientId);
  }
}
