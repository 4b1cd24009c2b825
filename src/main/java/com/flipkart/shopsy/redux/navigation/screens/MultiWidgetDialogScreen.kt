/*
 * Shows a single widget response in a bottom-sheet dialog. putResponseInBundle stores the widget
 * under widget_data_response. getDialogFragment reads it back, converts it to the V4 model,
 * resolves a view model from the registered widgets, and builds a WidgetBottomSheetFragment.
 */
package com.flipkart.shopsy.redux.navigation.screens

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.model8.Widget
import com.flipkart.navigation.screen.dialog.CustomDialogFragmentScreen
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.WidgetBottomSheetFragment
import com.flipkart.shopsy.wike.utils.WidgetV4ConverterUtil

open class MultiWidgetDialogScreen : CustomDialogFragmentScreen() {

	override fun getType(): String {
		return "MULTI_WIDGET_DIALOG"
	}

	override fun getDialogFragment(args: Bundle): DialogFragment? {
		var dialogFragment: DialogFragment? = null
		val serializable = args.getSerializable("widget_data_response")
		// A missing value, or one that is not a Widget, leaves the result null, so no dialog is
		// shown.
		if (serializable is Widget) {
			val widgetDetails = WidgetV4ConverterUtil.convertWidgetToV4Model(serializable)
			val registeredWidgets = FlipkartApplication.getRegisteredWidgets()
			val widgetViewModel =
                registeredWidgets.get(registeredWidgets.get(widgetDetails.widget_type, null, widgetDetails))
			dialogFragment = WidgetBottomSheetFragment.newInstance(widgetDetails, widgetViewModel)
		}

        return dialogFragment
	}

	companion object MultiWidgetDialogFactory {
		@JvmStatic
		fun putResponseInBundle(widgetResponse: Widget) : Bundle {
			val bundle = Bundle()
			bundle.putSerializable("widget_data_response", widgetResponse)
			return bundle
		}


	}
}
