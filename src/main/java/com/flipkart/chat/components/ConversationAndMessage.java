/*
 * Pairs a Conversation with its last Message, both read from the same joined cursor row. The
 * Message is built only when last_message_id is positive; otherwise getMessage returns null.
 * putContentValues always throws, so this pair cannot be written back as a unit.
 */
package com.flipkart.chat.components;

import android.database.Cursor;

import com.flipkart.chat.connection.CommSerializer;

public class ConversationAndMessage extends CursorBackedCommObject {
    private Conversation conversation;
    private Message message;

    public ConversationAndMessage(CommSerializer serializer, Cursor cursor) {
        conversation = new Conversation(cursor);
        // A null or non-positive id, such as 0, is treated as having no last message, so the
        // message columns are not read.
        if(conversation.getLastMessageId() != null && conversation.getLastMessageId() > 0) {
            this.message = new Message(serializer, cursor);
        }
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Message getMessage() {
        return message;
    }

    public void putContentValues() {
        throw new IllegalArgumentException("not supported");
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
