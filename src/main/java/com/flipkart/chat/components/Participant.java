package com.flipkart.chat.components;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Reference to a {@link Contact} along with some information on usage of it in a group
 */
public class Participant extends CursorBackedCommObject {

    private Integer conversationId;
    private Integer contactId;
    private int isAdmin;
    /**
     * Creates a {@link Participant} from the given {@link Cursor}
     *
     * @param cursor the {@link Cursor} whence to create the {@link Participant}
     */
    public Participant(final Cursor cursor) {
        super();
        conversationId = cursor.getInt(cursor.getColumnIndex("conversation_id"));
        contactId = cursor.getInt(cursor.getColumnIndex("contact_id"));
        isAdmin = cursor.getInt(cursor.getColumnIndex("is_admin"));
    }

    public Participant(final Integer conversationId, final Integer contactId) {
        super();
        this.conversationId = conversationId;
        this.contactId = contactId;
    }

    public Integer getContactId() {
        return contactId;
    }

    public Integer getConversationId() {
        return conversationId;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    /**
     * Writes only the two ids; is_admin is not included. Null ids are put as null.
     */
    public void putContentValues(final ContentValues conversationMemberValues) {
        conversationMemberValues.put("conversation_id", conversationId);
        conversationMemberValues.put("contact_id", contactId);
    }

}
