// Stand-in for the maker's speech client library: an assistant payload (conversation, slots and the follow-up action).
package com.flipkart.android.voice.s2tlibrary.common.model.params;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AssistPayload extends Payload {
    private String conversationId;
    private String chatSession;
    private String origin;
    private JsonArray slots;
    private JsonObject action;
    private JsonObject headers;

    public String getConversationId() {
        return conversationId;
    }

    public String getChatSession() {
        return chatSession;
    }

    public void setChatSession(String chatSession) {
        this.chatSession = chatSession;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public JsonArray getSlots() {
        return slots;
    }

    public void setSlots(JsonArray slots) {
        this.slots = slots;
    }

    public JsonObject getHeaders() {
        return headers;
    }

    public JsonObject getAction() {
        return action;
    }
}
