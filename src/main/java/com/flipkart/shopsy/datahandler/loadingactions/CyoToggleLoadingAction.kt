/*
 * Sends a toggle action to the server within the LoadingAction flow. getActionRequest fills a
 * CyoToggleRequest from the action's attributes, and the three handlers react to the outcome. An
 * error broadcasts a local CYO_TOGGLE_RECEIVER intent and shows the message as a toast, and a
 * failed action shows the description from its response context. A returned page that has sections
 * is passed to MultiWidgetPageProcessor to refresh the stored page.
 */
package com.flipkart.shopsy.datahandler.loadingactions

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cart.model.ApiEnvelope
import app.dto.ItemWrapper
import app.model.ext.ExtendedItem
import error.ErrorInfo
import action.CyoToggleRequest
import actionmodel.ActionResponse
import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.MultiWidgetPageProcessor
import com.flipkart.shopsy.utils.ToastHelper

class CyoToggleLoadingAction : LoadingAction() {
	companion object {
	}

	override fun getActionRequest(
		actionType: String,
		attributes: Map<String, Any?>?
	): ItemWrapper? {
		// The base request is kept and only its item is replaced; when attributes or the base
		// request is null, the base result is returned unchanged.
		var request = super.getActionRequest(actionType, attributes)
		if (attributes != null && request != null) {
			// Each field is set only when its attribute has exactly the expected type, so a
			// pageNumber sent as a Long or a String does not match Int and keeps the request's
			// default.
			val cyoToggleRequestData = CyoToggleRequest()
			(attributes["offerId"] as? String)?.let { cyoToggleRequestData.offerId = it }
			(attributes["userPreference"] as? String)?.let {cyoToggleRequestData.userPreference = it }
			(attributes["pageUri"] as? String)?.let { cyoToggleRequestData.pageUri = it }
			(attributes["pageNumber"] as? Int)?.let { cyoToggleRequestData.pageNumber = it }
			(attributes["type"] as? String)?.let {cyoToggleRequestData.type = it }
			(attributes["toggleState"] as? Boolean)?.let { cyoToggleRequestData.toggleState = it }
			request.item = cyoToggleRequestData
		}
		return request
	}

	override fun handleError(
		errorInfo: ErrorInfo<ApiEnvelope<Any>?>,
		errorMessage: String,
		listener: MultiWidgetParentListener?,
		context: Context?,
		attributes: Map<String, Any?>?
	) {
		listener?.dismissDialog(false)
		// The broadcast and the toast both need a context, and an empty message skips both, but
		// the dialog has already been dismissed either way.
		if (errorMessage.isNotEmpty() && context != null) {
			LocalBroadcastManager.getInstance(context)
				.sendBroadcast(Intent("CYO_TOGGLE_RECEIVER"))
			ToastHelper.showToast(context, errorMessage, false)
		}
	}

	override fun handleSuccess(
		response: ActionResponse,
		listener: MultiWidgetParentListener?,
		context: Context?
	) {
		listener?.dismissDialog(false)
		// A successful action does nothing beyond dismissing; a failed one shows a toast only when
		// its response context is an ExtendedItem.
		if (!response.actionSuccess) {
			val responseContext = response.actionResponseContext
			if (responseContext is ExtendedItem) {
				Toast.makeText(context, responseContext.description, Toast.LENGTH_SHORT).show()
			}
		}
	}

	override fun handleUpdate(
		context: Context?,
		response: ActionResponse,
		actionType: String,
		attributes: Map<String, Any?>?
	) {
		val container = response.pageResponse
		val containerSections = container?.sections
		if (context != null && container != null && containerSections!=null && containerSections.isNotEmpty()) {
			val updatePageProcessor = MultiWidgetPageProcessor()
			val cr = context.contentResolver
			val currentScreenName = attributes?.get("currentScreenName")
			val pageUri = attributes?.get("pageUri")
			// Both attributes must be Strings or the page response is dropped; the processor is
			// always given page number 1.
			if (currentScreenName is String && pageUri is String) {
				updatePageProcessor.processNetworkResponse(
					context,
					cr,
					container,
					null,
					currentScreenName,
					pageUri,
					null,
					1
				)
			}
		}
	}
}
