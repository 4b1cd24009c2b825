/*
 * A browse variant of the react bottom sheet, with its own type, that adjusts the bundle's action
 * before the parent adds react screen args.
 */
package com.flipkart.shopsy.redux.navigation.screens

import android.os.Bundle
import com.flipkart.shopsy.customwidget.ActionRouter

class BottomSheetBrowseGaldeDorScreen : BottomSheetGaldeDorScreen() {

  override fun getType(): String {
    return "BOTTOM_SHEET_BROWSE_REACT_MULTI_WIDGET"
  }

  override fun createScreenArgs(input: Bundle): Bundle {
    val initialAction = ScreenArgsUtils.fetchMAPIAction(input)
    if (initialAction != null) {
      ActionRouter.makeActionCompatibleWithSearchV4(initialAction)
    }
    // The parent's setup still runs when the bundle holds no action.
    return super.createScreenArgs(input)
  }
}
