/*
 * Wraps the ORMLite DAO for FlipkartProductVInfo rows with insert, bulk insert, lookup, update and
 * delete helpers. The DAO is fetched once at construction from the helper returned by
 * DatabaseManager.getHelper. Most methods catch SQLException, log it and return 0 or null, while
 * the two bulk delete methods pass SQLException to the caller. create uses
 * getFlipkartProductInfoById to skip rows already present, and createInBulk sends each element
 * through create inside one ORMLite batch.
 */
package com.flipkart.shopsy.db;

import database.DatabaseManager;
import database.FlipkartProductVInfo;

import android.content.Context;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.shopsy.utils.StringUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import app.log.Logger2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class FlipkartProductVinfoDao {
    private Dao<FlipkartProductVInfo, String> dao;

    public FlipkartProductVinfoDao(Context context) {
        try {
            this.dao = DatabaseManager.getHelper(context).getFlipkartProductVInfoDao();
        } catch (SQLException e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * With createOrUpdate false, the row is inserted only when the lookup finds no match by id or
     * pid, and the method returns the rows inserted; an existing match returns 0. With true,
     * ORMLite inserts or updates by id and returns the changed-line count.
     */
    public int create(final FlipkartProductVInfo flipkartProductVInfo, final boolean createOrUpdate) {
        if (flipkartProductVInfo != null) {
            if (!createOrUpdate) {
                try {
                    if (getFlipkartProductInfoById(flipkartProductVInfo.getCombinedId()) == null) {
                        return this.dao.create(flipkartProductVInfo);
                    }
                } catch (SQLException e) {
                    Logger2.printStackTrace(e);
                }
            } else {
                try {
                    return this.dao.createOrUpdate(flipkartProductVInfo).getNumLinesChanged();
                } catch (SQLException e) {
                    Logger2.printStackTrace(e);
                }
            }
        }
        return 0;
    }

    /**
     * callBatchTasks runs all the creates as one ORMLite batch instead of separate auto-committed
     * writes; the method returns 0 however many rows change.
     */
    public int createInBulk(final ArrayList<FlipkartProductVInfo> productInfos, final boolean createOrUpdate) {
        if (productInfos != null) {
            try {
                this.dao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        Iterator it = productInfos.iterator();
                        while (it.hasNext()) {
                            FlipkartProductVInfo flipkartProductVInfo = (FlipkartProductVInfo) it.next();
                            if (flipkartProductVInfo != null) {
                                // Each element still goes through create, so the
                                // lookup-before-insert rule applies to every row, and null
                                // elements are skipped just above.
                                FlipkartProductVinfoDao.this.create(flipkartProductVInfo, createOrUpdate);
                            }
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        return 0;
    }

    /**
     * Returns the number of rows deleted by id, or 0 when the delete throws.
     */
    public int delete(FlipkartProductVInfo flipkartProductVInfo) {
        try {
            return this.dao.delete(flipkartProductVInfo);
        } catch (SQLException e) {
            Logger2.printStackTrace(e);
            return 0;
        }
    }

    /**
     * The DeleteBuilder has no WHERE clause, so every row in the table is removed.
     */
    public void deleteAllRawDelete() throws SQLException {
        this.dao.deleteBuilder().delete();
    }

    /**
     * Keeps only rows whose combinedId is in combinedIds and deletes all others.
     */
    public void deleteRawFlipkartProductInfoNotInArgumentPids(List<String> combinedIds) throws SQLException {
        DeleteBuilder<FlipkartProductVInfo, String> deleteBuilder = this.dao.deleteBuilder();
        deleteBuilder.where().notIn("combinedId", combinedIds);
        deleteBuilder.delete();
    }

    /**
     * Returns null on an SQL failure, which callers can tell apart from an empty list for an empty
     * table.
     */
    public List<FlipkartProductVInfo> getAll() {
        try {
            return this.dao.queryForAll();
        } catch (SQLException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Yields one entry per non-null identifier, in input order, with null where no row matches. A
     * list that StringUtils.isNullOrEmpty reports as null or empty, or any exception, returns null
     * instead of a list.
     */
    public List<FlipkartProductVInfo> getFkProductInfoFromDb(List<ProductListingIdentifier> identifiers) {
        List<FlipkartProductVInfo> productInfos;
        if (!StringUtils.isNullOrEmpty(identifiers)) {
            try {
                productInfos = new ArrayList<>();
                for (ProductListingIdentifier productListingIdentifier : identifiers) {
                    if (productListingIdentifier != null) {
                        productInfos.add(getFlipkartProductInfoById(productListingIdentifier.combinedId));
                    }
                }
            } catch (Exception e) {
                Logger2.printStackTrace(e);
                return null;
            }
        } else {
            productInfos = null;
        }
        return productInfos;
    }

    public FlipkartProductVInfo getFlipkartProductInfoById(String key) {
        try {
            FlipkartProductVInfo productInfo = this.dao.queryForId(key);
            // queryForId matches the primary key. When that misses, the same key is tried against
            // the pid column and the first such row is returned, so a bare pid also resolves.
            return productInfo == null ? this.dao.queryBuilder().where().eq("pid", key).queryForFirst() : productInfo;
        } catch (SQLException e) {
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Matches by the object's id and returns the rows updated; it returns 0 when no row has that
     * id or the update throws.
     */
    public int update(FlipkartProductVInfo flipkartProductVInfo) {
        try {
            return this.dao.update(flipkartProductVInfo);
        } catch (SQLException e) {
            Logger2.printStackTrace(e);
            return 0;
        }
    }
}
