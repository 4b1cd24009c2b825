/*
 * Deletes cached product rows from the local database on startup, picking one of four cleanup
 * paths. The constructor gets the database helper and the two product DAOs. cleanUpDbs chooses a
 * branch from the clearAllRecent flag and then the config flags, queues deletion callables in
 * cleanupTasks, and runs every queued callable inside one ORMLite transaction on the helper's
 * connection source. Some branches also act at once, outside that transaction: they reset the
 * saved recently-viewed list, delete the multi-widget screen table or clear the multi-widget DB.
 * clearAllDao is a separate full wipe that also removes wishlist pids.
 */
package com.flipkart.shopsy.splash;

import android.content.Context;

import database.DatabaseManager;
import app.crash.CrashLogger;
import app.log.Logger2;
import app.wishlist.WishlistHelper;

import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.db.DatabaseHelper;
import com.flipkart.shopsy.db.FlipkartProductInfoDao;
import com.flipkart.shopsy.db.FlipkartProductVinfoDao;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor;
import com.flipkart.shopsy.utils.RecentlyViewUtils;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class DbCleaner {

    private Context context;
    private DatabaseHelper dbHelper;
    private boolean clearAllRecent;
    FlipkartProductInfoDao productInfoDao;
    FlipkartProductVinfoDao productVinfoDao;
    /**
     * Deletion steps added by cleanUpDbs; they run in insertion order inside a single transaction.
     */
    List<Callable<Void>> cleanupTasks;

    public DbCleaner(Context context, boolean clearAllRecent) {
        this.context = context;
        this.clearAllRecent = clearAllRecent;
        dbHelper = DatabaseManager.getHelper(context);
        productInfoDao = new FlipkartProductInfoDao(this.context);
        productVinfoDao = new FlipkartProductVinfoDao(this.context);
        this.clearAllRecent = clearAllRecent;
        cleanupTasks = new ArrayList<>();
    }

    /**
     * Keeps only product rows for up to 100 recent wishlist pids. The saved recently-viewed list
     * is reset first, so those pids are not kept. The multi-widget screen table is deleted
     * immediately, not in the queued task.
     */
    private void scheduleRecentPidCleanup(){
        AppPreferences.instance().edit().saveRecentlyViewItems("").apply(); // resetting recent view items
        //Recently view + wishlist
        final List<String> pids = WishlistHelper.getRecentNPids(100, context); // getting pids for wishlist
        cleanupTasks.add(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                productInfoDao.deleteRawFkProductInfoNotInArgPids(pids); // deleting records other than given pids
                productVinfoDao.deleteRawFlipkartProductInfoNotInArgumentPids(pids);
                return null;
            }
        });
        if (context!=null) {
            // Serialises this delete with any other code that synchronises on
            // BaseDataProcessor.class.
            synchronized(BaseDataProcessor.class) // delete entries from the multi-widget screen table
            {
                try
                {
                    context.getContentResolver().delete(MultiWidgetContract.MultiWidgetScreenTable.deleteTable(), null, null);
                }catch(Exception e)
                {
                    // A failed delete is only logged, so the queued product cleanup still runs.
                    CrashLogger.logException(e);
                }
            }
        }
    }

    public void cleanUpDbs() {
        // adding simple callables to list - cleanupTasks
        // we can now decide which table to clear based on conditions
        // added callables will be run in transaction.
        Logger2.debug("---ab--- "+ FlipkartApplication.getConfigManager().isClearProductInfoDb()+" clear product db info");
        // At most one branch runs, and clearAllRecent takes priority over both config flags.
        if (clearAllRecent) {
            scheduleRecentPidCleanup();
        } else if (FlipkartApplication.getConfigManager().isClearProductInfoDb()) {
            AppPreferences.instance().edit().saveRecentlyViewItems("").apply();
            cleanupTasks.add(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    productInfoDao.deleteAllRawDelete();
                    productVinfoDao.deleteAllRawDelete();
                    return null;
                }
            });
        } else if (FlipkartApplication.getConfigManager().isClearLayoutsDB()) {
            // This branch queues no task, so the transaction below runs an empty loop.
            FlipkartApplication.clearMultiWidgetDB(false);
        } else {
            //Recently view + wishlist
            List<String> pids = RecentlyViewUtils.getRecentlyViewItems(-1); // getting pids of recently viewed elements
            pids.addAll(WishlistHelper.getRecentNPids(100, context)); // getting pids for wishlist
            // The case-insensitive TreeSet drops pids that differ only by case and sorts the rest,
            // keeping the first spelling added. For example, "abc", "ABC", "xyz" gives ["abc",
            // "xyz"].
            final Set<String> stringSet = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
            stringSet.addAll(pids); // Add all strings in the set.
            final List<String> newSortedList = new ArrayList<>(stringSet);
            cleanupTasks.add(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    productInfoDao.deleteRawFkProductInfoNotInArgPids(newSortedList); // deleting records other than given pids
                    productVinfoDao.deleteRawFlipkartProductInfoNotInArgumentPids(newSortedList);

                    return null;
                }
            });
        }

        try {
            // All queued deletions share one transaction, so an exception from any of them rolls
            // back all of them. callInTransaction rethrows the failure as SQLException.
            TransactionManager.callInTransaction(dbHelper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (int i = 0; i < cleanupTasks.size(); i++) { // running callables one by one from task list
                        cleanupTasks.get(i).call();
                    }
                    return null;
                }
            });

        } catch (SQLException e) {
            // Only SQLException is caught here; the failure is logged and startup continues.
            Logger2.error("DaoCleanup", e.getMessage());
        }
    }

    /**
     * Wipes everything regardless of flags: wishlist pids, the saved recent items and the
     * multi-widget DB, then both product tables. Only the two product deletes are transactional;
     * the earlier steps stay done if the transaction fails.
     */
    public void clearAllDao() {
        try {
            WishlistHelper.deleteAllWishlistPidOnly(context);
            // Also resetting saved recently viewed items.
            AppPreferences.instance().edit().saveRecentlyViewItems("").apply();
            FlipkartApplication.clearMultiWidgetDB(false);
            TransactionManager.callInTransaction(dbHelper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    productVinfoDao.deleteAllRawDelete();
                    productInfoDao.deleteAllRawDelete();
                    return null;
                }
            });

        } catch (SQLException e) {
            Logger2.error("DaoCleanup", e.getMessage());
        }
    }
}
