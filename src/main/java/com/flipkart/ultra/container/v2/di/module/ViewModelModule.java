/*
 * Declares abstract methods that pair ViewModelFactory with the ViewModelProvider.Factory type and
 * pair each of four view-model classes with the ViewModel type. Each view-model method is tagged
 * by ViewModelKey with its own class, so instances can be told apart by class.
 */
package com.flipkart.ultra.container.v2.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraCoinInfoViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraConfigViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraOfferViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraScopeViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory;
import com.flipkart.ultra.container.v2.di.key.ViewModelKey;

public abstract class ViewModelModule {

    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory viewModelFactory);

    @ViewModelKey(UltraScopeViewModel.class)
    abstract ViewModel scopeViewModel(UltraScopeViewModel userViewModel);

    @ViewModelKey(UltraConfigViewModel.class)
    abstract ViewModel configViewModel(UltraConfigViewModel configViewModel);

    @ViewModelKey(UltraOfferViewModel.class)
    abstract ViewModel offerViewModel(UltraOfferViewModel offerViewModel);

    @ViewModelKey(UltraCoinInfoViewModel.class)
    abstract ViewModel coinInfoViewModel(UltraCoinInfoViewModel ultraCoinInfoViewModel);

}
