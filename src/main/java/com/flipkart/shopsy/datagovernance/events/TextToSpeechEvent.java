/*
 * Event "TTSE" describing one text-to-speech action within an assistant session, with the spoken
 * text, an integer action code, the elapsed time and an optional error type.
 */
package com.flipkart.shopsy.datagovernance.events;

import com.google.gson.annotations.SerializedName;

public class TextToSpeechEvent extends DGEvent {
    @SerializedName(value = "rid")
    String requestId;
    @SerializedName(value = "asid")
    String assistantSessionId;
    @SerializedName(value = "tt")
    String ttsText;
    /**
     * A raw int with no constants in this class that give its values.
     */
    @SerializedName(value = "a")
    int action;
    @SerializedName(value = "te")
    long timeElapsed;
    @SerializedName(value = "et")
    String errorType;

    @Override
    public String getEventName() {
        return "TTSE";
    }

    /**
     * All six values are stored exactly as passed, with no validation.
     */
    public TextToSpeechEvent(String requestId, String assistantSessionId, String ttsText, int action, long timeElapsed, String errorType) {
        this.requestId = requestId;
        this.assistantSessionId = assistantSessionId;
        this.ttsText = ttsText;
        this.action = action;
        this.timeElapsed = timeElapsed;
        this.errorType = errorType;
    }
}
