/*
 * Serializable flow contract: start a flow, send it typed messages, and return a result or
 * cancellation.
 */
package com.flipkart.shopsy.otpprocessing;

import java.io.Serializable;

public interface OtpFlowHandler extends Serializable {

    public void startValidFlow(OTPVerificationType otpFlowType, OtpData otpData);

    public void sendMessage(OTPMessageType type, OtpData data);

    public void returnToCaller(boolean isCancel, OtpData otpData);

}
