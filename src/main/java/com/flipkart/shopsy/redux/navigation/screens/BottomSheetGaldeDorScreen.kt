/*
 * Shows a react multi-widget in a bottom sheet. createScreenArgs adds react screen args to the
 * incoming bundle, and getBottomSheetFragment later reads the action and react bundle details back
 * from that bundle to build a BottomSheetWidgetFragment. A sheet is built only when the bundle is
 * non-null, holds an action, and has a non-empty bundle name and project name; in every other case
 * null is returned.
 */
package com.flipkart.shopsy.redux.navigation.screens

import android.os.Bundle
import android.text.TextUtils
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.navigation.screen.dialog.CustomBottomSheetScreen
import com.flipkart.shopsy.fragments.BottomSheetWidgetFragment
import com.flipkart.shopsy.reactnative.nativeuimodules.ReactNativeUtils
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BottomSheetGaldeDorScreen : CustomBottomSheetScreen() {

  override fun getType(): String {
    return "BOTTOM_SHEET_REACT_MULTI_WIDGET"
  }

  override fun createScreenArgs(input: Bundle): Bundle {
    // Appends the react screen args to the input bundle.
    ScreenArgsUtils.setReactScreenArgs(input)
    return input
  }

  override fun getBottomSheetFragment(bundle: Bundle?): BottomSheetDialogFragment? {
    if (bundle != null) {
      val initialAction: RenderableAction? = ScreenArgsUtils.fetchMAPIAction(bundle)
      if (initialAction != null)
        ReactNativeUtils.getReactBundle(bundle).let {
          if (!TextUtils.isEmpty(it.bundleName) && !TextUtils.isEmpty(it.projectName)) {
            // Only the bundle name and project name are checked, so an empty screen name is still
            // passed through.
            return BottomSheetWidgetFragment.newInstance(it.bundleName, it.screenName, it.projectName,
                    initialAction, GaldeDorFragment::class.java)
          }
        }
    }
    return null
  }
}
