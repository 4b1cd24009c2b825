package app.wishlist;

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

import app.crash.CrashLogger;
import app.log.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the wishlisted product ids in the multi-widget content provider and syncs changes with the
 * server when the user is logged in.
 */
public class WishlistHelper {

    /**
     * Displays a toast message on the main thread.
     *
     * @param message The message to be displayed in the toast.
     * @param context The context from which the toast is triggered.
     */
    static void showToastOnMainThread(String message, Context context) {
        if (context != null) {
            // Posted to the main looper because callers run on background threads and network
            // callbacks; a null context shows nothing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    ToastHelper.showToast(context, message,false);
                }
            });
        }
    }

    /**
     * Inserts one id stamped with the current time in seconds and flags the Wishlist screen for
     * refresh, both in one batch. Returns an empty array if the batch fails.
     */
    public static ContentProviderResult[] add(String productId, Context context) {
        ContentValues values = new ContentValues();
        values.put("product_id", productId);
        values.put("time", Long.valueOf(ScreenUtils.getCurrentLinuxTimeInSeconds()));

        ArrayList<ContentProviderOperation> operations = new ArrayList<>(2);
        operations.add(ContentProviderOperation.newInsert(MultiWidgetContract.WishlistTable.getContentUri())
                .withValues(values).build());

        addForceRefreshOperation(operations);
        return applyBatch(context, operations);
    }

    /**
     * @param pidsToBeAdded A list of product identifier strings to be added to the wishlist.
     * @param context       The context used to access the content resolver.
     */
    public static void addInBulk(List<String> pidsToBeAdded, Context context) {
        // Runs on the calling thread; the batch holds the distinct inserts followed by one refresh
        // update.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        addInBulkWithForceRefresh(pidsToBeAdded, operations);
        applyBatch(context, operations);
    }

    public static void addInBulkWithForceRefresh(List<String> pids, ArrayList<ContentProviderOperation> list) {
        addInBulk(pids, list);
        addForceRefreshOperation(list);
    }

    /**
     * A null context is ignored; otherwise the local insert and the server call run off the
     * calling thread.
     */
    public static void addWishList(String productId, Context context) {
        if (context != null) {
            AsyncRunner.runAsyncParallel(new AddWishlistTask(productId, context));
        }
    }

    /**
     * Applies the operations to the multi-widget content provider; returns an empty array on failure.
     */
    public static ContentProviderResult[] applyBatch(Context context, ArrayList<ContentProviderOperation> list) {
        // Stays empty when the provider throws, so callers must not expect one result per
        // operation.
        ContentProviderResult[] results = new ContentProviderResult[0];
        // Locking on BaseDataProcessor.class serialises these batches with any other code that
        // locks the same class.
        synchronized (BaseDataProcessor.class) {
            try {
                // This authority must match the one the multi-widget provider is registered under,
                // or every batch fails.
                results = context.getContentResolver().applyBatch(
                        "com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", list);
            } catch (RemoteException e) {
                Logger2.printStackTrace(e);
                CrashLogger.logException(e);
            } catch (OperationApplicationException e) {
                Logger2.printStackTrace(e);
                CrashLogger.logException(e);
            }
        }
        return results;
    }

    /**
     * Checks if the user is currently logged in.
     *
     * @return True if the user is logged in; false otherwise.
     */
    static boolean isLoggedIn2() {
        return FlipkartApplication.getSessionManager().isLoggedIn();
    }

    /**
     * Marks the wishlist screen data for a forced refresh.
     */
    private static void addForceRefreshOperation(ArrayList<ContentProviderOperation> list) {
        ContentValues values = new ContentValues();
        // Sets force_refresh_data to 1 on the row whose screen_name is Wishlist.
        values.put("force_refresh_data", Integer.valueOf(1));
        list.add(ContentProviderOperation
                .newUpdate(MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri("Wishlist"))
                .withSelection("screen_name = ? ", new String[]{"Wishlist"})
                .withValues(values).build());
    }

    public static void cleanAll(Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
        // A delete with no selection removes every stored id; unlike delete, no refresh update is
        // queued.
        operations.add(ContentProviderOperation.newDelete(MultiWidgetContract.WishlistTable.getContentUri()).build());
        applyBatch(context, operations);
    }

    /**
     * Counts the number of products in the wishlist.
     *
     * @param context The context used to access the content resolver.
     * @return The count of products in the wishlist.
     */
    public static int count(Context context) {
        // Stays 0 when the context is null or the query returns no cursor.
        int count = 0;
        if (context != null) {
            Cursor cursor = context.getContentResolver().query(MultiWidgetContract.WishlistTable.contentUri, null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Deletes a product from the wishlist.
     *
     * @param productId The unique identifier of the product to be deleted.
     * @param context   The context used to access the content resolver.
     * @return An array of ContentProviderResult representing the result of the delete operation.
     */
    public static ContentProviderResult[] delete(String productId, Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(2);
        operations.add(ContentProviderOperation
                .newDelete(MultiWidgetContract.WishlistTable.getWishListUriWithPid(productId)).build());
        // Queued after the delete in the same batch, so both apply together.
        addForceRefreshOperation(operations);
        return applyBatch(context, operations);
    }

    /**
     * Deletes all items from the wishlist and the stored wishlist page data.
     *
     * @param context The context used to access the content resolver.
     */
    public static void deleteAll(Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(2);
        operations.add(ContentProviderOperation.newDelete(MultiWidgetContract.WishlistTable.getContentUri()).build());
        // Also removes the stored page load data for the Wishlist screen.
        operations.add(ContentProviderOperation.newDelete(MultiWidgetContract.WidgetTable
                .getPageLoadUri("Wishlist", "wishlist_screen_type")).build());
        applyBatch(context, operations);
    }

    /**
     * Adds an operation to delete all stored wishlist product ids.
     *
     * @param operations A list of ContentProviderOperation to which the delete operation will be added.
     */
    public static void deleteAllWishlistPidOnly(List<ContentProviderOperation> operations) {
        // Only the id table is cleared; the caller must apply the list.
        operations.add(ContentProviderOperation.newDelete(MultiWidgetContract.WishlistTable.getContentUri()).build());
    }

    public static void deleteWishList(String productId, Context context) {
        if (context != null) {
            AsyncRunner.runAsyncParallel(new DeleteWishlistTask(productId, context));
        }
    }

    /**
     * Returns all wishlisted product ids, newest first.
     */
    public static List<String> getAllPids(Context context) {
        ArrayList<String> pids = new ArrayList<>();
        if (context != null) {
            // Sorted by time descending, so the newest id comes first; bulk adds depend on this
            // order.
            Cursor cursor = context.getContentResolver().query(MultiWidgetContract.WishlistTable.getContentUri(), null, null, null, "time DESC ");
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    int pidIndex = cursor.getColumnIndex("product_id");
                    // Rows with a null product_id are skipped rather than added as null.
                    if (cursor.getColumnCount() > 0 && !cursor.isNull(pidIndex)) {
                        pids.add(cursor.getString(pidIndex));
                    }
                } while (cursor.moveToNext());
                cursor.close();
            }
            if (!(FlipkartApplication.getConfigManager() == null
                    || !FlipkartApplication.getConfigManager().enableCursorClose()
                    || FlipkartApplication.getConfigManager().isV4DisabledForLowerAndroidVersion()
                    || cursor == null || cursor.isClosed())) {
                cursor.close();
            }
        }
        return pids;
    }

    /**
     * @param n       The number of recent identifiers to return.
     * @param context The context used to access the content resolver.
     */
    public static List<String> getRecentNPids(int n, Context context) {
        ArrayList<String> pids = new ArrayList<>();
        // n is appended to the sort clause; for example, n = 5 gives "time DESC LIMIT 5".
        Cursor cursor = context.getContentResolver().query(MultiWidgetContract.WishlistTable.contentUri, null,
                null, null, "time DESC LIMIT " + n);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    pids.add(cursor.getString(cursor.getColumnIndex("product_id")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return pids;
    }

    /**
     * Determines if a product is present in the wishlist.
     *
     * @param productId The product identifier to be checked.
     * @param context   The context used to access the content resolver.
     * @return True if the product is present in the wishlist; false otherwise.
     */
    public static boolean isPresent(String productId, Context context) {
        boolean isPresent = false;
        if (context != null) {
            Cursor cursor = context.getContentResolver().query(MultiWidgetContract.WishlistTable.getWishListUriWithPid(productId), null, null, null, null);
            if (cursor != null) {
                // Only exactly one matching row counts as present.
                if (cursor.getCount() == 1) {
                    isPresent = true;
                }
                cursor.close();
            }
        }
        return isPresent;
    }


    /**
     * Deletes all stored wishlist product ids.
     *
     * @param context The context used to perform the deletion.
     */
    public static void deleteAllWishlistPidOnly(Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
        deleteAllWishlistPidOnly(operations);
        applyBatch(context, operations);
    }


    /**
     * Adds insert operations for the distinct ids; each later id gets an older timestamp so the
     * given order is kept.
     */
    public static void addInBulk(List<String> pids, List<ContentProviderOperation> list) {
        // Null or empty input adds no operations.
        if (!StringUtils.isNullOrEmpty(pids)) {
            // LinkedHashSet drops duplicates but keeps the first-seen order, so the timestamps
            // have no gaps.
            Set<String> pidsSet = new LinkedHashSet<>(pids);
            int pidCount = 0;
            long currentTime = ScreenUtils.getCurrentLinuxTimeInSeconds();
            Uri wishlistUri = MultiWidgetContract.WishlistTable.getContentUri();
            for (String pid : pidsSet) {
                ContentValues values = new ContentValues();
                values.put("product_id", pid);
                // For example, at time 1000, ids a, b and c get 1000, 999 and 998, so getAllPids
                // returns them in input order.
                values.put("time", Long.valueOf(currentTime - ((long) pidCount)));
                list.add(ContentProviderOperation.newInsert(wishlistUri).withValues(values).build());
                pidCount++;
            }
        }
    }
}
