/*
 * Base for chat-scoped message frames. It adds a chat id and three Exclude-annotated fields to
 * ChatFrame. Its second constructor lets the subclasses MessageStatusFrame, QuickReplyFrame and
 * TypingFrame pass their own frame type.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.Exclude;
import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.enums.MessageWay;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MessageFrame extends ChatFrame implements Serializable {

    private String chatId;

    @Exclude
    private MessageWay messageWay;

    @Exclude
    private boolean isFetchResponse;

    /**
     * Starts empty, not null. The setter swaps in the caller's map by reference rather than
     * copying entries.
     */
    @Exclude
    private Map<String, String> participantToPrimaryDeviceId = new HashMap<>();

    /**
     * Used when the frame is a plain MESSAGE; subclasses use the other constructor.
     */
    public MessageFrame() {
        super(FrameType.MESSAGE);
    }

    /**
     * Lets subclasses set STATUS, QUICK_REPLY or TYPING instead of MESSAGE while still inheriting
     * chatId and the Exclude fields.
     */
    public MessageFrame(final FrameType frameType) {
        super(frameType);
    }

    public String getChatId() {
        return chatId;
    }

    public MessageWay getMessageWay() {
        return messageWay;
    }

    public Map<String, String> getParticipantToPrimaryDeviceId() {
        return participantToPrimaryDeviceId;
    }

    public boolean isFetchResponse() {
        return isFetchResponse;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setFetchResponse(final boolean isFetchResponse) {
        this.isFetchResponse = isFetchResponse;
    }

    public void setMessageWay(MessageWay messageWay) {
        this.messageWay = messageWay;
    }

    public void setParticipantToPrimaryDeviceId(Map<String, String> participantToPrimaryDeviceId) {
        this.participantToPrimaryDeviceId = participantToPrimaryDeviceId;
    }

}
