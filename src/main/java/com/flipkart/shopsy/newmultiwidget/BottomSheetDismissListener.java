/*
 * Callbacks for a closed bottom sheet and for forwarding navigation data with a ModuleAction.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.cart.model.NavigationData;
import com.flipkart.shopsy.redux.state.ModuleAction;

public interface BottomSheetDismissListener {
  void onClosed();
  void dispatch(NavigationData data, ModuleAction action);
}
