/*
 * Reuses LoginLoadingAction's reply handling but sends a PhoneLookupData request, filled from the
 * same attribute keys and saved login state into differently named fields. Only the login id is
 * stored as a credential, with a null password. loginId, verificationType and loginType must be
 * Strings or the casts throw.
 */
package com.flipkart.shopsy.datahandler.loadingactions

import app.dto.ValueHolder
import com.flipkart.shopsy.config.AppPreferences
import phone.PhoneLookupData

class OtpLoginLoadingAction : LoginLoadingAction() {

	override fun createLoginIdentityRequestContext(
		actionType: String,
		attributes: Map<String, Any?>?
	): ValueHolder {
		val data = PhoneLookupData()
		data.actionType = actionType
		val loginOtpReqId = AppPreferences.instance().getLoginOtpRequestId();
		val remainingLoginAttempts = AppPreferences.instance().getLoginRemainingAttempts();
		attributes?.let {
			data.countryCode = it["loginId"] as String
			data.timezone = it["verificationType"] as String
			data.region = it["loginType"] as String
			data.carrierCode = remainingLoginAttempts
			data.nationalNumber = it["otp"] as?String
			data.type = loginOtpReqId
			data.label = it["sourceContext"] as?String
			data.phoneNumber = it["loginIdPrefix"] as?String
			setCredentials(data.countryCode, null)
		}
		return data
	}

}
