/*
 * Holds the result of registration: allowed chat types, an error code and identity strings, filled
 * by its stream adapter or through the setters.
 */
package com.flipkart.chat.core;

public class ChatRegisterResponse {

    /**
     * Stays null until the adapter finds the key or setAllowedChatTypes is called. The getter
     * returns this same array, so changes made through it show here.
     */
    public String[] allowedChatTypes;
    /**
     * An Integer, not an int, so a missing errorCode stays null instead of becoming 0.
     */
    public Integer errorCode;
    public String name;
    public String phoneNumber;
    public String accessToken;
    public String visitorId;

    public String[] getAllowedChatTypes() {
        return allowedChatTypes;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns accessToken under the name token, and setToken writes the same field.
     */
    public String getToken() {
        return accessToken;
    }

    public void setAllowedChatTypes(String[] allowedChatTypes) {
        this.allowedChatTypes = allowedChatTypes;
    }

    public void setToken(String accessToken) {
        this.accessToken = accessToken;
    }


    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

}
