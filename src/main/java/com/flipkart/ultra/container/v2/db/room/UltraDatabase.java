/*
 * Declares a Room database stored in the file named by DATABASE_NAME, with one data access object
 * per table; a concrete subclass supplies the schema and hands out the DAO instances.
 */
package com.flipkart.ultra.container.v2.db.room;

import androidx.room.RoomDatabase;

import com.flipkart.ultra.container.v2.db.room.dao.CoinInfoDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraConfigDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraOfferDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraScopeDao;

public abstract class UltraDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "ultra-database.db";

    public abstract UltraConfigDao ultraConfigDao();

    public abstract UltraOfferDao ultraOfferDao();

    public abstract UltraScopeDao ultraScopeDao();

    public abstract CoinInfoDao coinInfoDao();
}
