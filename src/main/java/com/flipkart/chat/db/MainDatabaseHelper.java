/*
 * Creates and migrates the SQLite store for chat: the messages, conversations and participants
 * tables, the views that join them to contacts and compute unread counts and a per-conversation
 * summary, and triggers that keep each conversation's last message current. The SQLiteOpenHelper
 * base calls onCreate for a new file and onUpgrade when the stored version is below
 * CHAT_DB_VERSION. Each of these runs in its own transaction and hands the database to the
 * optional DatabaseListener before any chat statement runs. onOpen then turns foreign keys on for
 * writable connections.
 */
package com.flipkart.chat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.flipkart.accountManager.database.DatabaseListener;
import com.flipkart.chat.components.SyncStatus;
import com.flipkart.contactSyncManager.builder.AppContactUriBuilder;

/**
 * Final helper with a package-private constructor, so instances are made only inside this package.
 * All SQL is held in instance fields and run by onCreate, onUpgrade and deleteTables.
 */
public final class MainDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Passed to the base class as the target version. An existing file stored at 13 or lower gets
     * onUpgrade with its old number. The switch there has cases only for 1 to 13, so raising this
     * value needs a new case for the old value, or that database runs no chat steps.
     */
    private static final int CHAT_DB_VERSION = 14;

    /**
     * The same file name is used by the constructor and by deleteDB, so deleteDB removes exactly
     * the file this helper opens.
     */
    private static final String DB_NAME = "comm.db";


    /**
     * May be null. Both onCreate and onUpgrade check it before calling it, and call it before
     * running their own statements.
     */
    private DatabaseListener databaseListener;


    /**
     * Used only in the upgrade branch for versions 3 to 5, when contact rows are found holding
     * sync-status values in their change status.
     */
    private IDBCorruptedListener dbCorruptedListener;

    /**
     * Static, so the database file can be removed through the Context without building a helper
     * first.
     */
    public static void deleteDB(Context context) {
        context.deleteDatabase(DB_NAME);
    }


    /**
     * A null cursor factory selects the default cursor. The base class opens the file lazily, so
     * onCreate or onUpgrade runs on the first database access, not here.
     */
    MainDatabaseHelper(Context context, DatabaseListener databaseHelperListener, IDBCorruptedListener idbCorruptedListener) {
        super(context, DB_NAME, null, CHAT_DB_VERSION);
        this.databaseListener = databaseHelperListener;
        this.dbCorruptedListener = idbCorruptedListener;
    }



    /**
     * Contact table name that the builder derives from "visitor_contact". It is used only in the
     * foreign keys of messages and participants. The view past_conversations_context_id and the 3
     * to 5 upgrade step name visitor_contact literally instead.
     */
    private final String tableContact = new AppContactUriBuilder("visitor_contact").getTableName();

    /**
     * Name of the contact view that every other contact join goes through, so all of them share
     * one display-name rule.
     */
    private final String contactsWithDisplayName = "contacts_with_display_name";

    /**
     * Resolves a display name in order: DisplayName, then the second name column, then
     * PhoneNumber. For example, a row with DisplayName NULL, the second name NULL and PhoneNumber
     * '555' gets DisplayName '555'. onCreate runs this first because views 1 to 4 and
     * conversations_view read from it.
     */
    private final String SQL_VIEW0 = "CREATE VIEW " + contactsWithDisplayName + " AS " +
            "SELECT CASE WHEN DisplayName NOT NULL THEN DisplayName ELSE CASE WHEN " +
            "FlipkartName NOT NULL THEN FlipkartName ELSE PhoneNumber END END AS DisplayName," +
            "PhoneNumber,VisitorId,_id,PhotoThumbnailURI,IsSelfContact from visitor_phone_book_contact";

    /**
     * server_id is UNIQUE, so inserting a second row with the same non-null server id fails.
     * Deleting a conversation cascades to its messages only while foreign keys are on. contact_id
     * has no delete action.
     */
    private final String SQL_CREATE_MESSAGES = "CREATE TABLE \"messages\" ( `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `server_id` TEXT UNIQUE, `conversation_id` INTEGER NOT NULL, `contact_id` INTEGER, `type` TEXT, `body` TEXT, `sync_status` INTEGER, `processing_status` INTEGER DEFAULT 0, `processing_extras` TEXT, `delivered` BOOLEAN, `seen` BOOLEAN, `creation_time` DATETIME,`reached_server_time` DATETIME, FOREIGN KEY(`conversation_id`) REFERENCES conversations ( _id ) ON DELETE CASCADE, FOREIGN KEY(`contact_id`) REFERENCES "+tableContact+" ( _id ) )";

    /**
     * Conversations and messages refer to each other. last_message_id and last_read_message_id
     * fall back to NULL when the message they point to is deleted. The column defaults match the
     * ALTER statements below, so new and upgraded files agree.
     */
    private final String SQL_CREATE_CONVERSATIONS = "CREATE TABLE `conversations` ( `_id` INTEGER NOT NULL, `name` TEXT, `empty` BOOLEAN DEFAULT (1), `first_time_sync` BOOLEAN DEFAULT (1), `muted` BOOLEAN DEFAULT (0), `sync_status` INTEGER, `sync_error_reason` TEXT, `server_id` TEXT UNIQUE, `last_read_message_id` INTEGER, `last_dismissed_time` DATETIME DEFAULT (0), `creation_time` DATETIME, `last_message_id` INTEGER, `membership_status` INTEGER DEFAULT 1, `conversation_type` INTEGER, `receiver_type` INTEGER DEFAULT (0), `feedback_status` INTEGER DEFAULT (0), `context_id` TEXT NOT NULL DEFAULT '', `context` TEXT,`chat_state` INTEGER DEFAULT (0), `quick_replies` TEXT DEFAULT '', `input_disabled` BOOLEAN DEFAULT (0), `image_url` TEXT, PRIMARY KEY(_id), FOREIGN KEY(`last_message_id`) REFERENCES messages(_id) ON DELETE SET NULL, FOREIGN KEY (`last_read_message_id`) REFERENCES messages(`_id`) ON DELETE SET NULL)";

    /**
     * Participant rows are removed with their conversation through the cascade. contact_id points
     * into the contact table, like messages.contact_id.
     */
    private final String SQL_CREATE_PARTICIPANTS = "CREATE TABLE `participants` ( `_id` INTEGER, `conversation_id` INTEGER, `contact_id` INTEGER, `is_admin` BOOLEAN, " +
            "PRIMARY KEY(_id), FOREIGN KEY(`conversation_id`) REFERENCES conversations ( _id ) ON DELETE CASCADE," +
            " FOREIGN KEY(`contact_id`) REFERENCES "+tableContact+" ( _id ) );";

    /**
     * Indexes on the columns used for lookups: server ids, conversation ids and sync status.
     */
    private final String SQL_INDEX_1 = "CREATE INDEX `message_server_id` ON `messages` (`server_id` )";

    private final String SQL_INDEX_2 = "CREATE INDEX `message_conv_id` ON `messages` (`conversation_id` )";

    private final String SQL_INDEX_4 = "CREATE INDEX `participants_conv_id` ON `participants` (`conversation_id` ASC)";

    private final String SQL_INDEX_6 = "CREATE INDEX `conversation_server_id` ON `conversations` (`server_id` )";

    private final String SQL_INDEX_7 = "CREATE INDEX `conversation_sync_status` ON `conversations` (`sync_status` )";

    private final String SQL_INDEX_9 = "CREATE INDEX `message_sync_status` ON `messages` (`sync_status` )";

    /**
     * Run only in upgrade case 8, inside a try block. If the index is absent the SQLiteException
     * is swallowed, so SQL_INDEX_11 can still recreate it.
     */
    private final String SQL_INDEX_10 = "DROP INDEX `context_id`";

    /**
     * Created both in onCreate and in upgrade case 8, so every path ends with an index on
     * conversations.context_id.
     */
    private final String SQL_INDEX_11 = "CREATE INDEX `context_id` ON `conversations` (`context_id` )";

    /**
     * Inner join, so a participant whose contact_id has no row in the contact view is left out.
     */
    private final String SQL_VIEW1 = "CREATE VIEW \"participants_view\" AS SELECT * " +
            "FROM participants JOIN "+ contactsWithDisplayName + "  as contacts ON participants.contact_id = contacts._id";

    /**
     * Inner join, so a message with a NULL or unmatched contact_id is absent here. Because of that
     * it is also absent from unread_messages and from the last-message columns of
     * conversations_view.
     */
    private final String SQL_VIEW2 = "CREATE VIEW \"messages_with_contacts\" AS SELECT * " +
            "FROM messages JOIN "+contactsWithDisplayName+" as contacts ON messages.contact_id = contacts._id";

    /**
     * Left outer joins, so every message appears even when its conversation or contact is missing,
     * with NULLs in the joined columns.
     */
    private final String SQL_VIEW3 = "CREATE VIEW \"messages_with_conversation\" AS SELECT * " +
            "FROM messages LEFT OUTER JOIN conversations ON messages.conversation_id = conversations._id " +
            "LEFT OUTER JOIN "+contactsWithDisplayName+" as contacts ON messages.contact_id = contacts._id";

    /**
     * Holds the contact rows flagged IsSelfContact = 1. unread_messages reads it to leave out the
     * user's own messages.
     */
    private final String SQL_VIEW4 = "CREATE VIEW self_contact as select * from "+contactsWithDisplayName+" where IsSelfContact = 1";

    /**
     * Gives one row per conversation with the creation time of its last-read message. The left
     * join leaves that time NULL when last_read_message_id is NULL or points at no message.
     */
    private final String SQL_VIEW5 = "CREATE VIEW conversations_with_last_read_message as " +
            "select c._id as conversation_id,c.muted, m._id ,c.creation_time as conversation_creation_time,m.creation_time as creation_time,c.last_dismissed_time from " +
            "conversations as c left join messages as m on c.last_read_message_id = m._id";

    /**
     * A message counts as unread when nothing is read yet, or when it is strictly newer than the
     * last-read message. For example, with a last-read time of 100 and messages at 90, 100 and
     * 150, only the one at 150 qualifies. Messages from the self contact are excluded. If
     * self_contact has no row, the subquery yields NULL, the != test is never true, and the view
     * is empty.
     */
    private final String SQL_VIEW6 = "CREATE VIEW `unread_messages` AS " +
            "select *,last_read.muted as muted " +
            "FROM messages_with_contacts as m " +
            "JOIN conversations_with_last_read_message as last_read " +
            "ON m.conversation_id = last_read.conversation_id AND (last_read.creation_time IS NULL OR last_read.creation_time < m.creation_time) " +
             "WHERE m.contact_id != (select _id from self_contact)";

    /**
     * Gives one row per conversation that has unread messages. type is a bare column in the
     * grouped query, so SQLite takes it from one of the grouped rows.
     */
    private final String SQL_VIEW7 = "CREATE VIEW `unread_counts` AS " +
            "SELECT COUNT(*) as unread, conversation_id, type, muted " +
            "FROM unread_messages " +
            "GROUP BY conversation_id";

    /**
     * Like unread_counts, but it also drops messages not newer than last_dismissed_time, which
     * defaults to 0 on conversations.
     */
    private final String SQL_VIEW8 = "CREATE VIEW `unread_counts_without_dismissed` AS " +
            "SELECT COUNT(*) as unread," +
            "conversation_id, muted " +
            "FROM unread_messages " +
            "WHERE creation_time>last_dismissed_time " +
            "GROUP BY conversation_id";

    /**
     * A conversation summary without quick_replies, input_disabled and image_url. It has the same
     * text as SQL_ALTER_5.
     */
    private final String SQL_VIEW9 = "CREATE VIEW \"conversations_view\" AS SELECT " +
            "conversations._id,conversations.empty,conversations.name," +
            "conversations.server_id,conversations.creation_time," +
            "conversations.muted,conversations.conversation_type," +
            "conversations.receiver_type,conversations.membership_status," +
            "conversations.sync_status,conversations.feedback_status," +
            "conversations.sync_error_reason,conversations.context_id, conversations.context,conversations.chat_state," +
            "messages.creation_time as last_message_creation_time, " +
            "messages.sync_status as last_message_sync_status, " +
            "messages.DisplayName as last_message_contact_display_name," +
            "messages.contact_id as last_message_contact_id," +
            "messages.type,messages.body," +
            "GROUP_CONCAT(participants.contact_id) as contact_ids, " +
            "GROUP_CONCAT(replace(contacts.DisplayName, ',', ' ')) as contact_names, " +
            "unread_counts.unread as unread " +
            "FROM conversations " +
            "LEFT JOIN messages_with_contacts as messages " +
            "ON conversations.last_message_id=messages._id " +
            "LEFT JOIN unread_counts " +
            "on conversations._id = unread_counts.conversation_id " +
            "LEFT JOIN participants " +
            "on participants.conversation_id = conversations._id  " +
            "LEFT JOIN "+contactsWithDisplayName+" as contacts " +
            "on contacts._id = participants.contact_id " +
            "GROUP BY conversations._id " +
            "ORDER BY CASE WHEN last_message_creation_time NOT NULL THEN last_message_creation_time " +
            "ELSE conversations.creation_time END DESC\n";

    /**
     * Pairs each participant with its conversation's type. The left outer join keeps participants
     * whose conversation row is missing.
     */
    private final String SQL_VIEW10 = "CREATE VIEW \"participants_conv_view\" AS SELECT " +
            "participants.conversation_id,participants.contact_id,conversations._id,conversations.conversation_type FROM participants " +
            "LEFT OUTER JOIN conversations ON participants.conversation_id = conversations._id";

    /**
     * Builds each conversation's context id by joining its participants' VisitorIds with '_', read
     * from a subquery ordered by visitorId. For example, visitors 7 and 3 give "3_7". It is
     * created only in upgrade case 6/7, feeds the backfill there, and is then dropped.
     */
    private final String SQL_VIEW11 = "CREATE VIEW \"past_conversations_context_id\" AS SELECT group_concat(visitor_id, '_') as context_id, " +
            " conversation_id FROM " +
            " (SELECT " +
            "visitor_contact.VisitorId AS visitor_id, contactIdTable.conversation_id, " +
            "creation_time AS creation_time" +
            " FROM ( (SELECT contact_id, participants.conversation_id, " +
            "creation_time AS creation_time FROM participants" +
            " JOIN conversations ON participants.conversation_id = conversations._id ) AS contactIdTable " +
            "JOIN visitor_contact ON contactIdTable.contact_id = visitor_contact._id) ORDER BY visitorId) AS sortedTable GROUP BY conversation_id";


    /**
     * Adds quick_replies and input_disabled to the summary. Upgrade case 12 installs it, and case
     * 13 replaces it.
     */
    private final String SQL_VIEW12 = "CREATE VIEW \"conversations_view\" AS SELECT " +
            "conversations._id,conversations.empty,conversations.name," +
            "conversations.server_id,conversations.creation_time," +
            "conversations.muted,conversations.conversation_type," +
            "conversations.receiver_type,conversations.membership_status," +
            "conversations.sync_status,conversations.feedback_status," +
            "conversations.sync_error_reason,conversations.context_id, conversations.context,conversations.chat_state,conversations.quick_replies,conversations.input_disabled," +
            "messages.creation_time as last_message_creation_time, " +
            "messages.sync_status as last_message_sync_status, " +
            "messages.DisplayName as last_message_contact_display_name," +
            "messages.contact_id as last_message_contact_id," +
            "messages.type,messages.body," +
            "GROUP_CONCAT(participants.contact_id) as contact_ids, " +
            "GROUP_CONCAT(replace(contacts.DisplayName, ',', ' ')) as contact_names, " +
            "unread_counts.unread as unread " +
            "FROM conversations " +
            "LEFT JOIN messages_with_contacts as messages " +
            "ON conversations.last_message_id=messages._id " +
            "LEFT JOIN unread_counts " +
            "on conversations._id = unread_counts.conversation_id " +
            "LEFT JOIN participants " +
            "on participants.conversation_id = conversations._id  " +
            "LEFT JOIN "+contactsWithDisplayName+" as contacts " +
            "on contacts._id = participants.contact_id " +
            "GROUP BY conversations._id " +
            "ORDER BY CASE WHEN last_message_creation_time NOT NULL THEN last_message_creation_time " +
            "ELSE conversations.creation_time END DESC\n";


    /**
     * The current conversation summary, used by onCreate and by the last upgrade step. It gives
     * one row per conversation, with the last message joined through messages_with_contacts and
     * unread taken from unread_counts, which is NULL when nothing is unread. Commas inside names
     * become spaces before GROUP_CONCAT, so contact_names splits cleanly on commas: names "A, B"
     * and "C" give "A  B,C". Rows sort newest first by last-message time, or by conversation
     * creation time when there is no last message.
     */
    private final String SQL_VIEW13 = "CREATE VIEW \"conversations_view\" AS SELECT " +
            "conversations._id,conversations.empty,conversations.name," +
            "conversations.server_id,conversations.creation_time," +
            "conversations.muted,conversations.conversation_type," +
            "conversations.receiver_type,conversations.membership_status," +
            "conversations.sync_status,conversations.feedback_status," +
            "conversations.sync_error_reason,conversations.context_id, conversations.context,conversations.chat_state,conversations.quick_replies,conversations.input_disabled,conversations.image_url," +
            "messages.creation_time as last_message_creation_time, " +
            "messages.sync_status as last_message_sync_status, " +
            "messages.DisplayName as last_message_contact_display_name," +
            "messages.contact_id as last_message_contact_id," +
            "messages.type,messages.body," +
            "GROUP_CONCAT(participants.contact_id) as contact_ids, " +
            "GROUP_CONCAT(replace(contacts.DisplayName, ',', ' ')) as contact_names, " +
            "unread_counts.unread as unread " +
            "FROM conversations " +
            "LEFT JOIN messages_with_contacts as messages " +
            "ON conversations.last_message_id=messages._id " +
            "LEFT JOIN unread_counts " +
            "on conversations._id = unread_counts.conversation_id " +
            "LEFT JOIN participants " +
            "on participants.conversation_id = conversations._id  " +
            "LEFT JOIN "+contactsWithDisplayName+" as contacts " +
            "on contacts._id = participants.contact_id " +
            "GROUP BY conversations._id " +
            "ORDER BY CASE WHEN last_message_creation_time NOT NULL THEN last_message_creation_time " +
            "ELSE conversations.creation_time END DESC\n";

    /**
     * After each insert, points the conversation at its newest message by creation_time, with ties
     * going to the larger _id. For example, two messages at time 50 with ids 4 and 9 make
     * last_message_id 9.
     */
    private final String SQL_TRIGGER_1 = "create trigger " +
            "insert_of_last_message " +
            "after insert on messages " +
            "begin update conversations set last_message_id = " +
            "(select _id from (select _id,creation_time from messages where conversation_id = NEW.conversation_id " +
            "order by creation_time desc,_id desc limit 1)) where _id = NEW.conversation_id; end;";

    /**
     * Recomputes from the remaining messages of the deleted row's conversation. When none are
     * left, the subquery gives NULL, and last_message_id becomes NULL.
     */
    private final String SQL_TRIGGER_2 = "create trigger delete_of_last_message after delete on messages begin update conversations set " +
            "last_message_id = (select _id from (select _id,creation_time from messages where conversation_id = OLD.conversation_id " +
            "order by creation_time desc,_id desc limit 1)) where _id = OLD.conversation_id; end;";

    /**
     * Recomputes for the conversation named in the row after the update, so edits to creation_time
     * can change which message is last.
     */
    private final String SQL_TRIGGER_3 = "create trigger update_of_last_message after update on messages begin update conversations set " +
            "last_message_id = (select _id from (select _id,creation_time from messages where conversation_id = NEW.conversation_id " +
            "order by creation_time desc,_id desc limit 1)) where _id = NEW.conversation_id; end;";


    /**
     * Upgrade-only column additions. Each default matches the one in SQL_CREATE_CONVERSATIONS, so
     * existing rows get the same values a new file would.
     */
    private final String SQL_ALTER_1 = "alter table `conversations` add column `first_time_sync` BOOLEAN DEFAULT (1)";

    private final String SQL_ALTER_2 = "alter table `conversations` add column `receiver_type` INTEGER DEFAULT (0)";

    private final String SQL_ALTER_3 = "alter table `conversations` add column `feedback_status` INTEGER DEFAULT (0)";

    /**
     * Run just before SQL_ALTER_5, because CREATE VIEW fails while a view of the same name still
     * exists.
     */
    private final String SQL_ALTER_4 = "drop view conversations_view";

    /**
     * Summary that adds context_id, context and chat_state. Upgrade case 6/7 installs it once
     * those columns are added.
     */
    private final String SQL_ALTER_5 = "CREATE VIEW \"conversations_view\" AS SELECT " +
            "conversations._id,conversations.empty,conversations.name," +
            "conversations.server_id,conversations.creation_time," +
            "conversations.muted,conversations.conversation_type," +
            "conversations.receiver_type,conversations.membership_status," +
            "conversations.sync_status,conversations.feedback_status," +
            "conversations.sync_error_reason,conversations.context_id, conversations.context,conversations.chat_state," +
            "messages.creation_time as last_message_creation_time, " +
            "messages.sync_status as last_message_sync_status, " +
            "messages.DisplayName as last_message_contact_display_name," +
            "messages.contact_id as last_message_contact_id," +
            "messages.type,messages.body," +
            "GROUP_CONCAT(participants.contact_id) as contact_ids, " +
            "GROUP_CONCAT(replace(contacts.DisplayName, ',', ' ')) as contact_names, " +
            "unread_counts.unread as unread " +
            "FROM conversations " +
            "LEFT JOIN messages_with_contacts as messages " +
            "ON conversations.last_message_id=messages._id " +
            "LEFT JOIN unread_counts " +
            "on conversations._id = unread_counts.conversation_id " +
            "LEFT JOIN participants " +
            "on participants.conversation_id = conversations._id  " +
            "LEFT JOIN "+contactsWithDisplayName+" as contacts " +
            "on contacts._id = participants.contact_id " +
            "GROUP BY conversations._id " +
            "ORDER BY CASE WHEN last_message_creation_time NOT NULL THEN last_message_creation_time " +
            "ELSE conversations.creation_time END DESC\n";

    /**
     * SQLite needs a non-null default to add a NOT NULL column, so existing rows start at '' until
     * the backfill in case 6/7 fills them.
     */
    private final String SQL_ALTER_6 = "alter table `conversations` add column `context_id` TEXT NOT NULL DEFAULT ''";

    private final String SQL_ALTER_7 = "alter table `conversations` add column `context` TEXT";

    /**
     * Drops the helper view once the context_id backfill has read from it.
     */
    private final String SQL_ALTER_8 = "drop view `past_conversations_context_id`";

    private final String SQL_ALTER_9 = "alter table `conversations` add column `chat_state` INTEGER DEFAULT (0)";

    private final String SQL_ALTER_10 = "alter table `conversations` add column `quick_replies` TEXT DEFAULT ''";

    /**
     * Same drop as SQL_ALTER_4, run in case 10 before the view is recreated with quick_replies and
     * input_disabled.
     */
    private final String SQL_ALTER_11 = "drop view conversations_view";

    private final String SQL_ALTER_12 = "CREATE VIEW \"conversations_view\" AS SELECT " +
            "conversations._id,conversations.empty,conversations.name," +
            "conversations.server_id,conversations.creation_time," +
            "conversations.muted,conversations.conversation_type," +
            "conversations.receiver_type,conversations.membership_status," +
            "conversations.sync_status,conversations.feedback_status," +
            "conversations.sync_error_reason,conversations.context_id, conversations.context,conversations.chat_state,conversations.quick_replies,conversations.input_disabled," +
            "messages.creation_time as last_message_creation_time, " +
            "messages.sync_status as last_message_sync_status, " +
            "messages.DisplayName as last_message_contact_display_name," +
            "messages.contact_id as last_message_contact_id," +
            "messages.type,messages.body," +
            "GROUP_CONCAT(participants.contact_id) as contact_ids, " +
            "GROUP_CONCAT(replace(contacts.DisplayName, ',', ' ')) as contact_names, " +
            "unread_counts.unread as unread " +
            "FROM conversations " +
            "LEFT JOIN messages_with_contacts as messages " +
            "ON conversations.last_message_id=messages._id " +
            "LEFT JOIN unread_counts " +
            "on conversations._id = unread_counts.conversation_id " +
            "LEFT JOIN participants " +
            "on participants.conversation_id = conversations._id  " +
            "LEFT JOIN "+contactsWithDisplayName+" as contacts " +
            "on contacts._id = participants.contact_id " +
            "GROUP BY conversations._id " +
            "ORDER BY CASE WHEN last_message_creation_time NOT NULL THEN last_message_creation_time " +
            "ELSE conversations.creation_time END DESC\n";

    private final String SQL_ALTER_13 = "alter table `conversations` add column `input_disabled` BOOLEAN DEFAULT (0)";

    /**
     * Column read by SQL_VIEW13. Case 13 adds it before that view is created.
     */
    private final String SQL_ALTER_14 = "alter table `conversations` add column `image_url` TEXT";


    private final String SQL_UPDATE_1 =
            "update `conversations` set `context_id` = CASE conversation_type WHEN 1 THEN " +
            "(SELECT past_conversations_context_id.context_id ||'_'||conversations.creation_time FROM past_conversations_context_id where " +
            "conversations._id = past_conversations_context_id.conversation_id) ELSE " +
            "(SELECT context_id FROM past_conversations_context_id where conversations._id = past_conversations_context_id.conversation_id) END ";

    /**
     * Runs unconditional deletes in the listed order, starting with messages and conversations, so
     * the message triggers fire for each deleted row. Both callers in onUpgrade catch
     * SQLiteException and go on with the next case.
     */
    private void deleteTables(SQLiteDatabase db){
        db.delete("messages", null, null);
        db.delete("conversations", null, null);
        db.delete("conversations_view", null, null);
        db.delete("conversations_with_last_read_message", null, null);
        db.delete("messages_with_contacts", null, null);
        db.delete("participants", null, null);
        db.delete("participants_conv_view", null, null);
        db.delete("participants_view", null, null);
        db.delete("unread_counts_without_dismissed", null, null);
        db.delete("unread_counts", null, null);
        db.delete("unread_messages", null, null);
    }

    /**
     * A LIMIT 0 query returns no rows but still exposes the table's column names, so
     * getColumnIndex returns -1 exactly when the column is absent. Any exception, such as a
     * missing table, is logged, and the method reports false.
     */
    private boolean existsColumnInTable(SQLiteDatabase db, String inTable, String columnToFindName) {
        boolean exists = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);

            int index = cursor.getColumnIndex(columnToFindName);
            return index != -1;

        } catch (Exception Exp) {
            Log.d("Error ", Exp.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * The statement order follows dependencies. The contact view comes first, then the tables and
     * indexes, then views only after the views they read (unread_messages after
     * messages_with_contacts, self_contact and conversations_with_last_read_message), then the
     * triggers. If any statement throws, endTransaction runs without the success mark, all of it
     * rolls back, and the exception propagates.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.beginTransaction();
            if(databaseListener != null)
                databaseListener.onCreate(db);

            db.execSQL(SQL_VIEW0);
            db.execSQL(SQL_CREATE_MESSAGES);
            db.execSQL(SQL_CREATE_CONVERSATIONS);
            db.execSQL(SQL_CREATE_PARTICIPANTS);
            db.execSQL(SQL_INDEX_1);
            db.execSQL(SQL_INDEX_2);
            db.execSQL(SQL_INDEX_4);
            db.execSQL(SQL_INDEX_6);
            db.execSQL(SQL_INDEX_7);
            db.execSQL(SQL_INDEX_9);
            db.execSQL(SQL_INDEX_11);
            db.execSQL(SQL_VIEW1);
            db.execSQL(SQL_VIEW2);
            db.execSQL(SQL_VIEW3);
            db.execSQL(SQL_VIEW4);
            db.execSQL(SQL_VIEW5);
            db.execSQL(SQL_VIEW6);
            db.execSQL(SQL_VIEW7);
            db.execSQL(SQL_VIEW8);
            db.execSQL(SQL_VIEW13);
            db.execSQL(SQL_VIEW10);
            db.execSQL(SQL_TRIGGER_1);
            db.execSQL(SQL_TRIGGER_2);
            db.execSQL(SQL_TRIGGER_3);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * No case ends with break, so control enters at oldVersion and runs every later case through
     * 13. For example, oldVersion 10 adds quick_replies, clears data in case 11, adds
     * input_disabled with SQL_VIEW12, then adds image_url with SQL_VIEW13. newVersion is passed
     * only to the listener, and an oldVersion outside 1 to 13 runs no chat steps. Everything
     * shares one transaction, so a throw from any unguarded statement rolls back the whole
     * upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.beginTransaction();
            if(databaseListener != null)
                databaseListener.onUpgrade(db,oldVersion,newVersion);
            switch (oldVersion) {
                case 1:
                    db.execSQL(SQL_ALTER_1);

                case 2:
                    db.execSQL(SQL_ALTER_2);
                    db.execSQL(SQL_ALTER_3);

                case 3:
                case 4:
                case 5:
                    // a contact whose change status holds a sync status value means the database is corrupted
                    String contactSyncStatusList = "'" + SyncStatus.SYNCED + "','" + SyncStatus.QUEUED + "','" + SyncStatus.NOT_SYNCED + "','" + SyncStatus.SYNCING + "','" + SyncStatus.ERROR + "'";
                    // Reads visitor_contact by its literal name, not through tableContact.
                    Cursor cursor = db.query("visitor_contact", new String[]{"ChangeStatus"}, "ChangeStatus IN (" + contactSyncStatusList + ")", null, null, null, null);
                    if(cursor != null){
                        if(cursor.getCount() > 0){
                            // One matching row is enough to notify the listener. The upgrade
                            // continues into the later cases either way.
                            dbCorruptedListener.markDBCorrupted();
                        }
                        cursor.close();
                    }

                case 6:
                case 7:
                    // Only context_id is checked, but the block also adds context and chat_state.
                    // The order is: add the columns, rebuild conversations_view so it exposes
                    // them, build the helper view, backfill, then drop the helper.
                    if (!existsColumnInTable(db, "conversations", "context_id")) {
                        db.execSQL(SQL_ALTER_6);
                        db.execSQL(SQL_ALTER_7);
                        db.execSQL(SQL_ALTER_9);
                        db.execSQL(SQL_ALTER_4);
                        db.execSQL(SQL_ALTER_5);
                        db.execSQL(SQL_VIEW11);
                        // For conversation_type 1, the visitor-id string gets '_' and the creation
                        // time appended. For example, "3_7" and 1000 give "3_7_1000". Other types
                        // take "3_7" as is.
                        String updateConversation = "update `conversations` set `context_id` = CASE conversation_type" +
                                " WHEN 1 THEN (SELECT past_conversations_context_id.context_id ||'_'||conversations.creation_time" +
                                " FROM past_conversations_context_id where conversations._id = past_conversations_context_id.conversation_id)" +
                                " ELSE (SELECT context_id FROM past_conversations_context_id where" +
                                " conversations._id = past_conversations_context_id.conversation_id) END ";
                        db.execSQL(updateConversation);
                        db.execSQL(SQL_ALTER_8);
                    }

                case 8:
                    // SQLite raises SQLiteException when the index does not exist. The empty catch
                    // lets the CREATE below run in both cases.
                    try {
                        db.execSQL(SQL_INDEX_10);
                    }catch(SQLiteException e){
                    }
                    db.execSQL(SQL_INDEX_11);

                case 9:
                    // Called inside try; a SQLiteException is swallowed so the upgrade continues
                    // with case 10.
                    try {
                        deleteTables(db);
                    } catch (SQLiteException e) {
                    }
                case 10:
                    db.execSQL(SQL_ALTER_10);
                    db.execSQL(SQL_ALTER_11);
                    db.execSQL(SQL_ALTER_12);
                case 11:
                    // Same clearing as case 9, repeated for files entering at version 11.
                    try {
                        deleteTables(db);
                    } catch (SQLiteException e) {
                    }
                case 12:
                    // Adds input_disabled, then swaps in SQL_VIEW12, because a view cannot be
                    // recreated while the old one exists.
                    db.execSQL(SQL_ALTER_13);
                    db.execSQL("drop view conversations_view");

                    db.execSQL(SQL_VIEW12);
                case 13:
                    // Last step: adds image_url and installs SQL_VIEW13, the same view onCreate
                    // builds, so upgraded and new files end with the same summary.
                    db.execSQL(SQL_ALTER_14);
                    db.execSQL("drop view conversations_view");
                    db.execSQL(SQL_VIEW13);

            }
            // Reached only when no unguarded statement threw. Without this call, endTransaction
            // rolls back every step above.
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }

    // Callback used when an upgrade finds the contact data in a corrupted state
    public interface IDBCorruptedListener {
        /**
         * Called at most once per upgrade, from the version 3 to 5 branch, when at least one such
         * contact is found.
         */
        void markDBCorrupted();
    }

}
