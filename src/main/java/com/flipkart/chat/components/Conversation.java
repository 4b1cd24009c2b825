/*
 * A conversation row model that moves between a database cursor and ContentValues. The cursor
 * constructor reads each column by name, turning integer codes into enums and 0/1 columns into
 * booleans; the field constructor takes the same values directly. putContentValues writes back
 * only the non-null fields, so it can feed a partial update; the exception is input_disabled,
 * which is always written. Membership, the last-read message id and the sync error reason are
 * final and fixed at construction; name, server id, sync status, receiver type, muted and empty
 * have setters.
 */
package com.flipkart.chat.components;

import android.content.ContentValues;
import android.database.Cursor;

import com.flipkart.uag.chat.model.enums.ChatType;

public class Conversation extends CursorBackedCommObject {

    /**
     * Boxed so that null means no id has been assigned yet; putContentValues then leaves _id out.
     */
    private Integer id = null;
    private String name = null;
    /**
     * This default is overwritten by both constructors, so it only shows through if the field
     * constructor is given NOT_SYNCED.
     */
    private SyncStatus syncStatus = SyncStatus.NOT_SYNCED;
    private String serverId = null;
    private Integer lastMessageId = null;
    private Long creationTime = null;
    private ChatType receiverType;
    private FeedbackStatus feedbackStatus;
    /**
     * Final, so membership can only change by building a new Conversation.
     */
    private final MemberShipStatus membership;
    private String contextId = null;
    private String context = null;
    private final Integer lastReadMessageId;
    private final String syncErrorReason;
    /**
     * Boxed so that null can mean unknown. The cursor constructor always sets both, while the
     * field constructor may pass null, which putContentValues then skips.
     */
    private Boolean isMuted;
    private Boolean isEmpty;
    private ChatState chatState;
    private boolean inputDisabled;
    private String imageUrl;

    public Conversation(Cursor cursor) {
        // Every column named in this constructor must be in the cursor's projection, because
        // getColumnIndex returns -1 for a missing column.
        id = cursor.getInt(cursor.getColumnIndex("_id"));
        name = cursor.getString(cursor.getColumnIndex("name"));
        serverId = cursor.getString(cursor.getColumnIndex("server_id"));
        syncStatus = SyncStatus.from(cursor.getInt(cursor.getColumnIndex("sync_status")));
        syncErrorReason = cursor.getString(cursor.getColumnIndex("sync_error_reason"));
        // last_message_id may be SQL NULL; checking isNull keeps that apart from the 0 that getInt
        // gives for NULL, and ConversationAndMessage relies on the difference.
        if(cursor.isNull(cursor.getColumnIndex("last_message_id"))) {
            lastMessageId = null;
        } else {
            lastMessageId = cursor.getInt(cursor.getColumnIndex("last_message_id"));
        }
        if(cursor.isNull(cursor.getColumnIndex("last_read_message_id"))) {
            lastReadMessageId = null;
        } else {
            lastReadMessageId = cursor.getInt(cursor.getColumnIndex("last_read_message_id"));
        }
        // Unlike the message ids, creation_time has no null check, so a NULL column reads as 0
        // rather than null.
        creationTime = cursor.getLong(cursor.getColumnIndex("creation_time"));
        int typeVal = cursor.getInt(cursor.getColumnIndex("receiver_type"));
        // receiver_type holds a ChatType ordinal, and an out-of-range value becomes null instead
        // of throwing. For example, with three constants, -1 or 3 both give null.
        receiverType = (typeVal >=0 && typeVal < ChatType.values().length) ? ChatType.values()[typeVal] : null;
        feedbackStatus = FeedbackStatus.from(cursor.getInt(cursor.getColumnIndex("feedback_status")));
        membership = MemberShipStatus.from(cursor.getInt(cursor.getColumnIndex("membership_status")));
        contextId = cursor.getString(cursor.getColumnIndex("context_id"));
        context = cursor.getString(cursor.getColumnIndex("context"));
        chatState = ChatState.from(cursor.getInt(cursor.getColumnIndex("chat_state")));
        // Only exactly 1 counts as true; 0, 2 or any other stored value reads as false.
        isMuted = cursor.getInt(cursor.getColumnIndex("muted")) == 1;
        isEmpty = cursor.getInt(cursor.getColumnIndex("empty")) == 1;
        inputDisabled = cursor.getInt(cursor.getColumnIndex("input_disabled")) == 1;
        imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
    }

    /**
     * Takes every value as given with no null checks; sentTime is stored as creationTime.
     */
    public Conversation(MemberShipStatus memberShipStatus, Integer id, String conversationName,
                        String serverId, SyncStatus syncStatus, String syncErrorReason,
                        Integer lastMessageId, Integer lastReadMessageId, Long sentTime,
                        Boolean isMuted, Boolean isEmpty, ChatType receiverType,
                        FeedbackStatus feedbackStatus, String contextId, String context,
                        ChatState chatState, boolean inputDisabled, String imageUrl) {
        this.membership = memberShipStatus;
        this.id = id;
        this.name = conversationName;
        this.serverId = serverId;
        this.syncStatus = syncStatus;
        this.syncErrorReason = syncErrorReason;
        this.lastMessageId = lastMessageId;
        this.lastReadMessageId = lastReadMessageId;
        this.creationTime = sentTime;
        this.isMuted = isMuted;
        this.isEmpty = isEmpty;
        this.receiverType = receiverType;
        this.feedbackStatus = feedbackStatus;
        this.contextId = contextId;
        this.context = context;
        this.chatState = chatState;
        this.inputDisabled = inputDisabled;
        this.imageUrl = imageUrl;
    }


    public ChatState getChatState() {
        return chatState;
    }

    public String getContext() {
        return context;
    }

    public String getContextId() {
        return contextId;
    }

    public Long getCreationTime() {
        return creationTime;
    }

    public FeedbackStatus getFeedbackStatus() {
        return feedbackStatus;
    }

    /**
     * Unboxes id, so it must be non-null; a Conversation built with a null id throws
     * NullPointerException here.
     */
    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getInputDisabled() {
        return inputDisabled;
    }

    public Integer getLastMessageId() {
        return lastMessageId;
    }

    public Integer getLastReadMessageId() {
        return lastReadMessageId;
    }

    /**
     * Unboxes isEmpty, which the field constructor may have left null.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * Unboxes isMuted, which the field constructor may have left null.
     */
    public boolean isMuted() {
        return isMuted;
    }

    public String getName() {
        return name;
    }

    public ChatType getReceiverType() {
        return receiverType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSyncErrorReason() {
        return syncErrorReason;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    /**
     * Adds a key only for non-null fields, so an update with these values leaves other stored
     * columns untouched. For example, a Conversation built with only id and name non-null writes
     * just _id, name and input_disabled.
     */
    public void putContentValues(ContentValues values) {
        if(id != null) {
            values.put("_id", id);
        }
        if(name != null) {
            values.put("name", name);
        }
        if(serverId != null) {
            values.put("server_id", serverId);
        }
        if(syncStatus != null) {
            values.put("sync_status", syncStatus.getCode());
        }
        if(syncErrorReason != null) {
            values.put("sync_error_reason", syncErrorReason);
        }
        if(lastMessageId != null) {
            values.put("last_message_id", lastMessageId);
        }
        if(lastReadMessageId != null) {
            values.put("last_read_message_id", lastReadMessageId);
        }
        if(creationTime != null) {
            values.put("creation_time", creationTime);
        }
        if(receiverType != null) {
            // Writes the ordinal, matching how the cursor constructor maps receiver_type back to a
            // ChatType.
            values.put("receiver_type", receiverType.ordinal());
        }
        if(feedbackStatus != null) {
            values.put("feedback_status", feedbackStatus.getCode());
        }
        if(membership != null) {
            values.put("membership_status", membership.getCode());
        }
        if (isMuted != null) {
            // Written as a Boolean, which the cursor constructor expects to read back as 1 for
            // true.
            values.put("muted", isMuted);
        }
        if (isEmpty != null) {
            values.put("empty", isEmpty);
        }
        if (contextId != null) {
            values.put("context_id", contextId);
        }
        if (context != null) {
            values.put("context", context);
        }
        if (chatState != null) {
            values.put("chat_state", chatState.getCode());
        }
        if (imageUrl != null) {
            values.put("image_url", imageUrl);
        }
        // inputDisabled is a primitive with no null case, so every put of these values also sets
        // input_disabled to this object's flag.
        values.put("input_disabled", inputDisabled);
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceiverType(ChatType receiverType) {
        this.receiverType = receiverType;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

}
