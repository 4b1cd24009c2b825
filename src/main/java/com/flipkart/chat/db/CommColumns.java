/*
 * Defines the content URIs, table and view names and column names that CommContentProvider and its
 * callers share. Chat URIs are built from AUTHORITY plus a path (messages/unread/... for the
 * unread variants), while contact URIs come from the contact-sync URI builders. Each nested Table
 * subclass pairs a base URI with a Columns holder of column-name strings, and the static helpers
 * turn the last path segment of a URI into a numeric id or append one.
 */
package com.flipkart.chat.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.flipkart.contactSyncManager.builder.AppContactUriBuilder;
import com.flipkart.contactSyncManager.builder.VisitorContactUriBuilder;

/**
 * Implementing BaseColumns brings the framework's _ID and _COUNT constants into scope; the nested
 * Columns classes also spell the same "_id" name out as ID.
 */
public class CommColumns implements BaseColumns {

    /**
     * The provider's fully qualified class name serves as the authority, and CommContentProvider
     * registers every chat route under this same string, so moving or renaming that class changes
     * all chat URIs and the authority declared for the provider has to follow.
     */
    public static final String AUTHORITY = CommContentProvider.class.getName();
    /**
     * This URI has no path, and the provider registers no pattern for an empty path, so it names
     * the authority rather than any queryable table.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://"+AUTHORITY);

    /**
     * Names handed to SelectionBuilder.table and SQLiteDatabase calls in the provider; the plain
     * tables messages, conversations and participants are the write targets, while the views feed
     * only query routes.
     */
    public static class Tables {
        public static final String MESSAGES = "messages";
        public static final String CONVERSATIONS = "conversations";
        public static final String CONVERSATIONS_VIEW = "conversations_view";
        /**
         * This is the view that the conversations_with_last_message URI reads from.
         */
        public static final String CONVERSATIONS_WITH_LAST_MESSAGE = "conversations_with_last_read_message";
        public static final String PARTICIPANTS = "participants";
        public static final String MESSAGES_WITH_CONTACTS_VIEW = "messages_with_contacts";
        public static final String PARTICIPANTS_VIEW = "participants_view";
        public static final String PARTICIPANTS_CONV_VIEW = "participants_conv_view";
        public static final String UNREAD_MESSAGES_VIEW = "unread_messages";
        public static final String UNREAD_COUNTS_VIEW = "unread_counts";
        public static final String UNREAD_COUNT_WITHOUT_LAST_DISMISSED_VIEW = "unread_counts_without_dismissed";
    }

    /**
     * Empty common supertype for the per-table holders; it has no members, so extending it only
     * groups the classes.
     */
    public static class Table {
    }

    public static class Conversations extends Table {
        public static final Uri BASE_CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/conversations");

        public static Uri getConversationUri(Integer conversationId) {
            return Uri.withAppendedPath(BASE_CONTENT_URI, String.valueOf(conversationId));
        }

        /**
         * Parses the last path segment, so .../conversations/42 yields 42; a non-numeric segment
         * throws NumberFormatException before the boxed value is unboxed to int.
         */
        public static int getConversationId(Uri uri) {
            return Integer.valueOf(uri.getLastPathSegment());
        }

        /**
         * Keys for ContentValues and selections on the conversations table routes of the provider.
         */
        public static class Columns {
            public static final String ID = "_id";
            public static final String CREATION_TIME = "creation_time";
            public static final String CONTEXT_ID = "context_id";
            public static final String CONTEXT = "context";
            public static final String RECEIVER_TYPE = "receiver_type";
            public static final String SERVER_ID = "server_id";
            public static final String SYNC_STATUS = "sync_status";
            public static final String SYNC_ERROR_REASON = "sync_error_reason";
            public static final String FIRST_TIME_SYNC = "first_time_sync";
            public static final String LAST_MESSAGE_ID = "last_message_id";
            public static final String LAST_READ_MESSAGE_ID = "last_read_message_id";
            public static final String CHATSTATE = "chat_state";
            public static final String MUTE = "muted";
            public static final String INPUT_DISABLED = "input_disabled";
            public static final String CONVERSATION_TYPE = "conversation_type";
            public static final String MEMBERSHIP_STATUS = "membership_status";
            public static final String FEEDBACK_STATUS = "feedback_status";
            public static final String NAME = "name";
            public static final String IMAGE_URL = "image_url";
            public static final String QUICK_REPLIES = "quick_replies";
            public static final String LAST_DISMISSED_TIME = "last_dismissed_time";
            /**
             * Same column name that ConversationsView.Columns.EMPTY exposes.
             */
            public static final String EMPTY = "empty";
        }
    }

    public static class ConversationsWithLastMessage extends Table {
        public static final Uri BASE_CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/conversations_with_last_message");

        /**
         * Declares nothing itself; the inherited constants are reachable through this subclass, so
         * ConversationsWithLastMessage.Columns.NAME is the same "name" string as
         * Conversations.Columns.NAME.
         */
        public static class Columns extends Conversations.Columns {
        }
    }

    public static class Messages extends Table {
        public static final Uri BASE_CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/messages");
        /**
         * These paths nest under the messages base path and match the provider's exact patterns:
         * unread reads the unread messages view, unread/distinct groups that view by conversation,
         * unread/counts reads unread_counts, and unread/dismissed reads
         * unread_counts_without_dismissed.
         */
        public static final Uri UNREAD_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "unread");
        public static final Uri UNREAD_DISTINCT_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "unread/distinct");
        public static final Uri UNREAD_COUNTS_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "unread/counts");
        public static final Uri UNREAD_COUNTS_NON_DISMISSED_CONTENT_URI = Uri.withAppendedPath(BASE_CONTENT_URI, "unread/dismissed");

        /**
         * Same last-segment parsing as getConversationId, e.g. .../messages/17 yields 17.
         */
        public static int getMessageId(Uri uri) {
            return Integer.valueOf(uri.getLastPathSegment());
        }

        /**
         * Keys for writes to the messages table; queries on the messages URI read
         * messages_with_contacts, so a projection there must use names that view exposes.
         */
        public static class Columns {
            public static final String ID = "_id";
            public static final String CONVERSATION_ID = "conversation_id";
            public static final String BODY = "body";
            public static final String TYPE = "type";
            /**
             * This is the column the provider's insert fallback searches when a message insert
             * hits a constraint conflict.
             */
            public static final String SERVER_ID = "server_id";
            public static final String SYNC_STATUS = "sync_status";
            public static final String PROCESSING_STATUS = "processing_status";
            public static final String PROCESSING_EXTRAS = "processing_extras";
            public static final String CREATION_TIME = "creation_time";
            public static final String DELIVERED = "delivered";
            public static final String SEEN = "seen";
            public static final String CONTACT_ID = "contact_id";
        }
    }

    public static class Participants extends Table {
        public static final Uri BASE_CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/participants");

        /**
         * Keys for writes to the participants table; participant queries go through
         * participants_view instead.
         */
        public static class Columns {
            public static final String ID = "_id";
            public static final String CONVERSATION_ID = "conversation_id";
            public static final String CONTACT_ID = "contact_id";
            public static final String IS_ADMIN = "is_admin";
        }
    }


    public static class Unreads extends Table {
        public static final Uri BASE_CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/unread_counts");

        public static class Columns {
            public static final String UNREAD = "unread";
        }
    }

    public static class Contacts extends Table {
        /**
         * Contact URIs come from the contact-sync builders, not from AUTHORITY. The provider
         * matches any single path segment under that builder's authority and hands the call to
         * AppContactProvider.
         */
        public static final Uri BASE_CONTENT_URI = new AppContactUriBuilder().getBaseUri();
        /**
         * Visitor contacts use a separate builder, and the visitor phone-book URI reuses the app
         * builder with its own name passed in; the provider forwards only URIs under the app
         * builder's authority with exactly one path segment.
         */
        public static final Uri BASE_VISITOR_CONTENT_URI = new VisitorContactUriBuilder().getBaseUri();
        public static final Uri BASE_VISITOR_PHONE_BOOK_CONTENT_URI = new AppContactUriBuilder("visitor_phone_book_contact").getBaseUri();
        public static final Uri UPDATE_OR_INSERT_FROM_SERVER_CONTENT_URI = new VisitorContactUriBuilder().getServerSyncUpdateOrInsertUri(true);

        /**
         * Returns a boxed Integer rather than an int, parsed from the last path segment like the
         * other id helpers.
         */
        public static Integer getContactId(Uri uri) {
            return Integer.valueOf(uri.getLastPathSegment());
        }

        /**
         * These names are capitalized, unlike the snake_case chat columns, and must be used
         * exactly as spelled when projecting or selecting contact rows.
         */
        public static class Columns {
            public static final String ID = "_id";
            public static final String PHONE = "PhoneNumber";
            public static final String NAME = "DisplayName";
            public static final String SERVER_ID = "VisitorId";
        }
    }

    public static class ConversationsView extends Table {
        /**
         * The provider serves this URI through query only; insert, update and delete reject it
         * with IllegalArgumentException.
         */
        public static final Uri BASE_CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/conversations_view");

        /**
         * MESSAGE_BODY and MESSAGE_TYPE carry the same names (body, type) as Messages.Columns, and
         * CONVERSATION_CREATION_TIME the same creation_time as Conversations.Columns.
         */
        public static class Columns {
            public static final String EMPTY = "empty";
            public static final String ID = "_id";
            public static final String NAME = "name";
            public static final String CONVERSATION_CREATION_TIME = "creation_time";
            public static final String SERVER_ID = "server_id";
            public static final String MESSAGE_BODY = "body";
            public static final String MESSAGE_TYPE = "type";
            public static final String LAST_MESSAGE_CONTACT_NAME = "last_message_contact_display_name";
            public static final String LAST_MESSAGE_CONTACT_ID = "last_message_contact_id";
            public static final String LAST_MESSAGE_TIME = "last_message_creation_time";
            /**
             * These two name columns that exist only in the view, not in any table whose columns
             * are declared here.
             */
            public static final String CONTACT_NAMES_FROM_VIEW = "contact_names";
            public static final String CONTACT_IDS_FROM_VIEW = "contact_ids";
            public static final String LAST_MESSAGE_SYNC_STATUS = "last_message_sync_status";
            public static final String UNREAD = "unread";
        }
    }


    public static class ParticipantConversationView extends Table {
        /**
         * Queries on this URI come back grouped by conversation_id, which the provider adds
         * itself.
         */
        public static final Uri BASE_CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/participants_conv_view");

    }



}
