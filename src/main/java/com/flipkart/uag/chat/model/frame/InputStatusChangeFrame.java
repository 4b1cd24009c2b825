/*
 * Reports whether input is disabled for one visitor in one chat as an INPUT_STATUS_CHANGE frame on
 * ChatFrame.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

public class InputStatusChangeFrame extends ChatFrame implements Serializable {

    private String chatId;
    private String visitorId;
    /**
     * Explicitly false, matching Java's default, so a frame built without calling setInputDisabled
     * reports input as enabled.
     */
    private boolean inputDisabled = false;

    public InputStatusChangeFrame() {
        super(FrameType.INPUT_STATUS_CHANGE);
    }

    public String getChatId() {
        return chatId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public boolean isInputDisabled() {
        return inputDisabled;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setInputDisabled(boolean inputDisabled) {
        this.inputDisabled = inputDisabled;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    @Override
    public String toString() {
        // Prints chatId, visitorId and the flag. The inherited ChatFrame values such as frameId
        // and deviceId are left out.
        return new StringBuilder(getFrameType()+" {")
                .append("chatId='").append(chatId).append('\'')
                .append(", visitorId=").append(visitorId).append('\'')
                .append(", inputDisabled=").append(inputDisabled)
                .append('}')
                .toString();
    }
}
