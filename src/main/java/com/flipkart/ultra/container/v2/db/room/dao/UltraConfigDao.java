/*
 * Declares data access for config entities per client id: a LiveData lookup, plus insert, update
 * and delete, which declare SQLiteDatabaseCorruptException, and a validity check against a
 * timestamp.
 */
package com.flipkart.ultra.container.v2.db.room.dao;

import android.database.sqlite.SQLiteDatabaseCorruptException;

import androidx.lifecycle.LiveData;

import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;

public interface UltraConfigDao {

    LiveData<UltraConfigEntity> getConfig(String clientId);

    void insert(UltraConfigEntity config) throws SQLiteDatabaseCorruptException;

    void update(UltraConfigEntity config) throws SQLiteDatabaseCorruptException;

    void delete(UltraConfigEntity config) throws SQLiteDatabaseCorruptException;

    boolean hasValidConfig(String clientId, long timestamp);

}
