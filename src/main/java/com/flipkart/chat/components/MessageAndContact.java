/*
 * Builds a Message from a cursor row and, when that row names a sender, a Contact from the same
 * row. The receiver type and image url are not read from the cursor; they stay null until the
 * setters are called.
 */
package com.flipkart.chat.components;

import android.database.Cursor;

import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.uag.chat.model.enums.ChatType;

/**
 * Composite {@link CursorBackedCommObject} containing a {@link Message} with an optional
 * {@link Contact}
 */
public class MessageAndContact extends CursorBackedCommObject {

    private Contact contact;
    private Message message;
    private ChatType receiverType;
    private String imageUrl;

    public MessageAndContact(final CommSerializer serializer, final Cursor cursor) {
        super();
        message = new Message(serializer, cursor);
        // A sender contact id of 0 or below means no contact is built and getContact returns null.
        // Otherwise the Contact is read from the same row and given the message's sender id.
        if (0 < message.getSenderContactId()) {
            contact = new Contact(cursor);
            contact.setId(message.getSenderContactId());
        }

    }

    public Contact getContact() {
        return contact;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Message getMessage() {
        return message;
    }

    public ChatType getReceiverType() {
        return receiverType;
    }

    public void putContentValues() {
        new IllegalStateException("Cannot put content values for a composite cursor backed object");
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setReceiverType(ChatType receiverType) {
        this.receiverType = receiverType;
    }

}
