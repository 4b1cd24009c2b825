/*
 * Wraps a response for Gson under the key "response", next to a type field preset to
 * "feedbackResponse". Both fields have no setters, so they are set only at construction and read
 * through getters.
 */
package com.flipkart.chat.ui.builder.ui.input.model;

import com.google.gson.annotations.SerializedName;

public class ChatFeedbackResponse {

    @SerializedName(value = "response")
    private OMIResponse response;

    @SerializedName(value = "type")
    private String type = "feedbackResponse";

    public ChatFeedbackResponse (OMIResponse response){
        this.response=response;
    }

    public OMIResponse getResponse() {
        return response;
    }

    public String getType() {
        return type;
    }
}
