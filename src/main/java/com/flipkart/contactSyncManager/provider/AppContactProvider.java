/*
 * Routes content-provider calls for the contacts authority by the URI's last path segment.
 * visitor_contact and phone_book_contact go to their own SyncableObjectProvider, while queries on
 * visitor_phone_book_contact read the SQL view directly. The constructor registers both tables and
 * installs a database listener whose onCreate creates the view. The view can only be queried:
 * insert, update and delete on its URI find no table and throw.
 */
package com.flipkart.contactSyncManager.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.database.DatabaseListener;
import com.flipkart.accountManager.provider.StorageProvider;
import com.flipkart.accountManager.provider.SyncableObjectProvider;
import com.flipkart.contactSyncManager.builder.AppContactUriBuilder;
import com.flipkart.contactSyncManager.sync.DatabaseSyncCallback;
import com.flipkart.contactSyncManager.sync.ServerSyncCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The contact tables (visitor_contact, phone_book_contact) and their joined view
 * (visitor_phone_book_contact) in the database of the host provider; a call goes to the table
 * named by the last segment of its URI.
 */
public class AppContactProvider {

    private static final String VIEW = "visitor_phone_book_contact";
    /**
     * The LEFT JOIN keeps every visitor contact. One with no phone-book row of the same number
     * comes back with null PhoneBookId, DisplayName, LookUpKey and PhotoThumbnailURI. The
     * visitor's _id becomes the row's _id.
     */
    private static final String SQL_CREATE_VIEW = "CREATE VIEW " + VIEW + " AS SELECT v._id AS _id, v.Account, v.SyncStatus,"
            + " v.IsValid, v.ChangeStatus, v.BatchId, v.VisitorId, v.FlipkartName, v.ChatStatus, v.BlockStatus,"
            + " v.IsSelfContact, v.isInvalidVisitor, v.ServerPhotoThumbnailURI, v.PhoneNumber, p._id AS PhoneBookId,"
            + " p.DisplayName, p.LookUpKey, p.PhotoThumbnailURI"
            + " FROM visitor_contact v LEFT JOIN phone_book_contact p ON p.PhoneNumber = v.PhoneNumber";

    private final StorageProvider storageProvider;
    /**
     * Keyed by the table name as it appears in the URI's last segment.
     */
    private final Map<String, SyncableObjectProvider> tables = new HashMap<>();

    public AppContactProvider(StorageProvider storageProvider) {
        this.storageProvider = storageProvider;
        tables.put("visitor_contact", new VisitorContactTable(storageProvider));
        tables.put("phone_book_contact", new PhoneBookContactTable(storageProvider));
        // Only onCreate does work, creating the view on the same database as the tables;
        // onDatabaseCreated and onUpgrade are left empty.
        storageProvider.setDatabaseListener(new DatabaseListener() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(SQL_CREATE_VIEW);
            }

            @Override
            public void onDatabaseCreated(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    private SyncableObjectProvider table(Uri uri) {
        // A URI ending in visitor_contact picks the visitor table. Any segment not registered,
        // including the view's, throws IllegalArgumentException.
        SyncableObjectProvider table = tables.get(uri.getLastPathSegment());
        if (table == null) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return table;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (VIEW.equals(uri.getLastPathSegment())) {
            // No grouping or having is applied; projection, selection and sortOrder are passed to
            // SQLite as given.
            return storageProvider.getReadableDatabase().query(VIEW, projection, selection, selectionArgs, null, null, sortOrder);
        }
        return table(uri).query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public Uri insert(Uri uri, ContentValues values) {
        return table(uri).insert(uri, values);
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return table(uri).update(uri, values, selection, selectionArgs);
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return table(uri).delete(uri, selection, selectionArgs);
    }

    private static class VisitorContactTable extends SyncableObjectProvider {
        VisitorContactTable(StorageProvider storageProvider) {
            super(storageProvider);
        }

        @Override
        protected String getAuthority() {
            return AppContactUriBuilder.AUTHORITY;
        }

        @Override
        public CreatorSyncableObject getCreatorSyncableObject() {
            // A new ServerSyncCallback is returned on each call; the phone-book table returns a
            // new DatabaseSyncCallback the same way.
            return new ServerSyncCallback();
        }

        @Override
        protected void handleConflictWhileInsert(ContentValues contentValues) {
            // the contact is stored already
        }
    }

    private static class PhoneBookContactTable extends SyncableObjectProvider {
        PhoneBookContactTable(StorageProvider storageProvider) {
            super(storageProvider);
        }

        @Override
        protected String getAuthority() {
            return AppContactUriBuilder.AUTHORITY;
        }

        @Override
        public CreatorSyncableObject getCreatorSyncableObject() {
            return new DatabaseSyncCallback();
        }

        @Override
        protected void handleConflictWhileInsert(ContentValues contentValues) {
            // the contact is stored already
        }
    }
}
