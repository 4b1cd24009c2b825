/*
 * Fills three fields of an UltraFragment from Dagger providers. The constructor, or create, stores
 * one provider per dependency. injectMembers then asks each provider for a value and passes it to
 * a static setter that writes the matching field. The static setters can also be called on their
 * own to set a single field. Each injectMembers call asks the providers again, so whether two
 * fragments share an instance depends on how each provider is scoped.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.db.persistence.KeyValuePersistence;
import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UltraFragment_MembersInjector implements MembersInjector<UltraFragment> {
  private final Provider<BridgeChoreographer> bridgeChoreographerProvider;

  private final Provider<KeyValuePersistence> keyValuePersistenceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UltraFragment_MembersInjector(Provider<BridgeChoreographer> bridgeChoreographerProvider,
      Provider<KeyValuePersistence> keyValuePersistenceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.bridgeChoreographerProvider = bridgeChoreographerProvider;
    this.keyValuePersistenceProvider = keyValuePersistenceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<UltraFragment> create(
      Provider<BridgeChoreographer> bridgeChoreographerProvider,
      Provider<KeyValuePersistence> keyValuePersistenceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UltraFragment_MembersInjector(bridgeChoreographerProvider, keyValuePersistenceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UltraFragment instance) {
    // Fields are set in this order: choreographer, then persistence, then view model factory.
    injectBridgeChoreographer(instance, bridgeChoreographerProvider.get());
    injectKeyValuePersistence(instance, keyValuePersistenceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectBridgeChoreographer(UltraFragment instance,
      BridgeChoreographer bridgeChoreographer) {
    // Writes the field directly, so UltraFragment must leave these fields visible to this package.
    instance.bridgeChoreographer = bridgeChoreographer;
  }

  public static void injectKeyValuePersistence(UltraFragment instance,
      KeyValuePersistence keyValuePersistence) {
    instance.keyValuePersistence = keyValuePersistence;
  }

  public static void injectViewModelFactory(UltraFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
