package com.flipkart.chat.events;

import android.os.Parcelable;

import com.flipkart.chat.manager.CommManager;

/**
 * The contents of one chat message (text, image, log line, widget ...). Subclasses are registered
 * with the serializer under their SerializableInput name and travel as its typed JSON.
 */
public abstract class Input<T> implements Parcelable {

    public abstract T getContents();

    public abstract boolean isValid();

    /** Text shown for a message of the given sender; by default the plain text. */
    public String toStringWithContactName(String displayName) {
        return toString();
    }

    /** Text copied to the clipboard for this message. */
    public String getClipboardString() {
        return toString();
    }

    /** Whether the message needs work (such as an upload) before it can be sent. */
    public boolean needsProcessing() {
        return false;
    }

    /** The message body sent to the server: the typed JSON of this input. */
    public String serializeForSend(CommManager commManager) {
        return CommManager.getSerializer().serialize(this, true);
    }

    public void onQueuedForSend(CommManager commManager) {
    }

    public void onAfterReceive() {
    }
}
