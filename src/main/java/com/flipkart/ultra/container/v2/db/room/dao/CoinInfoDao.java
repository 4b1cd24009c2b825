/*
 * Declares data access for coin info rows per client id: a LiveData lookup, insert, update and
 * delete of an entity, and a boolean validity check for a client at a timestamp.
 */
package com.flipkart.ultra.container.v2.db.room.dao;

import android.database.sqlite.SQLiteDatabaseCorruptException;

import androidx.lifecycle.LiveData;

import com.flipkart.ultra.container.v2.db.room.entity.UltraCoinInfoEntity;

public interface CoinInfoDao {

    LiveData<UltraCoinInfoEntity> getAllCoinInfos(String clientId);

    void insert(UltraCoinInfoEntity coinInfoEntity) throws SQLiteDatabaseCorruptException;

    void update(UltraCoinInfoEntity coinInfoEntity) throws SQLiteDatabaseCorruptException;

    void delete(UltraCoinInfoEntity coinInfoEntity) throws SQLiteDatabaseCorruptException;

    boolean hasValidInfo(String clientId, long timestamp);

}
