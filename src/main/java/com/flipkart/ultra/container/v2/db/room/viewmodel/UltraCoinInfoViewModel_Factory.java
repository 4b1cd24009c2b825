/*
 * Supplies UltraCoinInfoViewModel instances through javax.inject.Provider. get() asks the
 * repository provider for a repository and wraps it in a new ViewModel. The static create builds
 * this factory around a provider, while newUltraCoinInfoViewModel skips providers entirely and
 * takes a repository directly.
 */
package com.flipkart.ultra.container.v2.db.room.viewmodel;

import com.flipkart.ultra.container.v2.db.room.repository.UltraCoinInfoRepository;

import javax.inject.Provider;

public final class UltraCoinInfoViewModel_Factory implements Provider<UltraCoinInfoViewModel> {
  private final Provider<UltraCoinInfoRepository> coinRepositoryProvider;

  public UltraCoinInfoViewModel_Factory(Provider<UltraCoinInfoRepository> coinRepositoryProvider) {
    this.coinRepositoryProvider = coinRepositoryProvider;
  }

  @Override
  public UltraCoinInfoViewModel get() {
    // Each call constructs a new ViewModel and queries the repository provider again; whether that
    // returns the same repository depends on that provider.
    return provideInstance(coinRepositoryProvider);
  }

  public static UltraCoinInfoViewModel_Factory create(
      Provider<UltraCoinInfoRepository> coinRepositoryProvider) {
    return new UltraCoinInfoViewModel_Factory(coinRepositoryProvider);
  }

  public static UltraCoinInfoViewModel provideInstance(
      Provider<UltraCoinInfoRepository> coinRepositoryProvider) {
    return new UltraCoinInfoViewModel(coinRepositoryProvider.get());
  }

  public static UltraCoinInfoViewModel newUltraCoinInfoViewModel(
      UltraCoinInfoRepository coinRepository) {
    // Needs no provider, so a caller that already holds a repository can build the ViewModel
    // directly.
    return new UltraCoinInfoViewModel(coinRepository);
  }
}
