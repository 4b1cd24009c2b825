/*
 * A read-only conversation-list row built from one cursor row that joins conversation columns with
 * the conversation's last message and its member lists. The constructor deserializes the last
 * message body into an Input and splits the comma-separated contact_ids and contact_names columns
 * into lists, recording where the viewer's own contact id sits. getConversationTitle uses that
 * position to drop the viewer's name when it falls back to member names. getContactIdsForImage
 * drops the viewer's id from a copy of the id list.
 */
package com.flipkart.chat.components;

import android.database.Cursor;
import android.text.TextUtils;

import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.events.Input;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationsViewRow extends CursorBackedCommObject {
    private final int conversationId;
    private String conversationName;
    private String serverId;
    private final boolean muted;
    private long conversationCreatedTime;
    private final long lastMessageTime;
    private Input lastMessageInput;
    private final int lastMessageContactId;
    private final String lastMessageContactName;
    private final SyncStatus lastMessageSyncStatus;
    private final int unreadCount;
    private final SyncStatus syncStatus;
    private final MemberShipStatus membership;
    private final FeedbackStatus feedbackStatus;
    private final String syncErrorReason;
    private final ChatType receiverType;
    private boolean memberShipStatus;
    private List<Integer> contactIds;
    private final int myContactId;
    private String contextId;
    private String context;
    private ChatState chatState;
    private String quickReplies;
    private List<String> contactNames;
    /**
     * The position of myContactId within contact_ids, or -1 when it is absent or the column is
     * NULL. getConversationTitle uses it as an index into contactNames, so both columns are
     * expected to list members in the same order.
     */
    private int myContactIdIndex = -1;
    private boolean inputDisabled;
    private String imageUrl;
    public ConversationsViewRow(int myContactId, CommSerializer serializer, Cursor cursor) {
        conversationId = cursor.getInt(cursor.getColumnIndex("_id"));
        conversationName = cursor.getString(cursor.getColumnIndex("name"));
        serverId = cursor.getString(cursor.getColumnIndex("server_id"));
        conversationCreatedTime = cursor.getLong(cursor.getColumnIndex("creation_time"));

        // getLong and getInt give 0 for NULL, so a row with no last message reports 0 for its time
        // and contact id.
        lastMessageTime = cursor.getLong(cursor.getColumnIndex("last_message_creation_time"));
        // The raw body column goes through the given serializer, so what a NULL body yields
        // depends on that serializer.
        lastMessageInput = serializer.deserialize(cursor.getString(cursor.getColumnIndex("body")), Input.class);
        lastMessageContactName = cursor.getString(cursor.getColumnIndex("last_message_contact_display_name"));
        lastMessageContactId = cursor.getInt(cursor.getColumnIndex("last_message_contact_id"));
        lastMessageSyncStatus = SyncStatus.from(cursor.getInt(cursor.getColumnIndex("last_message_sync_status")));

        // The unread count comes ready-computed from the query rather than being counted here.
        unreadCount = cursor.getInt(cursor.getColumnIndex("unread"));
        muted = cursor.getInt(cursor.getColumnIndex("muted")) == 1;
        membership = MemberShipStatus.from(cursor.getInt(cursor.getColumnIndex("membership_status")));
        syncStatus = SyncStatus.from(cursor.getInt(cursor.getColumnIndex("sync_status")));
        feedbackStatus = FeedbackStatus.from(cursor.getInt(cursor.getColumnIndex("feedback_status")));
        syncErrorReason = cursor.getString(cursor.getColumnIndex("sync_error_reason"));
        int typeVal = cursor.getInt(cursor.getColumnIndex("receiver_type"));
        receiverType = (typeVal >=0 && typeVal < ChatType.values().length) ? ChatType.values()[typeVal] : null;
        // Derived from the same membership_status column as membership, and true only when its
        // code is exactly 1.
        memberShipStatus = cursor.getInt(cursor.getColumnIndex("membership_status")) == 1;
        contextId = cursor.getString(cursor.getColumnIndex("context_id"));
        context = cursor.getString(cursor.getColumnIndex("context"));
        chatState = ChatState.from(cursor.getInt(cursor.getColumnIndex("chat_state")));
        quickReplies = cursor.getString(cursor.getColumnIndex("quick_replies"));
        inputDisabled = cursor.getInt(cursor.getColumnIndex("input_disabled")) == 1;
        imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
        // For example, "12,7,31" with myContactId 7 gives contactIds [12, 7, 31] and
        // myContactIdIndex 1. A NULL column leaves contactIds null.
        String contactIdsString = cursor.getString(cursor.getColumnIndex("contact_ids"));
        if (contactIdsString != null) {
            String[] contactIdStrings = contactIdsString.split(",");
            contactIds = new ArrayList(contactIdStrings.length);

            for (int i = 0; i < contactIdStrings.length; ++i) {
                // The ids are compared as strings, so "07" parses to 7 but does not match it; if
                // the id appears twice, the last position wins.
                if (contactIdStrings[i].equals(String.valueOf(myContactId))) {
                    myContactIdIndex = i;
                }
                // Integer.valueOf throws NumberFormatException on any non-numeric piece, including
                // the empty piece that "1,,2" produces.
                contactIds.add(Integer.valueOf(contactIdStrings[i]));
            }
        }

        this.myContactId = myContactId;

        String contactNames = cursor.getString(cursor.getColumnIndex("contact_names"));
        // A NULL column leaves contactNames null, and getContactNames returns that null as is.
        if (contactNames != null) {
            String[] names = contactNames.split(",");
            this.contactNames = new ArrayList(names.length);
            Collections.addAll(this.contactNames, names);
        }
    }

    public List<Integer> getAllContactIds() {
        // Returns a fresh copy, or an empty list when contact_ids was NULL, so callers may modify
        // the result.
        return contactIds == null ? new ArrayList<>() : new ArrayList<>(contactIds);
    }

    public ChatState getChatState() {
        return chatState;
    }

    public List<Integer> getContactIdsForImage() {
        Integer myId = myContactId;

        List<Integer> list = contactIds == null ? new ArrayList<>() : new ArrayList<>(contactIds);
        // myId is boxed so that remove(Object) is chosen and drops the first element equal to the
        // id; an int would call remove(int index) instead. For example, [12, 7, 31] with id 7
        // becomes [12, 31].
        list.remove(myId);
        return list;

    }

    public List<String> getContactNames() {
        // Returns the internal list itself, not a copy, so changes made by callers show in later
        // titles.
        return contactNames;
    }

    public String getContext() {
        return context;
    }

    public String getContextId() {
        return contextId;
    }

    public long getConversationCreatedTime() {
        return conversationCreatedTime;
    }

    public int getConversationId() {
        return conversationId;
    }

    public String getConversationName() {
        return conversationName;
    }

    /**
     * Used only when the stored name is null or empty: it copies contactNames, drops the entry at
     * myContactIdIndex, and returns the first name left, or "" when there are no names. For
     * example, ["A", "Me", "B"] with index 1 gives "A".
     */
    public String getConversationTitle() {
        if (TextUtils.isEmpty(getConversationName())) {
            if (getContactNames() != null) {
                ArrayList<String> names = new ArrayList<>(getContactNames());
                // The size check covers contact_names holding fewer entries than contact_ids,
                // which would otherwise throw IndexOutOfBoundsException.
                if (myContactIdIndex > -1 && names.size() > myContactIdIndex) {
                    names.remove(myContactIdIndex);
                }
                if (names.size() > 0) {
                    if (names.size() > 4) {
                        names = new ArrayList<>(names.subList(0, 3));
                    }
                    return names.get(0);
                }
                return "";
            }
            return "";
        }
        return getConversationName();
    }

    public FeedbackStatus getFeedbackStatus() {
        return feedbackStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLastMessageContactId() {
        return lastMessageContactId;
    }

    public String getLastMessageContactName() {
        return lastMessageContactName;
    }

    public Input getLastMessageInput() {
        return lastMessageInput;
    }

    public SyncStatus getLastMessageSyncStatus() {
        return lastMessageSyncStatus;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    /**
     * A boolean view of membership_status; getMembership returns the full enum read from the same
     * column.
     */
    public boolean getMemberShipStatus() {
        return memberShipStatus;
    }

    public MemberShipStatus getMembership() {
        return membership;
    }

    public int getMyContactId() {
        return myContactId;
    }

    public String getQuickReplies() {
        return quickReplies;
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

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isInputDisabled() {
        return inputDisabled;
    }

    public boolean isMuted() {
        return muted;
    }
}
