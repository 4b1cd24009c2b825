/*
 * Callbacks a bottom sheet host implements to dispatch navigation, follow sheet state changes and
 * report whether it handled a dismiss.
 */
package com.flipkart.shopsy.newmultiwidget.utils;

import com.flipkart.shopsy.redux.state.ModuleAction;

import app.cart.model.NavigationData;

public interface BottomSheetCallbacks {
    void bottomSheetDispatch(NavigationData data, ModuleAction action);

    void handleBottomSheetStateChange(int newState);

    boolean handleBottomSheetDismiss();
}
