/*
 * Three lists hold ChatMessageIdentifier values for last read, last delivered and latest chat
 * messages, and a fourth holds BlockedVisitorIdentifier values. The frame carries them together as
 * one MESSAGE_SUMMARY frame extending BaseFrame. Nothing is derived or checked here: each getter
 * returns exactly the list its setter last stored, without copying.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.BlockedVisitorIdentifier;
import com.flipkart.uag.chat.model.ChatMessageIdentifier;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;
import java.util.List;

/**
 * The four lists have no access modifier, so code in this package can read or replace them
 * directly, bypassing the getters and setters.
 */
public class MessageSummaryFrame extends BaseFrame implements Serializable {

    /*
    ->last read message identifiers.
    */
    List<ChatMessageIdentifier> lastReadMessageIdentifiers;

    /*
    ->blocked visitors.
    */
    List<BlockedVisitorIdentifier> blockedVisitorIdentifiers;

    /*
    ->last delivered message identifiers.
    */
    List<ChatMessageIdentifier> lastDeliveredMessageIdentifiers;

    /*
    ->latest chat message identifiers.
    */
    List<ChatMessageIdentifier> latestChatMessageIdentifiers;

    /**
     * Leaves all four lists null, so readers must handle null rather than assume an empty list.
     */
    public MessageSummaryFrame(){
        super(FrameType.MESSAGE_SUMMARY);
    }

    public List<BlockedVisitorIdentifier> getBlockedVisitorIdentifiers() {
        return blockedVisitorIdentifiers;
    }

    public List<ChatMessageIdentifier> getLastDeliveredMessageIdentifiers() {
        return lastDeliveredMessageIdentifiers;
    }

    public List<ChatMessageIdentifier> getLastReadMessageIdentifiers() {
        return lastReadMessageIdentifiers;
    }

    public List<ChatMessageIdentifier> getLatestChatMessageIdentifiers() {
        return latestChatMessageIdentifiers;
    }

    /**
     * Replaces the list reference; passing null makes the getter return null again.
     */
    public void setBlockedVisitorIdentifiers(List<BlockedVisitorIdentifier> blockedVisitorIdentifiers) {
        this.blockedVisitorIdentifiers = blockedVisitorIdentifiers;
    }

    public void setLastDeliveredMessageIdentifiers(List<ChatMessageIdentifier> lastDeliveredMessageIdentifiers) {
        this.lastDeliveredMessageIdentifiers = lastDeliveredMessageIdentifiers;
    }

    public void setLastReadMessageIdentifiers(List<ChatMessageIdentifier> lastReadMessageIdentifiers) {
        this.lastReadMessageIdentifiers = lastReadMessageIdentifiers;
    }

    public void setLatestChatMessageIdentifiers(List<ChatMessageIdentifier> latestChatMessageIdentifiers) {
        this.latestChatMessageIdentifiers = latestChatMessageIdentifiers;
    }

}
