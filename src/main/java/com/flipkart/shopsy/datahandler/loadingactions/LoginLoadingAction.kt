/*
 * Builds a password or OTP login request and completes login when the reply is positive. The
 * request builder fills a PhoneResponseData from the attributes and the saved login state, and it
 * also records the login id and password through setCredentials. handleSuccess later passes those
 * stored values to HomeFragmentHolderActivity.onUserLoggedIn, so the request must be built on the
 * same instance before the reply is handled. Subclasses override the builder to send other
 * payloads while keeping this reply handling.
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
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener
import com.flipkart.shopsy.utils.StringUtils
import com.flipkart.shopsy.utils.ToastHelper
import phone.PhoneResponseData
import syncdata.FlaggedRecord

open class LoginLoadingAction : LoadingAction() {

    /**
     * Set only through setCredentials; it stays null until a request is built from non-null
     * attributes.
     */
    private var loginId: String? = null
    private var password: String? = null

    /**
     * loginId, verificationType and loginType are cast with as, so a missing or non-String value
     * throws; the other attributes are optional. With null attributes only type is set and the
     * credentials are left as they were.
     */
    open fun createLoginIdentityRequestContext(
        actionType: String,
        attributes: Map<String, Any?>?
    ): ValueHolder {
        val data = PhoneResponseData()
        data.type = actionType
        val loginOtpReqId = AppPreferences.instance().getLoginOtpRequestId();
        val remainingLoginAttempts =
            AppPreferences.instance().getLoginRemainingAttempts();
        attributes?.let {
            data.countryCode = it["loginId"] as String
            data.sessionId = it["verificationType"] as String
            data.requestId = it["loginType"] as String
            data.retryCount = remainingLoginAttempts;
            data.status = it["otp"] as?String
            data.normalizedNumber = it["password"] as?String
            data.errorCode = loginOtpReqId;
            data.channel = it["sourceContext"] as?String
            data.phoneNumber = it["loginIdPrefix"] as?String
            AppPreferences.instance().edit().saveInputWidgetPrefix(it["loginIdPrefix"] as?String)
            // Defaults to false when isChurned is absent or not a Boolean.
            data.verified = it["isChurned"] as?Boolean?:false
            // Reads back the fields just set, so the stored login id is the loginId attribute and
            // the password is the password attribute.
            setCredentials(data.countryCode, data.normalizedNumber)
        }
        return data
    }

    override fun getActionRequest(
        actionType: String,
        attributes: Map<String, Any?>?
    ): ItemWrapper? {
        val request = super.getActionRequest(actionType, attributes)
        request?.item = createLoginIdentityRequestContext(actionType, attributes)
        return request
    }

    override fun handleError(
        errorInfo: ErrorInfo<ApiEnvelope<Any>?>,
        errorMessage: String,
        listener: MultiWidgetParentListener?,
        context: Context?,
        attributes: Map<String, Any?>?
    ) {
        listener?.handleProgressBarVisibility(false)
        listener?.dismissDialog()
        context?.let { ToastHelper.showToast(it, errorMessage, false) }
    }

    override fun handleSuccess(
        response: ActionResponse,
        listener: MultiWidgetParentListener?,
        context: Context?
    ) {
        val attributeBag = response.trackingContext
        OmnitureTracker.sendActionTracking(attributeBag?.attributes)
        val responseContext = response.actionResponseContext
        // A non-null response context decides the outcome: only a FlaggedRecord with active true
        // counts as a login, and any other context just closes the dialog without a message. Only
        // when the context is null does actionSuccess decide.
        if (responseContext != null) {
            if (responseContext !is FlaggedRecord || !responseContext.active) {
                listener?.dismissDialog()
            } else {
                listener?.dismissDialog(false)
                // Login completes only when the context is a HomeFragmentHolderActivity; from any
                // other context nothing happens after the dismiss.
                val activity = context as? HomeFragmentHolderActivity
                activity?.onUserLoggedIn(loginId, password, null)
            }
        } else if (response.actionSuccess) {
            listener?.dismissDialog(false)
            val activity = context as? HomeFragmentHolderActivity
            activity?.onUserLoggedIn(loginId, password, null)
        } else {
            val errMessage = if (!TextUtils.isEmpty(response.errorMessage))
                response.errorMessage
            else StringUtils.getString(FlipkartApplication.getAppContext(), R.string.err_try_again)
            listener?.dismissDialog();
            context?.let { ToastHelper.showToast(it, errMessage!!, false) }
        }
    }

    override fun handleUpdate(
        context: Context?,
        response: ActionResponse,
        actionType: String?,
        attributes: Map<String, Any?>?
    ) {
        // Sends auto-login tracking under the same success rules as handleSuccess, but only when
        // isSmartLock is true; a null or false value skips it.
        val isSmartLock = attributes?.get("isSmartLock") as?Boolean
        if (isSmartLock != null  && isSmartLock) {
            val responseContext = response.actionResponseContext
            if (responseContext != null) {
                if (responseContext is FlaggedRecord && responseContext.active) {
                    OmnitureTracker.sendAutoLoginTracking()
                }
            } else if (response.actionSuccess) {
                OmnitureTracker.sendAutoLoginTracking()
            }
        }
    }

    /**
     * Public so that subclasses with their own request builders can record credentials;
     * OtpLoginLoadingAction passes a null password.
     */
    fun setCredentials(loginId: String?, password: String?) {
        this.loginId = loginId
        this.password = password
    }
}
