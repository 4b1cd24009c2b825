/*
 * Base type for rows that are synced with a server and stored through annotated columns. A Cursor
 * fills the fields by reflection, using helpers that SyncableObjectCache keeps for the object's
 * runtime class. getContentValues and getDefaultContentValues build the values for writes by
 * merging the base columns with those a subclass supplies. The two equality checks read columns by
 * name, using column lists from the same cache. Subclasses provide copying, their own content and
 * default values, and the isSyncable test.
 */
package com.flipkart.accountManager.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.flipkart.accountManager.annotation.Column;
import com.flipkart.accountManager.annotation.Table;
import com.flipkart.accountManager.cache.SyncableObjectCache;
import com.flipkart.accountManager.util.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * SyncableObject: All classes inheriting from the SyncableObject class are sync-able with server.
 * Each sync-able class will automatically get "_id" integer field column.
 */
@Table(includeFields = true)
public abstract class SyncableObject implements Serializable {

    /**
     * "_id" is the primary key column.
     */
    @Column(name = "_id", isPrimary = true)
    private int id;

    @Column(name = "Account")
    private String accountName;

    @Column(name = "SyncStatus")
    private SyncStatus syncStatus;

    @Column(name = "IsValid")
    private int isValid;

    @Column(name = "ChangeStatus")
    private ObjectChangeStatus changeStatus;

    @Column(name = "BatchId")
    private String batchId;

    /**
     * A null cursor leaves every field at its Java default (id 0, null statuses and strings,
     * isValid 0), so subclasses can build empty instances.
     */
    protected SyncableObject(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        // This runs before the subclass's own field initializers, so an initializer on a subclass
        // field would overwrite the value read here.
        init(cursor);
    }

    public abstract SyncableObject copy();

    /**
     * Copies the base columns into target, including the primary key. Subclass fields are handled by
     * copy().
     */
    public void copy(SyncableObject target) {
        target.setSyncStatus(getSyncStatus());
        target.setIsValid(isValid());
        target.setChangeStatus(getChangeStatus());
        target.setAccountName(getAccountName());
        target.setBatchId(getBatchId());
        // The primary key is copied too, so the target then refers to the same row.
        target.setId(getId());
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBatchId() {
        return batchId;
    }

    public ObjectChangeStatus getChangeStatus() {
        return changeStatus;
    }

    protected abstract ContentValues prepareContentValues();

    /**
     *
     * @return ContentValues object initialized for db operations
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Account is left out when null or empty, and ChangeStatus when null; SyncStatus, BatchId
        // and _id are never put here.
        if (!Utils.isNullOrEmpty(getAccountName())) {
            values.put("Account", getAccountName());
        }
        if (getChangeStatus() != null) {
            // String.valueOf gives the constant's name, which matches getValue for every
            // ObjectChangeStatus constant.
            values.put("ChangeStatus", String.valueOf(getChangeStatus()));
        }
        values.put("IsValid", isValid());
        // Merged last, so a subclass key with the same name replaces the base value.
        values.putAll(prepareContentValues());
        return values;
    }

    /**
     *
     * @return ContentValues object which holds entries for default values
     */
    public ContentValues getDefaultContentValues() {
        ContentValues values = new ContentValues();
        values.put("IsValid", 1);
        values.put("SyncStatus", SyncStatus.NOT_SYNCED.getValue());
        values.put("ChangeStatus", ObjectChangeStatus.INSERTED.getValue());
        // The subclass defaults are merged after the base ones and may replace them, and a null
        // result adds nothing.
        ContentValues contentValues = initDefaultValues();
        if(contentValues != null) {
            values.putAll(contentValues);
        }
        return values;
    }

    protected abstract ContentValues initDefaultValues();

    public int getId() {
        return id;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public void init(Cursor cursor) {
        // Field initialization goes through the reflection helper cached for the runtime class, so
        // each subclass is mapped by its own annotations.
        SyncableObjectCache
                .getInstance(getClass())
                .getReflectionUtils()
                .initializeFields(this, cursor);
    }

    public boolean isExactlyEqual(SyncableObject o) {
        // Compares the string forms of the cached hash columns; an empty column list makes the
        // result true.
        List<String> hashColumns = SyncableObjectCache.getInstance(this.getClass()).getHashColumns();

        for (String hashColumn : hashColumns) {
            String value = Utils.getColumnValue(this, hashColumn);
            String syncableObjectValue = Utils.getColumnValue(o, hashColumn);
            if (value == null && syncableObjectValue == null) {
                continue;
            }
            // A null on this side is skipped even when the other object has a value, so the test
            // is one-sided: this null against "x" counts as equal, but "x" against null returns
            // false.
            if (value == null) {
                continue;
            }
            if (!value.equals(syncableObjectValue)) {
                return false;
            }
        }
        return true;
    }

    public boolean isImportantFieldsEqual(SyncableObject syncableObject) {
        // Uses the same one-sided null rule as isExactlyEqual, but over the cached important
        // fields.
        List<String> importantFields = SyncableObjectCache.getInstance(this.getClass()).getImportantFields();
        for (String important : importantFields) {
            String value = Utils.getColumnValue(this, important);
            String syncableObjectValue = Utils.getColumnValue(syncableObject, important);
            if (value == null && syncableObjectValue == null) {
                continue;
            }
            if (value == null) {
                continue;
            }
            if (!value.equals(syncableObjectValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if the object is readily syncable.
     */
    public abstract boolean isSyncable();

    /**
     * Stored as an int; the default row values set it to 1.
     */
    public int isValid() {
        return isValid;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setChangeStatus(ObjectChangeStatus changeStatus) {
        this.changeStatus = changeStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }


    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }
}
