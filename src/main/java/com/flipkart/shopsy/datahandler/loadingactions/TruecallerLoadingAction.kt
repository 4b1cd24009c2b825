/*
 * Logs in through Truecaller while reusing LoginLoadingAction's error and update handling. The
 * request always has type LOGIN and fixed TRUECALLER and SSO identifiers, and it carries the
 * payload, signature and signatureAlgorithm attributes as headers. No credentials are stored. A
 * LinkedRecord reply leads to onUserLoggedIn, and so does a successful reply that has no context.
 */
package com.flipkart.shopsy.datahandler.loadingactions

import android.content.Context
import android.text.TextUtils
import app.analytics2.OmnitureTracker
import app.dto.ValueHolder
import actionmodel.ActionResponse
import com.flipkart.shopsy.R
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener
import com.flipkart.shopsy.utils.StringUtils
import com.flipkart.shopsy.utils.ToastHelper
import phone.PhoneResponseData
import syncdata.LinkedRecord

open class TruecallerLoadingAction : LoginLoadingAction() {

	private val loginActionType = "LOGIN"
	private val verifiedStatus = "VERIFIED"

	private fun handleTruecallerResponse(context: Context?, truecallerResponse: LinkedRecord) {
		// The heading is shown as a toast whenever the subtitle is not VERIFIED, yet
		// onUserLoggedIn is still called with that heading in every case.
		if (truecallerResponse.subtitle != verifiedStatus) {
			context?.let {
				ToastHelper.showToast(
					it,
					truecallerResponse.heading,
					true
				)
			}
		}
		val activity = context as? HomeFragmentHolderActivity
		activity?.onUserLoggedIn("TRUECALLER", null, truecallerResponse.heading)
	}

	override fun createLoginIdentityRequestContext(
		actionType: String,
		attributes: Map<String, Any?>?
	): ValueHolder {
		val data = PhoneResponseData()
		// The given actionType is ignored, so the request type is always LOGIN.
		data.type = loginActionType
		val remainingLoginAttempts =
			AppPreferences.instance().getLoginRemainingAttempts();
		attributes?.let {
			// The LinkedHashMap keeps the three headers in insertion order, and missing attributes
			// become null values rather than absent keys. With null attributes no headers are set.
			var map: MutableMap<String, String?> = LinkedHashMap()
			map["payload"] = it["payload"] as?String
			map["signature"] = it["signature"] as?String
			map["signatureAlgorithm"] = it["signatureAlgorithm"] as?String
			data.channel = "TRUECALLER"
			data.countryCode = "TRUECALLER"
			data.sessionId = "SSO"
			data.requestId = "TRUECALLER"
			data.retryCount = remainingLoginAttempts;
			data.verified = false
			data.headers = map;
		}
		return data
	}

	override fun handleSuccess(
		response: ActionResponse,
		listener: MultiWidgetParentListener?,
		context: Context?
	) {
		val attributeBag = response.trackingContext
		OmnitureTracker.sendActionTracking(attributeBag?.attributes)
		val responseContext = response.actionResponseContext
		if (responseContext != null) {
			val truecallerResponse = responseContext as? LinkedRecord
			// Any non-null context that is not a LinkedRecord closes the dialog with no message
			// and no login.
			if (truecallerResponse == null) {
				listener?.dismissDialog()
			} else {
				listener?.dismissDialog(false)
				handleTruecallerResponse(context, truecallerResponse)
			}
		} else if (response.actionSuccess) {
			listener?.dismissDialog(false)
			val activity = context as? HomeFragmentHolderActivity
			activity?.onUserLoggedIn("TRUECALLER", null, null)
		} else {
			// Uses a Truecaller-specific fallback string in place of the base class's try-again
			// text.
			val errMessage = if (!TextUtils.isEmpty(response.errorMessage))
				response.errorMessage
			else StringUtils.getString(
				FlipkartApplication.getAppContext(),
				R.string.sww_truecaller_error
			)
			listener?.dismissDialog();
			context?.let { ToastHelper.showToast(it, errMessage, false) }
		}
	}
}
