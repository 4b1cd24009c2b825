/*
 * Serializable carrier for the state of one OTP flow: which flow it is, the action and error to
 * report, a message, the entered OTP and password, login identifiers and several flags. It is the
 * object passed through OtpFlowHandler's startValidFlow, sendMessage and returnToCaller. Its
 * action, error, flow type, manual-entry flag and login ids match the arguments of
 * OtpResultListener.getResultFromOtpProcess. Accessors store and return values without validation,
 * so any field may be null or false.
 */
package com.flipkart.shopsy.otpprocessing;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import otp.OtpIdentifierInfo;

import java.io.Serializable;
import java.util.List;

public class OtpData implements Serializable {
    private String flowId;
    private OTPVerificationType flowType;
    private RenderableAction action;
    /**
     * Holds both an error code and a message; OtpErrorInfo.isContactUs reads the message.
     */
    private OtpErrorInfo errorMessage;
    private String message;
    private String otp;
    private String password;
    /**
     * True when the OTP was typed rather than read automatically; passed on as isManualOTPEntered.
     */
    private boolean manualOTPEntered;
    private boolean isMobile;
    private boolean contactUs;
    private boolean appLaunch;
    /**
     * Pattern used to pick the OTP out of a message text.
     */
    private String oneTimePasswordRegex;
    private String loginId;
    /**
     * Kept next to loginId so a flow that changes the login id can report both the old and the new
     * value.
     */
    private String oldLoginId;
    /**
     * Public, yet it also has a getter and setter; both routes touch the same list.
     */
    public List<OtpIdentifierInfo> otpIdentifierInfoList;
    /**
     * Public fields read and written directly, with no accessors.
     */
    public String text;
    public String description;

    public String getOneTimePasswordRegex() {
        return oneTimePasswordRegex;
    }

    public void setOneTimePasswordRegex(String oneTimePasswordRegex) {
        this.oneTimePasswordRegex = oneTimePasswordRegex;
    }

    public RenderableAction getAction() {
        return action;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public OtpErrorInfo getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(OtpErrorInfo errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public OTPVerificationType getFlowType() {
        return flowType;
    }

    public void setFlowType(OTPVerificationType flowType) {
        this.flowType = flowType;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public boolean isManualOTPEntered() {
        return manualOTPEntered;
    }

    public void setManualOTPEntered(boolean manualOTPEntered) {
        this.manualOTPEntered = manualOTPEntered;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public void setIsMobile(boolean isMobile) {
        this.isMobile = isMobile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getOldLoginId() {
        return oldLoginId;
    }

    public void setOldLoginId(String oldLoginId) {
        this.oldLoginId = oldLoginId;
    }

    public boolean isContactUs() {
        return contactUs;
    }

    public void setContactUs(boolean contactUs) {
        this.contactUs = contactUs;
    }

    public boolean isAppLaunch() {
        return appLaunch;
    }

    public void setAppLaunch(boolean appLaunch) {
        this.appLaunch = appLaunch;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<OtpIdentifierInfo> getOtpIdentifierInfoList() {
        return otpIdentifierInfoList;
    }

    public void setOtpIdentifierInfoList(List<OtpIdentifierInfo> otpIdentifierInfoList) {
        this.otpIdentifierInfoList = otpIdentifierInfoList;
    }
}
