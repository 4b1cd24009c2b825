/*
 * Shows a react multi-widget as a dialog. createScreenArgs adds react screen args to the bundle,
 * and getDialogFragment reads the action and react bundle details back to build a
 * MultiWidgetDialog. The dialog is built only when an action exists and both the bundle name and
 * the project name are non-empty; otherwise null is returned.
 */
package com.flipkart.shopsy.redux.navigation.screens

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.navigation.screen.dialog.CustomDialogFragmentScreen
import com.flipkart.shopsy.customwidget.WidgetActions
import com.flipkart.shopsy.newmultiwidget.dialog.MultiWidgetDialog
import com.flipkart.shopsy.reactnative.nativeuimodules.ReactNativeUtils
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment

class DialogGaldeDorScreen : CustomDialogFragmentScreen() {

  override fun getType(): String {
    return "DIALOG_REACT_MULTI_WIDGET"
  }

  override fun createScreenArgs(input: Bundle): Bundle {
    // Appends the react screen args to the input bundle.
    ScreenArgsUtils.setReactScreenArgs(input)
    return input
  }

  override fun getDialogFragment(args: Bundle): DialogFragment? {
    val initialAction: RenderableAction? = ScreenArgsUtils.fetchMAPIAction(args)
    if (initialAction != null)
      ReactNativeUtils.getReactBundle(args).let {
        if (!TextUtils.isEmpty(it.bundleName) && !TextUtils.isEmpty(it.projectName)) {
          val dialogWidget = MultiWidgetDialog.newInstance(it.bundleName, it.screenName, it.projectName,
                  initialAction, GaldeDorFragment::class.java)
          // When the action is flagged non-dismissable, the dialog is made non-cancelable, so the
          // back key and outside taps do not close it.
          if (WidgetActions.isDialogNonDismissable(initialAction))
            dialogWidget.isCancelable = false
          return dialogWidget
        }
      }
    return null
  }
}
