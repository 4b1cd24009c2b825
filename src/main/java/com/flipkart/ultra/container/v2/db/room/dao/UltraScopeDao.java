/*
 * Declares the scope-record operations keyed by client id: writing and updating records, reading
 * them directly or as LiveData, checking validity at a given time, and looking up expiry.
 */
package com.flipkart.ultra.container.v2.db.room.dao;

import android.database.sqlite.SQLiteDatabaseCorruptException;

import androidx.lifecycle.LiveData;

import com.flipkart.ultra.container.v2.db.room.entity.UltraScopeEntity;

public interface UltraScopeDao {

    void insert(UltraScopeEntity ultraScopeEntity) throws SQLiteDatabaseCorruptException;

    void update(UltraScopeEntity ultraScopeEntity) throws SQLiteDatabaseCorruptException;

    LiveData<UltraScopeEntity> getScopesLiveData(String clientId);

    UltraScopeEntity getScopes(String clientId);

    boolean hasValidScopes(String clientId, long currentTime);

    long getExpiryTime(String clientId);

}
