/*
 * Keeps one metadata holder per syncable class, stored by class name in a static concurrent map
 * and created lazily on the first request. Creation runs the field reflection once. Every getter
 * afterwards only reads from that prepared ReflectionFieldUtils, so later lookups cost a single
 * map access.
 */
package com.flipkart.accountManager.cache;

import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.util.ReflectionFieldUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches the reflection metadata (table name, columns, field lists) of a class
 * implementing syncableObject, one instance per class.
 */
public class SyncableObjectCache {
    private ReflectionFieldUtils reflectionUtils;
    /**
     * Static, so entries live for the whole process; nothing in this class removes them.
     */
    private static ConcurrentHashMap<String, SyncableObjectCache> syncableObjectCacheMap = new ConcurrentHashMap<String, SyncableObjectCache>();
    private static final Object lock = new Object();

    public static SyncableObjectCache getInstance(CreatorSyncableObject creatorSyncableObject) {
        return getInstance(creatorSyncableObject.getSyncableObjectClass());
    }

    public static SyncableObjectCache getInstance(Class<?> syncableObjectClass) {
        // The unlocked check lets cache hits skip the lock. The second check inside the lock stops
        // two threads that both missed from building two instances.
        if (!syncableObjectCacheMap.containsKey(syncableObjectClass.getName())) {
            synchronized (lock) {
                if (!syncableObjectCacheMap.containsKey(syncableObjectClass.getName())) {
                    SyncableObjectCache syncableObjectCache = new SyncableObjectCache();
                    syncableObjectCache.initialize(syncableObjectClass);
                    // The instance is put into the map only after initialize has finished, so a
                    // reader that finds the key never sees unprepared fields.
                    syncableObjectCacheMap.put(syncableObjectClass.getName(), syncableObjectCache);
                }
            }
        }

        return syncableObjectCacheMap.get(syncableObjectClass.getName());
    }

    private void initialize(Class<?> syncableObjectClass) {
        prepareObject(syncableObjectClass);
    }

    private void prepareObject(Class<?> objectClass) {
        // The null guard makes preparation happen at most once per instance.
        if (reflectionUtils == null) {
            reflectionUtils = new ReflectionFieldUtils();
            reflectionUtils.prepareFields(objectClass);
        }
    }

    public Field getField(String columnName) {
        return reflectionUtils.getField(columnName);
    }

    public List<String> getHashColumns() {
        return reflectionUtils.getHashColumns();
    }

    public List<String> getImportantFields() {
        return reflectionUtils.getImportantFields();
    }

    public String[] getProjection() {
        // The array follows the iteration order of the column set, so callers should not rely on a
        // fixed position for any column.
        Set<String> columns = reflectionUtils.getColumns();
        String[] arr = new String[columns.size()];
        columns.toArray(arr);
        return arr;
    }

    public ReflectionFieldUtils getReflectionUtils() {
        return reflectionUtils;
    }

    public List<String> getRequiredFields() {
        return reflectionUtils.getRequiredFields();
    }

    public String getTableName() {
        return reflectionUtils.getTableName();
    }

    public List<String> getUniqueColumns() {
        return reflectionUtils.getUniqueFields();
    }
}
