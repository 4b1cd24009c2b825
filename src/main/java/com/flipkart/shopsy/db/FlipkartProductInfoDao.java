/*
 * Wraps an ORMLite Dao for product rows taken from the DatabaseManager helper; both methods build
 * a DeleteBuilder on it. If the helper throws, the exception is only logged and dao stays null, so
 * both methods then throw a NullPointerException.
 */
package com.flipkart.shopsy.db;

import database.DatabaseManager;
import database.FlipkartProductInfo;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import app.log.Logger2;

import java.sql.SQLException;
import java.util.List;

/**
 * Access to the product rows of the ORMLite product database.
 */
public class FlipkartProductInfoDao {
    private Dao<FlipkartProductInfo, String> dao;

    public FlipkartProductInfoDao(Context context) {
        try {
            this.dao = DatabaseManager.getHelper(context).getFlipkartProductInfoDao();
        } catch (SQLException e) {
            Logger2.printStackTrace(e);
        }
    }

    public void deleteRawFkProductInfoNotInArgPids(List<String> list) throws SQLException {
        DeleteBuilder<FlipkartProductInfo, String> deleteBuilder = this.dao.deleteBuilder();
        // Keeps the rows whose pid is in the list and deletes every other row.
        deleteBuilder.where().notIn("pid", list);
        deleteBuilder.delete();
    }

    public void deleteAllRawDelete() throws SQLException {
        // A delete builder with no where clause removes every row of the table.
        this.dao.deleteBuilder().delete();
    }
}
