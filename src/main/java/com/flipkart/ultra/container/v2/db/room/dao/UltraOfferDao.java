/*
 * Declares offer data access: insert, delete and update, each declared to throw
 * SQLiteDatabaseCorruptException, plus a LiveData lookup by offer id and a boolean check taking an
 * offer id and a current time.
 */
package com.flipkart.ultra.container.v2.db.room.dao;

import android.database.sqlite.SQLiteDatabaseCorruptException;

import androidx.lifecycle.LiveData;

import com.flipkart.ultra.container.v2.db.room.entity.UltraOfferEntity;

public interface UltraOfferDao {

    void insert(UltraOfferEntity ultraOfferEntity) throws SQLiteDatabaseCorruptException;

    void delete(UltraOfferEntity ultraOfferEntity) throws SQLiteDatabaseCorruptException;

    void update(UltraOfferEntity ultraOfferEntity) throws SQLiteDatabaseCorruptException;

    LiveData<UltraOfferEntity> getOffer(String offerId);

    boolean hasValidOffer(String offerId, long currentTime);
}
