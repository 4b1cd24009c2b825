/*
 * Sends an identity verification step of login and handles the reply. getActionRequest builds a
 * PhoneRequestData from the attributes and returns null instead of the base request when any of
 * three required attributes is missing. On success the handler sends tracking and shows a toast
 * when the action failed. For a SyncRecord reply it stores the record's key, revision and digest
 * in AppPreferences as the login request id, the remaining attempts and the OTP regex, then
 * dispatches the record's landing page action. A reply with page sections attaches the success
 * fragment instead, and handleUpdate does nothing.
 */
package com.flipkart.shopsy.datahandler.loadingactions

import android.content.Context
import android.text.TextUtils
import app.cart.model.ApiEnvelope
import app.analytics2.OmnitureTracker
import app.dto.ItemWrapper
import app.dto.ValueHolder
import error.ErrorInfo
import actionmodel.ActionResponse
import com.flipkart.shopsy.R
import com.flipkart.shopsy.analytics.PageTypeUtils
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2
import com.flipkart.shopsy.utils.StringUtils
import com.flipkart.shopsy.utils.ToastHelper
import phone.PhoneRequestData
import syncdata.SyncRecord

class LoginIdentityVerifyLoadingAction : LoadingAction() {

    companion object {
    }

    /**
     * Each value is written in its own editor transaction and only when non-null, so a null leaves
     * the earlier saved value in place.
     */
    private fun saveLoginChallengeState(
        requestId: String?,
        retryCount: Int?,
        digest: String?
    ) {
        requestId?.let { it ->
            AppPreferences.instance().edit().saveLoginRequestId(it).apply()
        }
        retryCount?.let {
            AppPreferences.instance().edit().saveLoginRemainingAttempts(it).apply()
        }

        digest?.let { otpRegex ->
            AppPreferences.instance().edit().saveOTPRegex(otpRegex).apply()
        }
    }

    private fun createLoginIdentityRequestContext(
        actionType: String?,
        attributes: Map<String, Any?>?
    ): ValueHolder? {
        // loginId, loginType and verificationType must all be Strings; otherwise, or when
        // attributes is null, the result is null and no prefix is saved.
        attributes?.let {
            val countryCode = attributes["loginId"] as?String
            val loginChannel = attributes["loginType"] as?String
            val sessionId = attributes["verificationType"] as?String
            if (countryCode != null && loginChannel != null && sessionId != null) {
                // The attributes go into fields by name as they stand: loginId into countryCode,
                // loginType into token, verificationType into sessionId and loginIdPrefix into
                // phoneNumber.
                val data = PhoneRequestData()
                data.type = actionType
                data.countryCode = countryCode
                data.token = loginChannel
                data.sessionId = sessionId
                data.channel = attributes["sourceContext"] as?String
                data.phoneNumber = attributes["loginIdPrefix"]as?String
                data.verified = true
                AppPreferences.instance().edit().saveInputWidgetPrefix(
                    attributes["loginIdPrefix"]as?String
                )
                return data
            }
        } ?: return null
        return null
    }

    override fun getActionRequest(
        actionType: String,
        attributes: Map<String, Any?>?
    ): ItemWrapper? {
        val actionRequest = super.getActionRequest(actionType, attributes)
        val request = createLoginIdentityRequestContext(actionType, attributes)
        // A null context yields null even when the base request exists, and a null base request
        // also yields null.
        return request?.let { loginIdentityRequestContext ->
            actionRequest?.item = loginIdentityRequestContext
            actionRequest
        }
    }

    override fun handleError(
        errorInfo: ErrorInfo<ApiEnvelope<Any>?>,
        errorMessage: String,
        listener: MultiWidgetParentListener?,
        context: Context?,
        attributes: Map<String, Any?>?
    ) {
        listener?.dismissDialog(false)
        context?.let { ToastHelper.showToast(it, errorMessage, false) }
    }

    override fun handleSuccess(
        response: ActionResponse,
        listener: MultiWidgetParentListener?,
        context: Context?
    ) {
        listener?.handleProgressBarVisibility(false)

        val attributeBag = response.trackingContext
        OmnitureTracker.sendActionTracking(attributeBag?.attributes)

        if (!response.actionSuccess) {
            // Falls back to the generic try-again string when the server sent no message.
            val errMessage = if (!TextUtils.isEmpty(response.errorMessage))
                response.errorMessage
            else StringUtils.getString(FlipkartApplication.getAppContext(), R.string.err_try_again)
            listener?.dismissDialog();
            context?.let { ToastHelper.showToast(it, errMessage!!, false) }
            return
        }

        val responseContext = response.actionResponseContext
        if (responseContext is SyncRecord) {
            saveLoginChallengeState(
                responseContext.key,
                responseContext.revision,
                responseContext.digest
            )

            val navigationData = responseContext.landingPageAction
            navigationData?.let {
                val extras = navigationData.extras
                // The extras map is changed in place, so the dispatched action carries
                // killCurrentPage set to true. Returning here skips the page-sections check below.
                extras["killCurrentPage"] = true
                listener?.dispatch(navigationData, WidgetPageContext2(PageTypeUtils.HomePage, null, null, null))
                return
            }
        }
        // Reached for a reply whose context is not a SyncRecord, or for a SyncRecord without a
        // landing page action.
        if (response.pageResponse?.sections != null  && listener != null) {
            listener.attachSuccessMultiWidgetFragment(true)
            return
        }
        listener?.dismissDialog()
    }

    override fun handleUpdate(
        context: Context?,
        response: ActionResponse,
        actionType: String?,
        attributes: Map<String, Any?>?
    ) {
    }
}
