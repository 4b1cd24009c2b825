/*
 * Supplies ViewModelFactory instances from a provider of the class-to-provider map. get() resolves
 * that map through provideInstance and wraps it in a new factory. newViewModelFactory takes a
 * ready map instead, and create builds this provider around the map provider.
 */
package com.flipkart.ultra.container.v2.db.room.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Provider<ViewModelFactory> {
  /**
   * Yields the map that the resulting ViewModelFactory uses to look up ViewModel providers by
   * class.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMappingProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMappingProvider) {
    this.viewModelMappingProvider = viewModelMappingProvider;
  }

  @Override
  public ViewModelFactory get() {
    return provideInstance(viewModelMappingProvider);
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMappingProvider) {
    return new ViewModelFactory_Factory(viewModelMappingProvider);
  }

  public static ViewModelFactory provideInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMappingProvider) {
    // Resolves the map provider on every call, so each ViewModelFactory holds whatever map the
    // provider returns at that moment.
    return new ViewModelFactory(viewModelMappingProvider.get());
  }

  public static ViewModelFactory newViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMapping) {
    return new ViewModelFactory(viewModelMapping);
  }
}
