/*
 * Exposes the chat SQLite tables and views as a content provider: a static UriMatcher maps each
 * URI to an integer code, and query, insert, update and delete switch on that code to pick a table
 * or view through SelectionBuilder or forward contact URIs to AppContactProvider. onCreate must
 * run first, since it builds the database helper and the contact provider, and it deletes the
 * database file when a previous run flagged it corrupt. Message inserts fall back to updating by
 * server id on a constraint conflict, and applyBatch and bulkInsert wrap their writes in one
 * transaction.
 */
package com.flipkart.chat.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.flipkart.accountManager.database.DatabaseListener;
import com.flipkart.accountManager.provider.StorageProvider;
import com.flipkart.chat.toolbox.SelectionBuilder;
import com.flipkart.contactSyncManager.builder.AppContactUriBuilder;
import com.flipkart.contactSyncManager.provider.AppContactProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the chat tables and views through one authority and delegates contact URIs to
 * AppContactProvider. Writes notify observers of the URI they were called with, except while
 * applyBatch is running.
 */
public class CommContentProvider extends ContentProvider {

    /**
     * Codes returned by sUriMatcher.match; an unmatched URI yields UriMatcher.NO_MATCH (-1), which
     * every switch below sends to its default branch, where it throws.
     */
    private static final int ALL_MESSAGE_CODE = 1;
    private static final int ALL_CONVERSATION_CODE = 2;
    private static final int ALL_PARTICIPANT_CODE = 3;
    private static final int ALL_CONTACTS_CODE = 4;
    private static final int UNREAD_MESSAGES_CODE = 5;
    private static final int UNREAD_MESSAGE_COUNTS_CODE = 6;
    private static final int UNREAD_MESSAGES_DISTINCT_CODE = 7;
    private static final int CONVERSATIONS_VIEW_CODE = 8;
    private static final int PARTICIPANTS_CONV_VIEW_CODE = 9;
    private static final int CONVERSATIONS_WITH_LAST_MESSAGE_CODE = 10;
    private static final int UNREAD_MESSAGE_COUNTS_WITHOUT_DISMISSED_CODE = 11;
    /**
     * Shared-preferences flag set by the helper's corruption callback and read at the next
     * onCreate, which deletes the database before the helper is built.
     */
    private static final String COMM_DB_CORRUPTED_KEY = "com.flipkart.chat.db.isCorrupted";
    private static final String TAG = "com.flipkart.chat.db.CommContentProvider";

    /**
     * Assigned in onCreate, so every CRUD method relies on onCreate having run; storageProvider
     * returns null databases while it is unset.
     */
    MainDatabaseHelper db;
    private static final UriMatcher sUriMatcher;
    /**
     * True only for the span of applyBatch, so that notifyChange drops the notifications that
     * insert, update and delete send while the batch operations run.
     */
    private boolean isBatchMode = false;

    private AppContactProvider appContactProvider;

    /**
     * Passed to AppContactProvider so contact rows live in the same database as the chat tables;
     * listeners registered through it are added to databaseListenerList.
     */
    final StorageProvider storageProvider = new StorageProvider() {
        @Override
        public SQLiteDatabase getReadableDatabase() {
            return db != null ? db.getReadableDatabase() : null;
        }

        @Override
        public SQLiteDatabase getWritableDatabase() {
            return db != null ? db.getWritableDatabase() : null;
        }

        @Override
        public void removeDatabaseListener(DatabaseListener listener) {
            databaseListenerList.remove(listener);
        }

        @Override
        public void setDatabaseListener(DatabaseListener listener) {
            databaseListenerList.add(listener);
        }
    };

    /**
     * Handed to MainDatabaseHelper; each create and upgrade callback is forwarded to every
     * registered listener in registration order, so components registered through storageProvider
     * see schema creation and upgrades.
     */
    final DatabaseListener databaseListener = new DatabaseListener() {
        @Override
        public void onCreate(SQLiteDatabase db) {
            for (DatabaseListener listener : databaseListenerList) {
                listener.onCreate(db);
            }
        }

        @Override
        public void onDatabaseCreated(SQLiteDatabase db) {
            for (DatabaseListener listener : databaseListenerList) {
                listener.onDatabaseCreated(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (DatabaseListener listener : databaseListenerList) {
                listener.onUpgrade(db,oldVersion,newVersion);
            }
        }
    };

    /**
     * Initialized with the instance, before onCreate; the anonymous classes above read it only
     * when their methods are called, so these fields' textual order does not matter.
     */
    List<DatabaseListener> databaseListenerList = new ArrayList<>();

    static {
        // Only exact paths are registered for the chat authority, so URIs with an appended id,
        // such as those from getConversationUri, match nothing and reach each switch's default
        // branch.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(CommColumns.AUTHORITY, "messages", ALL_MESSAGE_CODE);
        sUriMatcher.addURI(CommColumns.AUTHORITY, "conversations", ALL_CONVERSATION_CODE);
        sUriMatcher.addURI(CommColumns.AUTHORITY, "conversations_view", CONVERSATIONS_VIEW_CODE);
        sUriMatcher.addURI(CommColumns.AUTHORITY, "conversations_with_last_message", CONVERSATIONS_WITH_LAST_MESSAGE_CODE);
        sUriMatcher.addURI(CommColumns.AUTHORITY, "participants", ALL_PARTICIPANT_CODE);
        sUriMatcher.addURI(CommColumns.AUTHORITY, "messages/unread", UNREAD_MESSAGES_CODE);
        sUriMatcher.addURI(CommColumns.AUTHORITY, "messages/unread/counts", UNREAD_MESSAGE_COUNTS_CODE);
        sUriMatcher.addURI(CommColumns.AUTHORITY, "messages/unread/distinct", UNREAD_MESSAGES_DISTINCT_CODE);
        sUriMatcher.addURI(CommColumns.AUTHORITY, "messages/unread/dismissed", UNREAD_MESSAGE_COUNTS_WITHOUT_DISMISSED_CODE);
        sUriMatcher.addURI(CommColumns.AUTHORITY, "participants_conv_view", PARTICIPANTS_CONV_VIEW_CODE);
        // "*" matches exactly one path segment of any text, so every single-segment URI under the
        // app contact builder's authority maps to ALL_CONTACTS_CODE.
        sUriMatcher.addURI(new AppContactUriBuilder().getAuthority(), "*", ALL_CONTACTS_CODE);
    }

    /**
     * The flag is checked and the old file deleted before MainDatabaseHelper is constructed, so
     * the helper opens a fresh database; the flag is cleared right after deletion so the next
     * start keeps the new data.
     */
    @Override
    public boolean onCreate() {
        Context context = getContext();
        boolean isDBCorrupted = isDBCorrupted(context);

        if (isDBCorrupted) {
            MainDatabaseHelper.deleteDB(context);
            setIsDBCorrupted(context,false);
        }
        appContactProvider = new AppContactProvider(storageProvider);

        // The corruption callback only records the flag; the file itself is removed at the next
        // onCreate, not in the current process.
        db = new MainDatabaseHelper(context, databaseListener, new MainDatabaseHelper.IDBCorruptedListener() {
            @Override
            public void markDBCorrupted() {
                Context context = getContext();
                if(context != null) {
                    setIsDBCorrupted(context, true);
                }
            }
        });
        return true;
    }

    private static boolean isDBCorrupted(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(COMM_DB_CORRUPTED_KEY, false);
    }

    /**
     * commit writes synchronously, so the flag is stored before this returns; clearing removes the
     * key, which isDBCorrupted then reads as its false default.
     */
    static void setIsDBCorrupted(Context context, boolean isCorrupted) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if(isCorrupted){
            editor.putBoolean(COMM_DB_CORRUPTED_KEY, true).commit();
        }else {
            editor.remove(COMM_DB_CORRUPTED_KEY).commit();
        }

    }

    /**
     * Only the four writable routes have a type, and all four get the same string built from the
     * dir and item base types; view and unread URIs throw here even though query accepts them.
     */
    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case ALL_MESSAGE_CODE:
            case ALL_CONVERSATION_CODE:
            case ALL_PARTICIPANT_CODE:
            case ALL_CONTACTS_CODE:
                return ContentResolver.CURSOR_DIR_BASE_TYPE+"/"+"/"+ContentResolver.CURSOR_ITEM_BASE_TYPE;
            default:
                throw new IllegalArgumentException("unknown uri "+uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Every route builds a new SelectionBuilder from the caller's selection and arguments and
        // names one table or view; message and participant queries read the messages_with_contacts
        // and participants_view views, while writes to the same URIs go to the plain tables.
        switch (sUriMatcher.match(uri)) {
            case ALL_MESSAGE_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.MESSAGES_WITH_CONTACTS_VIEW);
                return selectionBuilder.query(db.getReadableDatabase(), projection, sortOrder);
            }
            case ALL_CONVERSATION_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.CONVERSATIONS);
                return selectionBuilder.query(db.getReadableDatabase(), projection, sortOrder);
            }
            case ALL_PARTICIPANT_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.PARTICIPANTS_VIEW);
                return selectionBuilder.query(db.getReadableDatabase(), projection, sortOrder);
            }
            case ALL_CONTACTS_CODE:
                // Contacts bypass SelectionBuilder; all query arguments go unchanged to
                // AppContactProvider.
                return appContactProvider.query(uri, projection, selection, selectionArgs, sortOrder);
            case UNREAD_MESSAGES_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.UNREAD_MESSAGES_VIEW);
                return selectionBuilder.query(db.getReadableDatabase(), projection, sortOrder);
            }
            case UNREAD_MESSAGES_DISTINCT_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.UNREAD_MESSAGES_VIEW);
                // Grouping by conversation_id returns one row per conversation from the unread
                // view; for non-aggregated columns SQLite picks the value from one row of each
                // group.
                selectionBuilder.groupBy(CommColumns.Messages.Columns.CONVERSATION_ID);
                return selectionBuilder.query(db.getReadableDatabase(), projection, sortOrder);
            }
            case PARTICIPANTS_CONV_VIEW_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.PARTICIPANTS_CONV_VIEW);
                // Grouped the same way, using the messages conversation_id name, which has the
                // same value as Participants.Columns.CONVERSATION_ID.
                selectionBuilder.groupBy(CommColumns.Messages.Columns.CONVERSATION_ID);
                return selectionBuilder.query(db.getReadableDatabase(), projection, sortOrder);
            }
            case UNREAD_MESSAGE_COUNTS_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.UNREAD_COUNTS_VIEW);
                return selectionBuilder.query(db.getReadableDatabase(), projection, sortOrder);
            }
            case CONVERSATIONS_VIEW_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.CONVERSATIONS_VIEW);
                return selectionBuilder.query(db.getReadableDatabase(), projection, sortOrder);
            }
            case CONVERSATIONS_WITH_LAST_MESSAGE_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.CONVERSATIONS_WITH_LAST_MESSAGE);
                return selectionBuilder.query(db.getReadableDatabase(), projection, sortOrder);
            }

            case UNREAD_MESSAGE_COUNTS_WITHOUT_DISMISSED_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.UNREAD_COUNT_WITHOUT_LAST_DISMISSED_VIEW);
                return selectionBuilder.query(db.getReadableDatabase(), projection, sortOrder);
            }
            default:
                throw new IllegalArgumentException("unknown uri "+uri);

        }

    }

    /**
     * One transaction spans all operations; each operation calls back into this provider's insert,
     * update or delete, whose own notifications are dropped because isBatchMode is set. If any
     * operation throws, endTransaction rolls everything back, the finally block clears
     * isBatchMode, and no notification is sent.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] results = new ContentProviderResult[operations.size()];
        int i = 0;
        Map<Integer, Uri> urisToNotify = new HashMap<>();
        isBatchMode = true;
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            for (ContentProviderOperation operation : operations) {
                results[i++] = operation.apply(this, results, i);
                // Notifications are deduplicated by match code, keeping the first URI seen for
                // each code; e.g. two message inserts and one conversation update produce two
                // notifications, for the messages URI and the conversations URI. Read operations
                // are not recorded.
                int matchedId = sUriMatcher.match(operation.getUri());
                if (operation.isWriteOperation() && !urisToNotify.containsKey(matchedId)) {
                    urisToNotify.put(matchedId, operation.getUri());
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            isBatchMode = false;
        }
        // Sent only after the transaction has ended and isBatchMode is false, so observers
        // re-query committed data; the extra conversations notification that insert sends for
        // messages is not recorded, so it goes out only if the batch itself writes a conversations
        // URI.
        for (Uri uri : urisToNotify.values()) {
            notifyChange(uri);
        }
        return results;
    }

    /**
     * Single notification point for all writes: it drops notifications during applyBatch and skips
     * them when the context or resolver is missing; passing a null observer excludes no observer
     * from the change.
     */
    private void notifyChange(Uri uri) {
        if (isBatchMode) {
            return;
        }
        if(getContext() != null && getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * Returns the new row id, or 0 when the insert hit a constraint and rows with the same server
     * id were updated instead; e.g. a message whose server_id "abc" is already stored is merged
     * into that row, 0 comes back, and bulkInsert does not count it. With no server id, or no row
     * matched, the original constraint exception is rethrown.
     */
    private long insertMessageImpl(ContentValues contentValues) {
        String serverId = contentValues.getAsString(CommColumns.Messages.Columns.SERVER_ID);
        SQLiteDatabase database = db.getWritableDatabase();

        try {
            return database.insertOrThrow(CommColumns.Tables.MESSAGES, null, contentValues);
        } catch (SQLiteConstraintException constraintException) {
            // On a conflict, update the existing row with the same server id instead
            boolean fallback = false;
            // Without a server id there is no key to find the conflicting row, so fallback stays
            // false and the exception is rethrown.
            if(serverId != null) {
                fallback = database.update(CommColumns.Tables.MESSAGES, contentValues,
                        CommColumns.Messages.Columns.SERVER_ID + " = ?", new String[]{serverId}
                ) > 0;
            }
            if(!fallback) {
                throw constraintException;
            }
        }
        // Reached only after a successful fallback update; insert then returns a URI ending in /0.
        return 0L;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes reach only the three base tables and contacts; view and unread URIs throw.
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        SQLiteDatabase database = db.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
            case ALL_MESSAGE_CODE: {
                selectionBuilder.table(CommColumns.Tables.MESSAGES).where(selection,selectionArgs);
                count = selectionBuilder.delete(database);
                break;
            }
            case ALL_CONVERSATION_CODE: {
                selectionBuilder.table(CommColumns.Tables.CONVERSATIONS).where(selection,selectionArgs);
                count = selectionBuilder.delete(database);
                break;
            }
            case ALL_PARTICIPANT_CODE: {
                selectionBuilder.table(CommColumns.Tables.PARTICIPANTS).where(selection,selectionArgs);
                count = selectionBuilder.delete(database);
                break;
            }
            case ALL_CONTACTS_CODE: {
                count = appContactProvider.delete(uri, selection, selectionArgs);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown delete uri "+uri);

        }
        // Notifies the URI that was called even when nothing was deleted, including contact URIs.
        notifyChange(uri);
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        SQLiteDatabase database = db.getWritableDatabase();
        long id;
        Uri returnUri;

        switch (sUriMatcher.match(uri)) {
            case ALL_MESSAGE_CODE: {
                id = insertMessageImpl(contentValues);
                returnUri = ContentUris.withAppendedId(uri, id);
                // Observers of the conversations base URI are told as well as observers of the
                // messages URI below, so conversation lists refresh after a message is stored.
                notifyChange(CommColumns.Conversations.BASE_CONTENT_URI);
                break;
            }
            case ALL_CONVERSATION_CODE: {
                selectionBuilder.table(CommColumns.Tables.CONVERSATIONS);
                // SQLiteDatabase.insert returns -1 instead of throwing when the row is rejected,
                // so this route then returns a URI ending in /-1, whereas the participants route
                // uses insertOrThrow and propagates the error.
                id = database.insert(selectionBuilder.getTable(), null, contentValues);
                returnUri = ContentUris.withAppendedId(uri, id);
                break;
            }
            case ALL_PARTICIPANT_CODE: {
                selectionBuilder.table(CommColumns.Tables.PARTICIPANTS);
                id = db.getWritableDatabase().insertOrThrow(selectionBuilder.getTable(), null, contentValues);
                returnUri = ContentUris.withAppendedId(uri, id);
                break;
            }
            case ALL_CONTACTS_CODE: {
                // The contact provider builds its own result URI; the notification below still
                // uses the URI that was passed in.
                returnUri = appContactProvider.insert(uri, contentValues);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown uri "+uri);
        }
        notifyChange(uri);
        return returnUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        // Same routes as delete: the messages, conversations and participants tables plus
        // contacts, with the caller's selection deciding which rows change.
        switch (sUriMatcher.match(uri)) {
            case ALL_MESSAGE_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.MESSAGES);
                count = selectionBuilder.update(db.getWritableDatabase(), values);
                break;
            }
            case ALL_CONVERSATION_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.CONVERSATIONS);
                count = selectionBuilder.update(db.getWritableDatabase(), values);
                break;
            }
            case ALL_PARTICIPANT_CODE: {
                SelectionBuilder selectionBuilder = new SelectionBuilder();
                selectionBuilder.where(selection, selectionArgs);
                selectionBuilder.table(CommColumns.Tables.PARTICIPANTS);
                count = selectionBuilder.update(db.getWritableDatabase(), values);
                break;
            }
            case ALL_CONTACTS_CODE: {
                count = appContactProvider.update(uri, values, selection, selectionArgs);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown uri "+uri);
        }
        // Sent even when no row changed.
        notifyChange(uri);
        return count;
    }

    /**
     * Accepts only the messages URI and inserts all values in one transaction, so a constraint
     * conflict insertMessageImpl cannot resolve rolls back every row and propagates. The count
     * covers only positive ids: for three values where one matched an existing server id, it
     * returns 2 though all three were written, two inserted and one updated.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        long startTime = System.currentTimeMillis();
        int uriType = sUriMatcher.match(uri);
        SQLiteDatabase database = db.getWritableDatabase();

        int rowsInserted = 0;
        switch (uriType) {
            case ALL_MESSAGE_CODE:
                try {
                    database.beginTransaction();
                    for (ContentValues value : values) {
                        long id = insertMessageImpl(value);
                        rowsInserted = (id > 0) ? rowsInserted + 1:rowsInserted;
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Both notifications fire after the transaction has ended; when called from applyBatch
        // they are dropped like all others.
        notifyChange(uri);
        notifyChange(CommColumns.Conversations.BASE_CONTENT_URI);

        return rowsInserted;
    }
}
