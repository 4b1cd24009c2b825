package com.flipkart.shopsy.urlmanagement;

/**
 * The chat events a push action names in its "eventType" param (by the constant's name).
 */
public enum AppActionEvent {
    CHAT_MESSAGE, FRIEND_JOIN;

    public String getEvent() {
        return name();
    }
}
