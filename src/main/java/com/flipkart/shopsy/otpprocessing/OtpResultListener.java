/*
 * Receives the final outcome of an OTP process: action, error details, flow type, manual-entry
 * flag and login identifiers.
 */
package com.flipkart.shopsy.otpprocessing;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public interface OtpResultListener {

    public void getResultFromOtpProcess(RenderableAction action, boolean activityReused,
                                        OtpErrorInfo otpErrorInfo, OTPVerificationType otpFlowType,
                                        boolean isManualOTPEntered, String loginId,String oldLoginId);
}
