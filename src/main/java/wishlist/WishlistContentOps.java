/*
 * Static helpers over the wishlist table of the MultiWidgetContentProvider. Writes are built as
 * ContentProviderOperation lists and run through applyBatch, which holds the BaseDataProcessor
 * class lock. The add, delete and addInBulkWithForceRefresh operations also append an update that
 * flags the Wishlist screen for refresh. addWishList and deleteWishList hand work to task objects
 * run by AsyncRunner; each task changes the local table first, then calls the server, and its
 * callback reverses the local change on error. The read methods query the table directly and sort
 * by time, newest first.
 */
package wishlist;

import app.crash.CrashLogger;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ToastHelper;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class WishlistContentOps {

    /**
     * Posts to the main looper so that code on any thread, such as the AsyncRunner tasks, can show
     * a toast. A null context shows nothing.
     */
    static void showToastOnMain(final String stringMessage, final Context context) {
        if(context != null) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToast(context, stringMessage, false);
                }
            });
        }
    }

    /**
     * Inserts the product with the current time in seconds, then appends the refresh update. Both
     * run in one batch, and their results come back in that order, which fits the list capacity of
     * two.
     */
    public static ContentProviderResult[] add(String productId, Context context) {
        ContentValues v = new ContentValues();
        v.put("product_id", productId);
        v.put("time", ScreenUtils.getCurrentLinuxTimeInSeconds());

        final ArrayList<ContentProviderOperation> ops = new ArrayList<>(2);
        ops.add(ContentProviderOperation.newInsert(MultiWidgetContract.WishlistTable.getContentUri()).withValues(v).build());

        markForceRefresh(ops);

        return applyBatch(context, ops);
    }

    /**
     * Bulk inserts and the refresh update run in one batch. When addInBulk adds nothing, the batch
     * still holds the refresh update alone.
     */
    public static void addInBulk(List<String> pids, Context context) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        addInBulkWithForceRefresh(pids, ops);
        applyBatch(context, ops);
    }

    /**
     * Appends to the caller's list without applying it, so the caller can run these operations in
     * one batch with others; the refresh update comes after the inserts.
     */
    public static void addInBulkWithForceRefresh(List<String> pids, ArrayList<ContentProviderOperation> operations) {
        addInBulk(pids, operations);
        markForceRefresh(operations);
    }

    /**
     * Returns at once; the local insert and server call run as a WishlistAddTask through
     * AsyncRunner.runAsyncParallel. A null context does nothing.
     */
    public static void addWishList(String productId, Context context) {
        if(context != null) {
            AsyncRunner.runAsyncParallel(new WishlistAddTask(productId, context));
        }
    }

    /**
     * Holds the BaseDataProcessor class lock, so this batch never overlaps other code that locks on
     * it. On failure it logs and returns an empty array, never null.
     */
    public static ContentProviderResult[] applyBatch(Context context, ArrayList<ContentProviderOperation> ops) {
        synchronized (BaseDataProcessor.class) {
            try {
                // ContentResolver.applyBatch applies the operations in list order against this
                // provider authority.
                return context.getContentResolver().applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", ops);
            } catch (RemoteException | OperationApplicationException e) {
                Logger2.printStackTrace(e);
                CrashLogger.logException(e);
            }
        }
        return new ContentProviderResult[0];
    }

    /**
     * Decides whether the add and delete tasks also call the server.
     */
    static boolean isUserLoggedIn() {
        return FlipkartApplication.getSessionManager().isLoggedIn();
    }

    /**
     * Appends an update that sets force_refresh_data to 1 on the screen-table rows whose
     * screen_name is Wishlist.
     */
    private static void markForceRefresh(ArrayList<ContentProviderOperation> ops) {
        ContentValues v = new ContentValues();
        v.put("force_refresh_data", 1);
        ops.add(ContentProviderOperation.newUpdate(MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri("Wishlist")).withSelection("screen_name = ? ", new String[]{"Wishlist"}).withValues(v).build());
    }

    /**
     * Deletes every wishlist row, and unlike delete it appends no refresh update.
     */
    public static void cleanAll(Context context) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>(1);
        ops.add(ContentProviderOperation.newDelete(MultiWidgetContract.WishlistTable.getContentUri()).build());
        applyBatch(context, ops);
    }

    /**
     * Counts by querying every row of the table; a null context or a null cursor gives 0.
     */
    public static int count(Context context) {
        if(context != null) {
            Cursor c = context.getContentResolver().query(MultiWidgetContract.WishlistTable.contentUri, null, null, null, null);
            if(c != null) {
                int count = c.getCount();
                c.close();
                return count;
            }
        }
        return 0;
    }

    /**
     * Deletes the row at the product-id URI, then applies the refresh update in the same batch.
     */
    public static ContentProviderResult[] delete(String productId, Context context) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>(2);
        ops.add(ContentProviderOperation.newDelete(MultiWidgetContract.WishlistTable.getWishListUriWithPid(productId)).build());

        markForceRefresh(ops);

        return applyBatch(context, ops);
    }

    /**
     * Clears the wishlist rows and the Wishlist page-load widget rows in one batch; it sets no
     * refresh flag.
     */
    public static void deleteAll(Context context) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>(2);
        ops.add(ContentProviderOperation.newDelete(MultiWidgetContract.WishlistTable.getContentUri()).build());
        ops.add(ContentProviderOperation.newDelete(MultiWidgetContract.WidgetTable.getPageLoadUri("Wishlist", "wishlist_screen_type")).build());
        applyBatch(context, ops);
    }

    /**
     * Only appends the delete-all operation to the caller's list; nothing is applied here.
     */
    public static void deleteAllWishlistPidOnly(List<ContentProviderOperation> ops) {
        ops.add(ContentProviderOperation.newDelete(MultiWidgetContract.WishlistTable.getContentUri()).build());
    }

    /**
     * Mirrors addWishList but runs a WishlistDeleteTask.
     */
    public static void deleteWishList(String productId, Context context) {
        if(context != null) {
            AsyncRunner.runAsyncParallel(new WishlistDeleteTask(productId, context));
        }
    }

    /**
     * Returns product ids newest first; rows with a null product_id are skipped, and a null
     * context gives an empty list.
     */
    public static List<String> getAllPids(Context context) {
        List<String> pids = new ArrayList<>();

        if(context != null) {
            Cursor c = context.getContentResolver().query(MultiWidgetContract.WishlistTable.getContentUri(),
                    null, null, null, "time DESC ");
            // The cursor is closed here only when it held rows. An empty cursor is closed only by
            // the config-gated check below.
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                do {
                    int columnIndex = c.getColumnIndex("product_id");
                    int columnCount = c.getColumnCount();
                    if(columnCount > 0 && !c.isNull(columnIndex))
                        pids.add(c.getString(columnIndex));
                } while (c.moveToNext());
                c.close();
            }
            if(FlipkartApplication.getConfigManager() != null && FlipkartApplication.getConfigManager().enableCursorClose()
                    && !FlipkartApplication.getConfigManager().isV4DisabledForLowerAndroidVersion()) {
                // The isClosed check keeps a cursor that was already closed after the loop from
                // being closed twice.
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        }
        return pids;
    }

    /**
     * count goes straight into the sort clause, for example 5 gives "time DESC LIMIT 5" and at
     * most five ids, newest first. context must not be null here.
     */
    public static List<String> getRecentNPids(int count, Context context) {
        List<String> pids = new ArrayList<>();

        Cursor c = context.getContentResolver().query(MultiWidgetContract.WishlistTable.contentUri, null, null, null,
                "time DESC LIMIT " + count);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    pids.add(c.getString(c.getColumnIndex("product_id")));
                } while (c.moveToNext());
            }
            c.close();
        }
        return pids;
    }

    /**
     * True only when the product-id query returns exactly one row. Zero rows, several rows, a null
     * cursor or a null context all give false.
     */
    public static boolean isPresent(String productId, Context context) {
        boolean res = false;
        if(context != null) {
            Cursor c = context.getContentResolver().query(MultiWidgetContract.WishlistTable.getWishListUriWithPid(productId), null, null, null, null);
            if(c != null) {
                res = c.getCount() == 1;
                c.close();
            }
        }
        return res;
    }

    /**
     * Applies only the delete-all from the List overload, with no refresh update and no page-load
     * delete.
     */
    public static void deleteAllWishlistPidOnly(Context context) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>(1);
        WishlistContentOps.deleteAllWishlistPidOnly(ops);
        WishlistContentOps.applyBatch(context, ops);
    }

    /**
     * Null or empty input adds no operations.
     */
    public static void addInBulk(List<String> pids, List<ContentProviderOperation> ops) {
        if (!StringUtils.isNullOrEmpty(pids)) {
            // LinkedHashSet drops repeated ids but keeps first-seen order, so [a, b, a] becomes
            // [a, b].
            final LinkedHashSet<String> uniquePids = new LinkedHashSet<String>(pids);
            final long time = ScreenUtils.getCurrentLinuxTimeInSeconds();
            final Uri tableUri = MultiWidgetContract.WishlistTable.getContentUri();

            // Later entries get an earlier time so the list order is kept when sorted by time
            int idx = 0;
            for (String productId : uniquePids) {
                final ContentValues v = new ContentValues();
                v.put("product_id", productId);
                // For time T, three ids get T, T-1 and T-2, so the first id sorts first under time
                // DESC.
                v.put("time", time - idx);
                ops.add(ContentProviderOperation.newInsert(tableUri).withValues(v).build());
                idx++;
            }
        }
    }
}
