/*
 * Supplies the ViewModelFactory through a single getter.
 */
package com.flipkart.ultra.container.v2.ui.callback;

import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory;

public interface UltraViewModelFactoryProvider {

    ViewModelFactory getViewModelFactory();
}
