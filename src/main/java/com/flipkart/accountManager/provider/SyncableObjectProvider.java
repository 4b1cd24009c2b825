/*
 * ContentProvider that hands storage to a SyncableObjectDatabaseHelper for the type given by
 * getCreatorSyncableObject. insert chooses among plain insert, replace, update-then-insert and
 * auto-update, based on URI query parameters. update chooses between the helper's autoUpdate and
 * selection-based update. applyBatch and bulkInsert run inside one helper transaction. applyBatch
 * also sets isBatchMode so that the inner insert and update calls send no notifications, and then
 * sends one change notification per matched URI code after the transaction ends.
 */
package com.flipkart.accountManager.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;

import com.flipkart.accountManager.builder.GenericQueryBuilder;
import com.flipkart.accountManager.builder.UriBuilder;
import com.flipkart.accountManager.cache.SyncableObjectCache;
import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.database.DatabaseListenerImpl;
import com.flipkart.accountManager.database.SyncableObjectDatabaseHelper;
import com.flipkart.accountManager.log.Logger;
import com.flipkart.accountManager.model.ObjectChangeStatus;
import com.flipkart.accountManager.model.SyncStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SyncableObjectProvider: Content provider backed by a SyncableObjectDatabaseHelper for a
 * syncable object type.
 *
 * Subclass should have a implicit "no args" constructor.
 */
public abstract class SyncableObjectProvider extends ContentProvider {

    /**
     * Set by the Context or StorageProvider constructors; the no-args constructor relies on
     * onCreate to create it.
     */
    private SyncableObjectDatabaseHelper syncableObjectDatabaseHelper;

    /**
     * While true, change notifications are suppressed until the batch completes.
     */
    private boolean isBatchMode;

    /**
     * Path defined for update/insert server contact
     */
    private static final int UPDATE_OR_INSERT_SERVER_CONTACT = 1;


    /**
     * URI matcher to match the registered URI's
     */
    private static final UriMatcher sUriMatcher;

    static {
        // Static, so it is shared by every provider subclass in the process and starts with
        // NO_MATCH as its root code.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }

    public SyncableObjectProvider() {
    }

    public SyncableObjectProvider(final Context context) {
        syncableObjectDatabaseHelper = new SyncableObjectDatabaseHelper(context, getCreatorSyncableObject());
        // Only this constructor registers the base path. With the other constructors every match
        // returns UriMatcher.NO_MATCH (-1), so applyBatch files all writes under -1.
        sUriMatcher.addURI(new UriBuilder(getAuthority(), getCreatorSyncableObject()).getAuthority(),
                new UriBuilder(getAuthority(), getCreatorSyncableObject()).getBaseUri().getPath(), UPDATE_OR_INSERT_SERVER_CONTACT);

    }

    public SyncableObjectProvider(StorageProvider storageProvider) {
        syncableObjectDatabaseHelper = new SyncableObjectDatabaseHelper(storageProvider, getCreatorSyncableObject());
        // The listener is built from the same creator as the helper, so both work on the same
        // object type.
        storageProvider.setDatabaseListener(new DatabaseListenerImpl(getCreatorSyncableObject()));
    }

    private void notifyChange(Uri uri) {
        // While a batch runs, notifications are held back so that applyBatch can send them after
        // the commit. A null context (provider not yet attached) also sends nothing.
        if (isBatchMode) {
            return;
        }
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }


    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // Maps a URI match code to the first write URI seen for it. For example, three inserts
        // whose URIs match the same code produce one notification, for the first URI.
        Map<Integer, Uri> uriChangedMap = new HashMap<Integer, Uri>();
        // Set before any operation is applied, so inserts and updates run by apply do not notify
        // on their own.
        isBatchMode = true;
        syncableObjectDatabaseHelper.beginTransaction();
        int operationsLength = operations.size();
        ContentProviderResult[] contentProviderResults = new ContentProviderResult[operationsLength];
        try {
            for (int i = 0; i < operationsLength; i++) {
                ContentProviderOperation contentProviderOperation = operations.get(i);
                // Passing the results gathered so far lets an operation use back-references to
                // earlier results in the same batch.
                contentProviderResults[i] = operations.get(i).apply(this, contentProviderResults, i);
                int matchedUriCode = sUriMatcher.match(contentProviderOperation.getUri());
                // Reads are left out, so a batch of only queries sends no notifications.
                if (contentProviderOperation.isWriteOperation() && !uriChangedMap.containsKey(matchedUriCode)) {
                    uriChangedMap.put(matchedUriCode, contentProviderOperation.getUri());
                }
            }
            // Reached only if every operation returned without throwing; an exception skips it, so
            // endTransaction does not commit, the exception propagates and no notifications are
            // sent.
            syncableObjectDatabaseHelper.setSuccessfulTransaction();
        } finally {
            syncableObjectDatabaseHelper.endTransaction();
            // Reset in finally, so calls after a failed batch send notifications again.
            isBatchMode = false;
        }
        // Sent after endTransaction, so observers are told only after the transaction has closed.
        for (Uri uri : uriChangedMap.values()) {
            notifyChange(uri);
        }
        return contentProviderResults;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // isBatchMode is not set here, so each inner insert sends its own notification, and one
        // more follows the loop.
        syncableObjectDatabaseHelper.beginTransaction();
        try {
            for (ContentValues value : values) {
                insert(uri, value);
            }
            syncableObjectDatabaseHelper.setSuccessfulTransaction();
        } finally {
            syncableObjectDatabaseHelper.endTransaction();
        }
        notifyChange(uri);
        // Returns the number of input rows, even when some inserts ended in
        // handleConflictWhileInsert.
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The uri is not used for the delete, and no notification is sent.
        return syncableObjectDatabaseHelper.delete(selection, selectionArgs);
    }

    public Uri generateUriForRow(Uri uri, String rowId) {
        return uri.buildUpon().appendPath(rowId).build();
    }

    /**
     * @return authority for the Provider, must be unique across apps/providers.
     * Should be specified with convention as <packagename>.db_provider.<type> [type refers to the object
     * type]
     */
    protected abstract String getAuthority();

    /**
     * Return the CreatorSyncableObject for the Object
     */
    public abstract CreatorSyncableObject getCreatorSyncableObject();

    @Override
    public String getType(Uri uri) {
        return null;
    }


    protected abstract void handleConflictWhileInsert(ContentValues contentValues);

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // Boolean.valueOf is true only for "true" in any letter case, so a missing parameter
        // (null) reads as false.
        boolean insertOrReplace = Boolean.valueOf(uri.getQueryParameter("replaceIfAlreadyInserted"));
        boolean updateOrInsert = Boolean.valueOf(uri.getQueryParameter("insertOrUpdate"));
        // Only the replace path and the plain-insert path assign this, so the update-or-insert
        // paths always return a URI ending in "/-1".
        long rowId = -1;

        // Replacing takes priority: the other parameters are not read when
        // replaceIfAlreadyInserted is true.
        if (insertOrReplace) {
            rowId = syncableObjectDatabaseHelper.insertOrReplace(values);
        } else {
            if (updateOrInsert) {
                boolean autoUpdate = Boolean.valueOf(uri.getQueryParameter("autoUpdate"));
                boolean serverUpdateOrInsert = Boolean.valueOf(uri.getQueryParameter("serverUpdateOrInsert"));
                if (serverUpdateOrInsert) {
                    // Rows from the server default to SYNCED unless the caller gave a SyncStatus.
                    if (!values.containsKey("SyncStatus")) {
                        values.put("SyncStatus", SyncStatus.SYNCED.getValue());
                    }
                    if (autoUpdate) {
                        if (!values.containsKey("ChangeStatus")) {
                            values.put("ChangeStatus", ObjectChangeStatus.INSERTED.getValue());
                        }
                    }
                }
                if (autoUpdate) {
                    // This overwrites any ChangeStatus, including the INSERTED just added for
                    // server rows, before the update is tried.
                    values.put("ChangeStatus", ObjectChangeStatus.MODIFIED.getValue());
                    // update reads autoUpdate from the same uri, so this call goes to the helper's
                    // autoUpdate, which takes no selection.
                    int updateCount = update(uri, values, null, null);
                    if (updateCount == 0) {
                        if (!serverUpdateOrInsert) {
                            // Only local rows become INSERTED. Trace: with serverUpdateOrInsert
                            // and autoUpdate both true and no row updated, the row is inserted as
                            // SYNCED with ChangeStatus MODIFIED.
                            values.put("ChangeStatus", ObjectChangeStatus.INSERTED.getValue());
                        }
                        syncableObjectDatabaseHelper.insertOrReplace(values);
                    }
                } else {
                    List<String> uniqueColumns = SyncableObjectCache.getInstance(getCreatorSyncableObject()).getUniqueColumns();
                    // The selection is built from the cached unique columns and their values in
                    // values, so the update touches rows with the same unique keys.
                    String updateQuerySelection = new GenericQueryBuilder().getSelectionCriteria(uniqueColumns, values);
                    Logger.verbose(values.toString() + " selectionCriteria: " + updateQuerySelection);
                    // autoUpdate is false on this path, so update uses this selection with no
                    // arguments.
                    int updateCount = update(uri, values, updateQuerySelection, null);
                    if (updateCount == 0) {
                        try {
                            syncableObjectDatabaseHelper.insert(values, false);
                        } catch (SQLiteConstraintException e) {
                            // A unique-key clash on the fallback insert is handed to the subclass
                            // instead of being thrown.
                            handleConflictWhileInsert(values);
                        }
                    }
                }
            } else {
                try {
                    rowId = syncableObjectDatabaseHelper.insert(values, false);
                } catch (SQLiteConstraintException e) {
                    handleConflictWhileInsert(values);
                }
            }
        }
        // Sent on every path, including when a conflict was handed to the subclass; inside
        // applyBatch it is held back.
        notifyChange(uri);
        return generateUriForRow(uri, String.valueOf(rowId));
    }

    @Override
    public boolean onCreate() {
        // Keeps a helper already built by a constructor.
        if (syncableObjectDatabaseHelper == null) {
            syncableObjectDatabaseHelper = new SyncableObjectDatabaseHelper(getContext(), getCreatorSyncableObject());
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return syncableObjectDatabaseHelper.query(projection, selection, selectionArgs, sortOrder);
    }

    protected void sanitizeValues(ContentValues contentValues) {
        if (contentValues == null) {
            return;
        }
        // Defaults come from a freshly created object of the provider's type, so any subclass
        // defaults are included.
        Set<Map.Entry<String, Object>> valueSet = getCreatorSyncableObject().create().getDefaultContentValues().valueSet();
        for (Map.Entry<String, Object> entry : valueSet) {
            // Only missing keys are filled. For example, values with a SyncStatus but no IsValid
            // keep their SyncStatus and gain IsValid 1. Defaults whose value is null or not one of
            // the six checked types are not copied.
            if (!contentValues.containsKey(entry.getKey())) {
                if (entry.getValue() instanceof String) {
                    contentValues.put(entry.getKey(), (String) entry.getValue());
                }
                if (entry.getValue() instanceof Integer) {
                    contentValues.put(entry.getKey(), (Integer) entry.getValue());
                }
                if (entry.getValue() instanceof Long) {
                    contentValues.put(entry.getKey(), (Long) entry.getValue());
                }
                if (entry.getValue() instanceof Boolean) {
                    contentValues.put(entry.getKey(), (Boolean) entry.getValue());
                }
                if (entry.getValue() instanceof Float) {
                    contentValues.put(entry.getKey(), (Float) entry.getValue());
                }
                if (entry.getValue() instanceof Double) {
                    contentValues.put(entry.getKey(), (Double) entry.getValue());
                }
            }
        }

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        boolean autoUpdate = Boolean.valueOf(uri.getQueryParameter("autoUpdate"));
        // With autoUpdate the selection and arguments are not used; otherwise the helper's plain
        // update applies them.
        int numUpdated = autoUpdate ? syncableObjectDatabaseHelper.autoUpdate(values)
                : syncableObjectDatabaseHelper.update(values, selection, selectionArgs, false);
        // Sent even when no rows changed, unless a batch is running.
        notifyChange(uri);
        return numUpdated;
    }

}
