/*
 * Builds content-provider requests for SyncableObject rows: single ContentProviderOperations for
 * inserts, updates, soft deletes and server-delta upserts, plus a chained query, update, delete
 * and count path. The chained methods build up state on the instance (values, selection and
 * selectionArgs), so filters combine and one builder should serve one request. The operation
 * builders replace values through setAppContact. URIs come from a UriBuilder made from the
 * provider URI string and table name, and a non-null uri field overrides its base URI. Sync
 * bookkeeping is written as the SyncStatus, ChangeStatus, IsValid and BatchId columns.
 */
package com.flipkart.accountManager.builder;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.flipkart.accountManager.cache.SyncableObjectCache;
import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.model.ObjectChangeStatus;
import com.flipkart.accountManager.model.SyncStatus;
import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.accountManager.network.SyncDelta;

import java.util.ArrayList;
import java.util.List;

public class SyncableObjectQueryBuilder extends BaseQueryBuilder {

    protected Context context;
    protected Uri uri;
    protected ContentValues values;
    protected String selection;
    protected List<String> selectionArgs;
    protected String order;
    private String[] projection;
    private final UriBuilder uriBuilder;

    /**
     * The table name comes from SyncableObjectCache for this creator; no projection is given.
     */
    public SyncableObjectQueryBuilder(Context context, String uri, CreatorSyncableObject creatorSyncableObject) {
        this(context, uri, SyncableObjectCache.getInstance(creatorSyncableObject).getTableName(), null);
    }

    /**
     * Starts with empty values and args and a null selection, so the first filter added opens the
     * WHERE clause.
     */
    public SyncableObjectQueryBuilder(Context context, String uri, String tableName, String[] projection) {
        this.context = context;
        values = new ContentValues();
        selectionArgs = new ArrayList<String>();
        uriBuilder = new UriBuilder(uri, tableName);
    }

    /**
     * Replaces values outright, so anything set earlier through setSyncStatus or setChangeStatus
     * is discarded.
     */
    private void setAppContact(SyncableObject object) {
        values = object.getContentValues();
    }

    private void setUri(Uri uri) {
        this.uri = uri;
    }

    public ContentValues getContentValues(SyncableObject cObject) {
        setAppContact(cObject);
        return values;
    }

    /**
     * withValue runs after withValues, so IsValid=1 and SyncStatus NOT_SYNCED override any
     * same-named entries from the object.
     */
    public ContentProviderOperation buildContentProviderOperation(SyncableObject ldbContactModel) {
        setAppContact(ldbContactModel);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
                uriBuilder.getInsertOrUpdateUri(true));
        builder.withValues(values);
        builder.withValue("IsValid", 1);
        builder.withValue("SyncStatus", SyncStatus.NOT_SYNCED.getValue());
        return builder.build();
    }

    public ContentProviderOperation buildContentProviderOperationToInsert(SyncableObject ldbContactModel) {
        setAppContact(ldbContactModel);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
                uriBuilder.getInsertContactUri(false));
        builder.withValues(values);
        // The object's default values are added last and win over its own values on any shared
        // key.
        builder.withValues(ldbContactModel.getDefaultContentValues());
        return builder.build();
    }

    /**
     * The selection is rebuilt from the cache's unique columns and the object's values, and any
     * earlier filters are overwritten. Example: unique [email] with email="a@b" gives " email =
     * 'a@b'" and null args. getSelectionCriteria never returns null, so the check below always
     * passes, with "" when no unique column has a value. The row is marked IsValid=1, NOT_SYNCED
     * and MODIFIED.
     */
    public ContentProviderOperation buildContentProviderOperationToUpdate(CreatorSyncableObject cProvider,
                                                                          SyncableObject syncableObject) {
        setAppContact(syncableObject);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(
                uriBuilder.getBaseUri());

        List<String> columnnames = SyncableObjectCache.getInstance(cProvider).getUniqueColumns();
        selection = new GenericQueryBuilder().getSelectionCriteria(columnnames, values);

        if (getSelection() != null) {
            builder.withSelection(getSelection(), getSelectionArgs());
        }
        builder.withValues(values);
        builder.withValue("IsValid", 1);
        builder.withValue("SyncStatus", SyncStatus.NOT_SYNCED.getValue());
        builder.withValue("ChangeStatus",
                ObjectChangeStatus.MODIFIED.getValue());
        return builder.build();
    }

    /**
     * Same selection as the update above, but SyncStatus and ChangeStatus are left as the object
     * supplies them.
     */
    public ContentProviderOperation buildContentProviderOperationToSimpleUpdate(CreatorSyncableObject cProvider,
                                                                                SyncableObject syncableObject) {
        setAppContact(syncableObject);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(
                uriBuilder.getBaseUri());

        List<String> columnnames = SyncableObjectCache.getInstance(cProvider).getUniqueColumns();
        selection = new GenericQueryBuilder().getSelectionCriteria(columnnames, values);

        if (getSelection() != null) {
            builder.withSelection(getSelection(), getSelectionArgs());
        }
        builder.withValues(values);
        builder.withValue("IsValid", 1);
        return builder.build();
    }

    /**
     * The selection is not rebuilt here: the row is chosen by whatever selection this instance
     * already holds, and it is kept but marked DELETED and NOT_SYNCED.
     */
    public ContentProviderOperation buildContentProviderOperationToSoftDelete(SyncableObject syncableObject) {
        setAppContact(syncableObject);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(
                uriBuilder.getBaseUri());
        if (getSelection() != null) {
            builder.withSelection(getSelection(), getSelectionArgs());
        }
        builder.withValues(values);
        builder.withValue("IsValid", 1);
        builder.withValue("SyncStatus", SyncStatus.NOT_SYNCED.getValue());
        builder.withValue("ChangeStatus", ObjectChangeStatus.DELETED.getValue());
        return builder.build();
    }

    /**
     * Merges with putAll instead of replacing, so entries already in values, including those from
     * earlier calls on this instance, stay unless the object overwrites them.
     */
    public ContentProviderOperation buildContentProviderOperation(SyncDelta syncDelta) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
                uriBuilder.getServerSyncUpdateOrInsertUri(false));
        SyncableObject ldbContactModel = syncDelta.getSyncContact();
        values.putAll(ldbContactModel.getContentValues());
        switch (syncDelta.getAction()){
            // NO_CHANGE and UPSERT both store NOT_CHANGED; actions not listed here leave
            // ChangeStatus as the object gave it.
            case NO_CHANGE:
            case UPSERT:
                values.put("ChangeStatus", ObjectChangeStatus.NOT_CHANGED.getValue());
                break;
            case DELETED:
                values.put("ChangeStatus", ObjectChangeStatus.DELETED.getValue());
                break;
        }
        // SYNCED is only a default; a SyncStatus already in values is kept.
        if(!values.containsKey("SyncStatus")){
            values.put("SyncStatus", SyncStatus.SYNCED.getValue());
        }
        builder.withValues(values);
        return builder.build();
    }

    /**
     * Moves the listed rows from NOT_SYNCED to QUEUED and tags them with batch_id, returning the
     * updated row count. Uses its own local values and selection, so instance state is untouched.
     * Example: ids 4 and 7 give "_id IN (4, 7)"; an empty list leaves contactIds null, so it reads
     * IN (null) and matches no row.
     */
    public int updateChangesToQueued(List<SyncableObject> list, ContentProviderClient client,
                                     String batch_id) throws RemoteException {
        ContentValues values = new ContentValues();
        values.put("SyncStatus", SyncStatus.QUEUED.getValue());
        values.put("BatchId", batch_id);

        String contactIds = null;
        for (SyncableObject contact : list) {
            if (contactIds == null) {
                contactIds = String.valueOf(contact.getId());
            } else {
                contactIds += ", " + contact.getId();
            }
        }

        String selection = "SyncStatus" + " LIKE '" +
                SyncStatus.NOT_SYNCED.getValue() + "'";
        selection += " AND " + "_id" + " IN (" + contactIds + ")";
        return client.update(getUri(context), values, selection, null);
    }

    public SyncableObjectQueryBuilder newInsert() {
        setQueryType(QueryType.INSERT);
        return this;
    }

    public SyncableObjectQueryBuilder newUpdate() {
        setQueryType(QueryType.UPDATE);
        return this;
    }

    /**
     * Stored in values, which a later operation builder call replaces.
     */
    public SyncableObjectQueryBuilder setSyncStatus(SyncStatus syncStatus) {
        values.put("SyncStatus", syncStatus.getValue());
        return this;
    }

    public SyncableObjectQueryBuilder setChangeStatus(ObjectChangeStatus changeStatus) {
        values.put("ChangeStatus", changeStatus.getValue());
        return this;
    }

    /**
     * Example: statuses A and B with shouldMatch true give "(SyncStatus LIKE 'A' OR SyncStatus
     * LIKE 'B')"; with false they give NOT LIKE joined by AND. The parentheses keep the OR from
     * binding with earlier conditions, which are joined by AND. An empty list leaves selection
     * unchanged.
     */
    public SyncableObjectQueryBuilder filterWithSyncStatus(List<SyncStatus> syncStatuses, boolean shouldMatch) {
        String statusFilter = null;
        for (SyncStatus syncStatus : syncStatuses) {
            String statusFilterFragment = "";
            if (statusFilter != null) {
                statusFilterFragment += statusFilter + ((shouldMatch) ? " OR " : " AND ");
            }
            statusFilterFragment += "SyncStatus" + ((shouldMatch) ? " LIKE " : " NOT LIKE ")
                    + "'" + syncStatus.getValue() + "'";
            statusFilter = statusFilterFragment;
        }
        if (statusFilter != null) {
            selection = (selection != null ? selection + " AND " : "")
                    + "(" + statusFilter + ")";
        }
        return this;
    }

    /**
     * No parentheses are added, and with shouldMatch true each status is joined by OR onto the
     * whole existing selection. Example: prior "X" with A and B gives "X OR ChangeStatus LIKE 'A'
     * OR ChangeStatus LIKE 'B'".
     */
    public SyncableObjectQueryBuilder filterWithStatus(List<ObjectChangeStatus> filterNotStatuses,
                                                       boolean shouldMatch) {
        for (ObjectChangeStatus status : filterNotStatuses) {
            selection = ((selection == null) ? "" : selection + ((shouldMatch) ? " OR " :
                    " AND "))
                    + "ChangeStatus" + ((shouldMatch) ? " LIKE " :
                    " NOT LIKE ") + "'"
                    + status.getValue() + "'";
        }
        return this;
    }

    public SyncableObjectQueryBuilder setProjection(String[] projection) {
        this.projection = projection;
        return this;
    }

    /**
     * Always joined with AND, with the value written into the SQL rather than bound.
     */
    public SyncableObjectQueryBuilder whereChangeStatus(ObjectChangeStatus status, boolean shouldMatch) {
        selection = ((selection == null) ? "" : selection + " AND ")
                + "ChangeStatus" + ((shouldMatch) ? " LIKE " :
                " NOT LIKE ") + "'"
                + status.getValue() + "'";
        return this;
    }

    /**
     * Uses a ? placeholder bound from selectionArgs; the selection and the arg are appended
     * together, so placeholders and args stay in the same order.
     */
    public SyncableObjectQueryBuilder whereSyncStatus(String status) {
        selection = ((selection == null) ? "" : selection + " AND ") + " "
                + "SyncStatus" + " LIKE ?";
        selectionArgs.add(status);
        return this;
    }

    public SyncableObjectQueryBuilder whereBatchId(String batchId) {
        selection = ((selection == null) ? "" : selection + " AND ")
                + "BatchId" + " LIKE ?";
        selectionArgs.add(batchId);
        return this;
    }

    /**
     * order is passed as it stands and is null unless set elsewhere.
     */
    public Cursor query() throws RemoteException {

        return context.getContentResolver().query(getUri(context), getProjection(),
                getSelection(), getSelectionArgs(), getOrder());
    }

    /**
     * Same filters, but through the given client and with no sort order.
     */
    public Cursor query(ContentProviderClient client) throws RemoteException {
        return client.query(getUri(context), getProjection(), getSelection(), getSelectionArgs(),
                null);
    }

    /**
     * Writes the values built up on this instance to every row that matches the current selection.
     */
    public int update() {
        return context.getContentResolver().update(getUri(context), values, getSelection(), getSelectionArgs());
    }

    public String getSelection() {
        return selection;
    }

    /**
     * Returns null instead of an empty array when no placeholder args were added.
     */
    public String[] getSelectionArgs() {
        if (selectionArgs.size() == 0) {
            return null;
        }
        return selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    public String getOrder() {
        return order;
    }

    public String[] getProjection() {
        return projection != null ? projection : null;
    }

    public enum Joiner {
        AND, OR, NOT
    }

    public Uri getUri(Context context) {
        return uri != null ? uri : uriBuilder.getBaseUri();
    }

    public String[] getCountProjection() {
        return new String[]{"Count(*)"};
    }

    /**
     * Asks the provider for Count(*) under the current filters; returns 0 when the cursor is null
     * or empty, and always closes a non-null cursor.
     */
    public long getCount() {
        Cursor cursor = context.getContentResolver().query(getUri(context), getCountProjection(),
                getSelection(), getSelectionArgs(), null);
        long result = 0;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getLong(0);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Removes the matching rows outright, unlike buildContentProviderOperationToSoftDelete, which
     * only marks them DELETED.
     */
    public int delete() {
        return context.getContentResolver().delete(getUri(context), getSelection(),
                getSelectionArgs());
    }
}
