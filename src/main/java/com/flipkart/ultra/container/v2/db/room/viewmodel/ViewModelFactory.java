/*
 * Implements ViewModelProvider.Factory by looking up the requested ViewModel class in a map from
 * class to Provider and returning whatever that provider produces. An unregistered class is
 * rejected with an IllegalArgumentException.
 */
package com.flipkart.ultra.container.v2.db.room.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMapping;

    /**
     * Package-private, so only code in this package, such as ViewModelFactory_Factory, can
     * construct it.
     */
    ViewModelFactory(
            Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMapping) {
        this.viewModelMapping = viewModelMapping;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The lookup is by exact class, so a subclass or superclass of a registered class finds no
        // provider and reaches the exception below.
        Provider<ViewModel> viewModelProvider = viewModelMapping.get(modelClass);
        if (viewModelProvider == null) {
            throw new IllegalArgumentException("model class " + modelClass + " not found");
        }
        // The unchecked cast relies on each map entry pairing a class with a provider of that same
        // class; a mismatched entry surfaces as a ClassCastException at the caller.
        return (T) viewModelProvider.get();
    }

}
