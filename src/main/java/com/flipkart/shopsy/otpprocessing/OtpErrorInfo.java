/*
 * Error code plus message for an OTP flow, where the message "CONTACT_US" also serves as a marker
 * for a contact-us case.
 */
package com.flipkart.shopsy.otpprocessing;

import android.text.TextUtils;

import java.io.Serializable;

public class OtpErrorInfo implements Serializable {

    private String errorCode;
    private String errorMessage;

    public OtpErrorInfo(String error,String errorMessage){
        this.errorCode = error;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * True only when the message equals "CONTACT_US" ignoring case, so "contact_us" also counts;
     * null or empty gives false.
     */
    public boolean isContactUs() {
        return (!TextUtils.isEmpty(errorMessage) && errorMessage.equalsIgnoreCase("CONTACT_US"));
    }
    /**
     * Overwrites any existing message with the marker and leaves errorCode unchanged.
     */
    public void setContactusError(){
        setErrorMessage("CONTACT_US");
    }


    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Sets only the message; errorCode stays null.
     */
    public OtpErrorInfo(String errorMessage){
        this.errorMessage = errorMessage;
    }

    public OtpErrorInfo(){

    }
}
