/*
 * Writes a ViewModelFactory into the viewModelFactory field of UltraPreRunHelper. injectMembers
 * takes a fresh instance from the provider on each call and passes it to the static
 * injectViewModelFactory, which can also be called directly with a factory the caller already
 * holds.
 */
package com.flipkart.ultra.container.v2.helper;

import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Dagger members injector of UltraPreRunHelper: writes its one injected field.
 */
public final class UltraPreRunHelper_MembersInjector implements MembersInjector<UltraPreRunHelper> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UltraPreRunHelper_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(UltraPreRunHelper instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UltraPreRunHelper instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
