/*
 * Request to change a chat's preferences on behalf of a visitor. It carries the chat id, the
 * requester's id and a string-to-string preference map, and hands the map out only as a read-only
 * view.
 */
package com.flipkart.uag.chat.model.rest;

import java.util.Collections;
import java.util.Map;

public class ChatPrefsUpdateRequest {
    private String chatId;
    private String requestingVisitorId;
    private Map<String, String> chatPrefsMap;

    public String getChatId() {
        return chatId;
    }

    public Map<String, String> getChatPrefsMap() {
        // Wraps the stored map on every call. If the map was never set,
        // Collections.unmodifiableMap throws NullPointerException, and because the view is live it
        // reflects later changes made through the original map reference.
        return Collections.unmodifiableMap(chatPrefsMap);
    }

    public String getRequestingVisitorId() {
        return requestingVisitorId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatPrefsMap(Map<String, String> chatPrefsMap) {
        // Stores the caller's map reference as is.
        this.chatPrefsMap = chatPrefsMap;
    }

    public void setRequestingVisitorId(String requestingVisitorId) {
        this.requestingVisitorId = requestingVisitorId;
    }
}
