package com.flipkart.chat.components;

import android.content.ContentValues;
import android.database.Cursor;

import com.flipkart.chat.annotation.SerializableInput;
import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.events.Input;

/**
 * Message represents a single message within a conversation
 *
 * @param <T> the type of input representing the message contents
 */
public class Message<T> extends CursorBackedCommObject {

    private long creationTime;
    private Integer id = null;
    private Input<T> input;
    private int conversationId;
    private String serverId;
    private SyncStatus syncStatus;
    private String type;
    private int senderContactId;
    private ProcessingStatus processingStatus;
    private String processingExtras;

    /**
     * Create a {@link Message} object from the given {@link Cursor}
     *
     * @param serializer {@link CommSerializer} to parse the input in the cursor
     * @param cursor     the {@link Cursor} containing data to create the {@link Message}
     */
    public Message(final CommSerializer serializer, final Cursor cursor) {
        super();
        this.id = cursor.getInt(cursor.getColumnIndex("_id"));
        this.conversationId = cursor.getInt(cursor.getColumnIndex("conversation_id"));
        this.serverId = cursor.getString(cursor.getColumnIndex("server_id"));
        this.type = cursor.getString(cursor.getColumnIndex("type"));
        String input = cursor.getString(cursor.getColumnIndex("body"));
        // The body is deserialized against the raw Input class. The stored type column is read but
        // not used here.
        this.input = serializer.deserialize(input, Input.class);
        this.syncStatus = SyncStatus.from(cursor.getInt(cursor.getColumnIndex("sync_status")));
        this.senderContactId = cursor.getInt(cursor.getColumnIndex("contact_id"));
        this.creationTime = cursor.getLong(cursor.getColumnIndex("creation_time"));
        // from() returns null for an unknown code, and putContentValues then fails on that null.
        this.processingStatus = ProcessingStatus.from(cursor.getInt(cursor.getColumnIndex("processing_status")));
        this.processingExtras = cursor.getString(cursor.getColumnIndex("processing_extras"));
    }

    /**
     * Create a new, non-persisted instance of {@link Message}
     *
     * @param input            the {@link Input} represents the message contents
     * @param conversationId   the id of the enclosing {@link Conversation} (as present in local db)
     * @param serverId         the server's id for this message
     * @param syncStatus       the {@link SyncStatus} of this message
     * @param processingStatus the {@link ProcessingStatus} of this message
     * @param senderContactId  the contact id of the sender
     * @param creationTime     the creation time (ms from epoch) of the message
     */
    public Message(Input<T> input, int conversationId, String serverId, SyncStatus syncStatus,
                   ProcessingStatus processingStatus, int senderContactId, long creationTime) {
        this.input = input;
        this.conversationId = conversationId;
        this.syncStatus = syncStatus;
        this.senderContactId = senderContactId;
        this.creationTime = creationTime;
        this.processingStatus = processingStatus;
        this.serverId = serverId;
    }

    public int getConversationId() {
        return conversationId;
    }

    /**
     * Get message creation time (ms from epoch)
     *
     * @return message creation time (ms from epoch)
     */
    public long getCreationTime() {
        return creationTime;
    }

    /**
     * Get the local database id of the message
     *
     * @return local database id of the message
     */
    public Integer getId() {
        return id;
    }

    /**
     * Get the {@link Input} which represents the message contents sent by the sender
     *
     * @return the {@link Input} of the message
     */
    public Input<T> getInput() {
        return input;
    }

    /**
     * Get any additional information stored along with the message.
     *
     * @return the additional info for the message
     */
    public String getProcessingExtras() {
        return processingExtras;
    }

    /**
     * Get the current {@link ProcessingStatus} of the message
     *
     * @return the current {@link ProcessingStatus}
     */
    public ProcessingStatus getProcessingStatus() {
        return processingStatus;
    }

    /**
     * Get the database id of the contact entry corresponding to the sender
     *
     * @return the sender's contact id
     */
    public int getSenderContactId() {
        return senderContactId;
    }

    /**
     * The server generated id of the message
     *
     * @return the server generated id of the message
     */
    public String getServerId() {
        return serverId;
    }

    /**
     * Get the message {@link SyncStatus}
     *
     * @return the message {@link SyncStatus}
     */
    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    /**
     * Get type of message
     *
     * @return type of message
     */
    public String getType() {
        return type;
    }

    /**
     * Put the {@link ContentValues} representation of the message - for persistence
     *
     * @param serializer    {@link CommSerializer} to serialize the input
     * @param messageValues the {@link ContentValues} to fill
     */
    public void putContentValues(final CommSerializer serializer, final ContentValues messageValues) {
        messageValues.put("conversation_id", conversationId);
        // _id is omitted while id is null, so an insert leaves the id to the database.
        if (null != id) {
            messageValues.put("_id", id);
        }
        if (null != serverId) {
            messageValues.put("server_id", serverId);
        }

        // The stored type is the SerializableInput annotation value if present, otherwise the
        // class's simple name. For example, an unannotated class TextInput is stored as
        // "TextInput". The type field itself is not changed.
        if (null != input) {
            SerializableInput serializableInput = input.getClass().getAnnotation(SerializableInput.class);
            String type = null != serializableInput ? serializableInput.value() : this.input.getClass().getSimpleName();
            messageValues.put("body", serializer.serialize(input, true));
            messageValues.put("type", type);
        } else {
            messageValues.put("body", (String) null);
            messageValues.put("type", (String) null);
        }

        if (null != syncStatus) {
            messageValues.put("sync_status", syncStatus.getCode());
        } else {
            // A null sync status is written as an explicit null rather than omitted.
            messageValues.put("sync_status", (String) null);
        }
        messageValues.put("contact_id", senderContactId);
        messageValues.put("creation_time", creationTime);
        // processingStatus must be non-null here; unlike syncStatus it is not checked.
        messageValues.put("processing_status", processingStatus.getCode());
        // Written even when null, which clears any stored extras.
        messageValues.put("processing_extras", processingExtras);
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * Set the local database id of the message
     *
     * @param id the local database id of the message
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Set the {@link Input} for the message
     *
     * @param input the {@link Input} to be set for the message
     */
    public void setInput(Input<T> input) {
        this.input = input;
    }

    /**
     * Set any additional information to store with the message
     *
     * @param processingExtras data to store with a message
     */
    public void setProcessingExtras(String processingExtras) {
        this.processingExtras = processingExtras;
    }

    /**
     * Set the current {@link ProcessingStatus} of the message
     *
     * @param status the {@link ProcessingStatus} to be set for the message
     */
    public void setProcessingStatus(ProcessingStatus status) {
        this.processingStatus = status;
    }

    /**
     * Set the {@link SyncStatus} of the message
     *
     * @param syncStatus the {@link SyncStatus} to be set
     */
    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

}
