/*
 * Opens the SQLite file "flikart_app.db" at schema version 6 through ORMLite and hands out DAOs
 * for the product, page-layout, page-context, widget and Proteus layout tables. Android's open
 * helper calls onCreate on first open and calls onUpgrade when the stored version is lower than 6.
 * onUpgrade drops the product-info table and reruns onCreate, which attempts every table. Three
 * DAOs are cached lazily in fields, and the rest are fetched from ORMLite's getDao on each call.
 */
package com.flipkart.shopsy.db;

import database.FlipkartProductInfo;
import database.FlipkartProductVInfo;

import com.flipkart.mapi.model.wike.ProteusLayoutResponse;
import com.flipkart.shopsy.wike.database.PageContextData;
import com.flipkart.shopsy.wike.database.PageLayoutData;
import com.flipkart.shopsy.wike.database.WidgetPersistentData;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import app.log.Logger2;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private Dao<FlipkartProductInfo, String> flipkartProductInfoDao;
    private Dao<FlipkartProductVInfo, String> flipkartProductVInfoDao;
    private RuntimeExceptionDao<FlipkartProductInfo, String> flipkartProductInfoRuntimeDao = null;

    public DatabaseHelper(Context context) {
        // The 6 is the schema version; raising it makes existing installs run onUpgrade, which
        // rebuilds FlipkartProductInfo from scratch and loses its rows.
        super(context, "flikart_app.db", null, 6);
    }

    private void createTables(ConnectionSource connectionSource) {
        createTable(connectionSource, FlipkartProductInfo.class);
        createTable(connectionSource, FlipkartProductVInfo.class);
        createTable(connectionSource, ProteusLayoutResponse.class);
        createTable(connectionSource, PageLayoutData.class);
        createTable(connectionSource, PageContextData.class);
        createTable(connectionSource, WidgetPersistentData.class);
    }

    /**
     * Each table is created on its own, so an SQLException for one table, such as one that already
     * exists, is dropped and the next table is still attempted.
     */
    private void createTable(ConnectionSource connectionSource, Class tableClass) {
        try {
            TableUtils.createTable(connectionSource, tableClass);
        } catch (SQLException unused) {
        }
    }

    /**
     * Only FlipkartProductInfo is dropped, so the other tables keep their rows and columns across
     * an upgrade.
     */
    private void dropTables(ConnectionSource connectionSource) {
        dropTable(connectionSource, FlipkartProductInfo.class);
    }

    private void dropTable(ConnectionSource connectionSource, Class tableClass) {
        try {
            // The true argument makes ORMLite ignore errors from the DROP, so a missing table does
            // not abort the upgrade.
            TableUtils.dropTable(connectionSource, tableClass, true);
        } catch (SQLException unused) {
        }
    }

    @Override
    public void close() {
        super.close();
        // Clearing this cached DAO makes the next getFlipkartProductInfoDao call fetch a new one
        // from the helper.
        this.flipkartProductInfoDao = null;
    }

    public Dao<FlipkartProductInfo, String> getFlipkartProductInfoDao() throws SQLException {
        if (this.flipkartProductInfoDao == null) {
            this.flipkartProductInfoDao = getDao(FlipkartProductInfo.class);
        }
        return this.flipkartProductInfoDao;
    }

    /**
     * Serves the same table as getFlipkartProductInfoDao, but the wrapper turns SQLExceptions into
     * runtime exceptions; it is cached in its own field.
     */
    public RuntimeExceptionDao<FlipkartProductInfo, String> getFlipkartProductInfoDataDao() {
        if (this.flipkartProductInfoRuntimeDao == null) {
            this.flipkartProductInfoRuntimeDao = getRuntimeExceptionDao(FlipkartProductInfo.class);
        }
        return this.flipkartProductInfoRuntimeDao;
    }

    public Dao<FlipkartProductVInfo, String> getFlipkartProductVInfoDao() throws SQLException {
        if (this.flipkartProductVInfoDao == null) {
            this.flipkartProductVInfoDao = getDao(FlipkartProductVInfo.class);
        }
        return this.flipkartProductVInfoDao;
    }

    public Dao<PageLayoutData, String> getPageLayoutDataDao() throws SQLException {
        return getDao(PageLayoutData.class);
    }

    public Dao<PageContextData, String> getPageContextDataDao() throws SQLException {
        return getDao(PageContextData.class);
    }

    public RuntimeExceptionDao<WidgetPersistentData, String> getWidgetDataRuntimeDao() {
        return getRuntimeExceptionDao(WidgetPersistentData.class);
    }

    public RuntimeExceptionDao<ProteusLayoutResponse, String> getProteusLayoutRuntimeDao() {
        return getRuntimeExceptionDao(ProteusLayoutResponse.class);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // FlipkartProductInfo is created here with any error logged, and then createTables
            // attempts it again, where a failure is ignored without logging.
            TableUtils.createTable(connectionSource, FlipkartProductInfo.class);
        } catch (SQLException e) {
            Logger2.printStackTrace(e);
        }
        createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Dropping first lets FlipkartProductInfo be rebuilt from its current class; tables
            // that were not dropped fail creation quietly in onCreate and stay as they were.
            dropTables(connectionSource);
            onCreate(database, connectionSource);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }
}
