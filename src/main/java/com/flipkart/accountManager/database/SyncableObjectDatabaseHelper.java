/*
 * Reads and writes the table of one syncable object. It uses either its own open helper with
 * write-ahead logging or the database of a supplied StorageProvider. Most methods are thin
 * wrappers that fix the table name. autoUpdate builds a raw UPDATE that overwrites the given
 * columns, marks rows whose important values changed as modified and not synced, and reports the
 * affected row count. The caller drives transactions through begin, mark-successful and end calls
 * on the same writable database.
 */
package com.flipkart.accountManager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.flipkart.accountManager.builder.GenericQueryBuilder;
import com.flipkart.accountManager.cache.SyncableObjectCache;
import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.contract.SyncContract;
import com.flipkart.accountManager.model.ObjectChangeStatus;
import com.flipkart.accountManager.model.SyncStatus;
import com.flipkart.accountManager.provider.StorageProvider;
import com.flipkart.accountManager.util.ReflectionClassUtils;
import com.flipkart.accountManager.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.flipkart.accountManager.contract.SyncContract.COLUMN_CHANGE_STATUS;
import static com.flipkart.accountManager.contract.SyncContract.COLUMN_IS_VALID;
import static com.flipkart.accountManager.contract.SyncContract.COLUMN_SYNC_STATUS;

/**
 * Database access for the table of a syncable object.
 */
public class SyncableObjectDatabaseHelper {
    private static final String TAG = SyncableObjectDatabaseHelper.class.getCanonicalName();

    private String tableName;
    private GenericQueryBuilder genericQueryBuilder;
    private CreatorSyncableObject creatorSyncableObject;
    private StorageProvider storageProvider;
    /**
     * Set only by the Context constructor; when it is null, database access goes to
     * storageProvider instead.
     */
    private DatabaseSqliteOpenHelper databaseSqliteOpenHelper;

    public SyncableObjectDatabaseHelper(Context context, CreatorSyncableObject creatorSyncableObject) {
        databaseSqliteOpenHelper = new DatabaseSqliteOpenHelper(context, creatorSyncableObject);

        // setWriteAheadLoggingEnabled exists from API 16; write-ahead logging lets reads proceed
        // while a write is open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            databaseSqliteOpenHelper.setWriteAheadLoggingEnabled(true);
        }

        init(creatorSyncableObject);
    }

    public SyncableObjectDatabaseHelper(StorageProvider storageProvider, CreatorSyncableObject creatorSyncableObject) {
        this.storageProvider = storageProvider;
        init(creatorSyncableObject);
    }

    /**
     * Leaves creatorSyncableObject null, so autoUpdate, which reads the class metadata, needs one
     * of the other constructors.
     */
    public SyncableObjectDatabaseHelper(StorageProvider storageProvider, String tableName) {
        this.storageProvider = storageProvider;
        this.tableName = tableName;
        this.genericQueryBuilder = new GenericQueryBuilder();
    }

    /**
     * The transaction is marked successful only after the count is read, and finally ends it even
     * if reading throws.
     */
    private int getCurrentChanges() {
        // Inside a transaction the query runs on the primary connection, which ran the write.
        SQLiteDatabase database = this.getWritableDatabase();
        database.beginTransactionNonExclusive();
        try {
            Cursor currentChangesCursor = database.rawQuery(SyncContract.QUERY_CURRENT_CHANGES, null);
            currentChangesCursor.moveToFirst();
            int changes = currentChangesCursor.getInt(0);
            currentChangesCursor.close();
            database.setTransactionSuccessful();
            return changes;
        } finally {
            database.endTransaction();
        }
    }

    private SQLiteDatabase getReadableDatabase() {
        if (databaseSqliteOpenHelper != null) {
            return databaseSqliteOpenHelper.getReadableDatabase();
        } else {
            return storageProvider.getReadableDatabase();
        }
    }

    private void init(CreatorSyncableObject creatorSyncableObject) {
        this.creatorSyncableObject = creatorSyncableObject;
        this.tableName = ReflectionClassUtils.getTableName(creatorSyncableObject.getSyncableObjectClass());
        this.genericQueryBuilder = new GenericQueryBuilder();
    }

    /**
     * Throws IllegalArgumentException if a required field is missing from contentValues or if any
     * key is not a table column.
     */
    public int autoUpdate(ContentValues contentValues) {
        List<String> uniqueColumns = SyncableObjectCache.getInstance(creatorSyncableObject).getUniqueColumns();
        List<String> requiredFields = new ArrayList<String>(SyncableObjectCache.getInstance(creatorSyncableObject).getRequiredFields());
        List<String> importantColumns = SyncableObjectCache.getInstance(creatorSyncableObject).getImportantFields();

        for (String key : requiredFields) {
            if (!contentValues.containsKey(key)) {
                throw new IllegalArgumentException(key + " is required for auto update");
            }
        }

        String importantColumnsNotEqualCondition = "";
        List<String> importantColumnArgs = new ArrayList<String>();

        // Each supplied important column adds one NOT LIKE test joined by OR; with Phone and Email
        // both supplied this gives Phone NOT LIKE ? OR Email NOT LIKE ?, with their new values as
        // arguments.
        for (String column : importantColumns) {
            if (contentValues.containsKey(column)) {
                importantColumnsNotEqualCondition += importantColumnsNotEqualCondition.equals("") ?
                        "" : " OR ";
                importantColumnsNotEqualCondition += column + " NOT LIKE ?";
                importantColumnArgs.add(contentValues.getAsString(column));
            }
        }

        if (importantColumnsNotEqualCondition.equals("")) {
            // With no important column supplied, CASE WHEN 0 is never true, so ChangeStatus and
            // SyncStatus keep their stored values.
            importantColumnsNotEqualCondition = "0";
        }

        Set<String> tableColumns = new HashSet<String>(Arrays.asList(SyncableObjectCache.getInstance(creatorSyncableObject).getProjection()));
        // The status columns are left out of the SET list because the statement assigns them
        // itself further down.
        List<String> notRequiredColumns = Arrays.asList(new String[]{COLUMN_CHANGE_STATUS, COLUMN_IS_VALID, COLUMN_SYNC_STATUS});
        String updateQueryWhereBlock = "";
        List<String> updateArgs = new ArrayList<String>();

        Set<String> columns = contentValues.keySet();
        for (String column : columns) {
            // Keys with a null or empty name are skipped rather than rejected.
            if (!Utils.isNullOrEmpty(column)) {
                if (!notRequiredColumns.contains(column)) {
                    if (!tableColumns.contains(column)) {
                        throw new IllegalArgumentException(column + " is not a column of " + tableName);
                    }
                    // updateQueryWhereBlock holds the SET list here, for example Name = ?,Phone =
                    // ?, with each placeholder matched by an argument in the same order.
                    updateQueryWhereBlock += updateQueryWhereBlock.equals("") ? "" : ",";
                    updateQueryWhereBlock += column + " = ?";
                    updateArgs.add(contentValues.getAsString(column));
                }
            }
        }
        // The important-column arguments go in twice because the condition appears twice, first in
        // the ChangeStatus CASE and then in the SyncStatus CASE, and those placeholders bind in
        // that order after the SET values.
        updateArgs.addAll(importantColumnArgs);
        updateArgs.addAll(importantColumnArgs);

        // Rows whose important columns change are marked as modified and not synced
        updateQueryWhereBlock += updateQueryWhereBlock.equals("") ? "" : ", ";
        updateQueryWhereBlock += COLUMN_IS_VALID + " = 1, ";
        updateQueryWhereBlock += updateQueryWhereBlock.equals("") ? "" : "";
        // A row whose important values changed becomes MODIFIED, except that a row still marked
        // INSERTED stays INSERTED.
        updateQueryWhereBlock += COLUMN_CHANGE_STATUS + " = CASE WHEN " + importantColumnsNotEqualCondition + " AND " + COLUMN_CHANGE_STATUS + " NOT LIKE '" +
                ObjectChangeStatus.INSERTED.getValue() + "' THEN '" +
                ObjectChangeStatus.MODIFIED.getValue() + "' ELSE " + COLUMN_CHANGE_STATUS + " END, ";
        // The row filter is built from the unique columns and their values in contentValues.
        updateQueryWhereBlock += COLUMN_SYNC_STATUS + " = CASE WHEN " + importantColumnsNotEqualCondition + " THEN '" + SyncStatus.NOT_SYNCED.getValue() + "' ELSE " +
                COLUMN_SYNC_STATUS + " END WHERE" +
                genericQueryBuilder.getSelectionCriteria(uniqueColumns, contentValues);

        // A raw statement is used because the CASE expressions must read each row's current
        // values, which ContentValues cannot express.
        Cursor cursor = this.getWritableDatabase().rawQuery(new StringBuilder().append("UPDATE ").append(tableName).append(" SET ")
                .append(updateQueryWhereBlock).toString(), updateArgs.toArray(new String[updateArgs.size()]));

        // rawQuery runs its statement only when the cursor is stepped, so this move is what
        // actually executes the UPDATE.
        cursor.moveToFirst();
        cursor.close();

        // Must follow the UPDATE with no other write in between, since changes() reports only the
        // latest statement.
        return getCurrentChanges();
    }

    /**
     * Opens an IMMEDIATE transaction; pair it with setSuccessfulTransaction and endTransaction, or
     * the work is rolled back.
     */
    public void beginTransaction() {
        this.getWritableDatabase().beginTransactionNonExclusive();
    }

    public int delete(String whereClause, String[] whereArgs) {
        return this.getWritableDatabase().delete(tableName, whereClause, whereArgs);
    }

    public void endTransaction() {
        // The transaction has to be marked successful separately using setSuccessfulTransaction()
        this.getWritableDatabase().endTransaction();
    }

    public SQLiteDatabase getWritableDatabase() {
        if (databaseSqliteOpenHelper != null) {
            return databaseSqliteOpenHelper.getWritableDatabase();
        } else {
            return storageProvider.getWritableDatabase();
        }
    }

    /**
     * Without the flag, insertOrThrow raises SQLiteConstraintException on a constraint violation;
     * with it, the insert uses conflict-ignore, so a clashing row is skipped and the existing row
     * stays.
     */
    public long insert(ContentValues contentValues, boolean replaceIfAlreadyPresent) throws SQLiteConstraintException {
        long rowId;
        if (replaceIfAlreadyPresent) {
            rowId = this.getWritableDatabase().insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
           rowId = this.getWritableDatabase().insertOrThrow(tableName, null, contentValues);
        }

        return rowId;
    }

    /**
     * With conflict-replace, SQLite deletes any row that clashes on a unique key before inserting
     * the new one.
     */
    public long insertOrReplace(ContentValues contentValues) {
        return this.getWritableDatabase().insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return this.getReadableDatabase().query(tableName, projection, selection, selectionArgs, null, null, sortOrder, null);
    }

    public void setSuccessfulTransaction() {
        this.getWritableDatabase().setTransactionSuccessful();
    }

    /**
     * With replaceOnConflict, rows that would break a uniqueness constraint are deleted so the
     * update can go ahead; otherwise such an update fails.
     */
    public int update(ContentValues contentValues, String selection, String[] selectionArgs, boolean replaceOnConflict) {
        if (replaceOnConflict) {
            return this.getWritableDatabase().updateWithOnConflict(tableName, contentValues, selection, selectionArgs,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            return this.getWritableDatabase().update(tableName, contentValues, selection, selectionArgs);
        }
    }
}
