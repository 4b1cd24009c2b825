/*
 * Supplies UltraOfferViewModel instances through javax.inject.Provider. get() resolves the
 * repository provider and constructs a new ViewModel around the result; newUltraOfferViewModel
 * does the same from a repository passed in directly.
 */
package com.flipkart.ultra.container.v2.db.room.viewmodel;

import com.flipkart.ultra.container.v2.db.room.repository.UltraOfferRepository;

import javax.inject.Provider;

public final class UltraOfferViewModel_Factory implements Provider<UltraOfferViewModel> {
  private final Provider<UltraOfferRepository> offerRepositoryProvider;

  public UltraOfferViewModel_Factory(Provider<UltraOfferRepository> offerRepositoryProvider) {
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public UltraOfferViewModel get() {
    // Returns a new ViewModel on every call rather than reusing one, and queries the repository
    // provider each time.
    return provideInstance(offerRepositoryProvider);
  }

  public static UltraOfferViewModel_Factory create(
      Provider<UltraOfferRepository> offerRepositoryProvider) {
    return new UltraOfferViewModel_Factory(offerRepositoryProvider);
  }

  public static UltraOfferViewModel provideInstance(
      Provider<UltraOfferRepository> offerRepositoryProvider) {
    return new UltraOfferViewModel(offerRepositoryProvider.get());
  }

  public static UltraOfferViewModel newUltraOfferViewModel(UltraOfferRepository offerRepository) {
    return new UltraOfferViewModel(offerRepository);
  }
}
