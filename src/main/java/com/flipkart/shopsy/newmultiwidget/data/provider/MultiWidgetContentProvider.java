/*
 * Serves a local SQLite cache of screens, widgets, wishlist, auto-suggest, app config, bottom
 * navigation and shared data through content URIs, and starts page processors that refill that
 * cache. Every CRUD entry point turns the URI into an integer code with the static UriMatcher and
 * dispatches to a per-code branch. Insert, update and delete each open their own transaction,
 * unless applyBatch has installed a thread-local PendingNotifications; in that case they share the
 * batch transaction and their change URIs are sent once, after the batch succeeds. Queries
 * register notification URIs on their cursors, and for widget lists, bottom nav and auto-suggest
 * they may also start a fetch through FrameworkHelper.onFrameworkReady. Screen names and ids are
 * cached in two concurrent maps that lookups fill together and deletes evict.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.database.AutoSuggestQueryV4;
import app.crash.CrashLogger;
import framework.FrameworkContext;
import framework.FrameworkHelper;
import app.perf.PageLoadEvent;
import app.db.adapter.WidgetDataFileStore;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.init.PageLoadTraceManager;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore.RecentResultsStatement;
import com.flipkart.shopsy.newmultiwidget.data.provider.AutoSuggestHistoryStore.ViewOrderResultsStatement;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.AppConfigTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.AutoSuggestQueryTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.AutoSuggestV4QueryTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.AutoSuggestV4Table;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.AutoSuggestTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.BottomNavBarTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.BottomNavigationTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.VellatroTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.MultiWidgetScreenTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.WidgetDetailsTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.SharedDataTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.WidgetTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.WishlistTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.PageDataProcessor;
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated;
import com.flipkart.shopsy.reactnative.nativeuimodules.reactbottombar.BottomBarBadgeManager;

import database.EntityRowMappers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MultiWidgetContentProvider extends ContentProvider {
    /**
     * Resolver used for every change notification and every cursor notification URI. It is set in
     * onCreate through initContentResolver, and most fetch callbacks do nothing while it is null.
     */
    ContentResolver contentResolver;
    /**
     * Optional context that several lookups read first, falling back to getContext() when it is
     * null.
     */
    Context context;

    /**
     * A single static SupportSQLiteOpenHelper, shared by all instances in the process and built lazily by
     * getDbHelper.
     */
    public static SupportSQLiteOpenHelper dbHelper;

    /**
     * Built once per class load. Every CRUD switch compares against the integer codes it returns,
     * so those codes must stay in step with buildUriMatcher.
     */
    protected static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * Set only while applyBatch runs on the calling thread. Insert, update and delete check it to
     * skip their own transaction, and notifyChange uses it to defer notifications. Because it is
     * thread-local, a batch on one thread does not swallow notifications from calls made on
     * another thread.
     */
    private final ThreadLocal<PendingNotifications> pendingBatch = new ThreadLocal<>();

    /**
     * Main-looper handler created in onCreate and passed to the processors that take one. The
     * bottom-nav, guided_nav and Questionnaire fetches return early while it is null.
     */
    protected Handler mainHandler;

    /**
     * Holds the URIs changed during one batch. A set is used so that several operations touching
     * the same URI, for example three widget inserts for one screen, produce a single
     * notification.
     */
    private static class PendingNotifications {
        Set<Uri> pendingUris;

        /**
         * The operation count is only a sizing hint; the set grows beyond it when operations
         * notify several URIs each.
         */
        PendingNotifications(int capacity) {
            pendingUris = new HashSet<>(capacity);
        }
    }

    /**
     * Waits for the framework to be ready, then asks the guided_nav processor for the page at the
     * given URI. It returns silently when no framework helper or context is available.
     */
    private void fetchCyvaLorOnReady(final Uri uri) {
        FrameworkHelper frameworkHelper = getFrameworkHelper();
        Context context = getContext();
        if (frameworkHelper == null || context == null) return;

        frameworkHelper.onFrameworkReady(frameworkContext -> {
            this.fetchCyvaLorPage(context, uri, frameworkContext);
        });
    }

    /**
     * Resolves a context, builds the shared database helper as a side effect, and caches the
     * content resolver. With no context, both stay unset and later notifications are dropped.
     */
    private void initContentResolver() {
        Context context = this.context;
        if (context == null)
            context = getContext();
        if (context != null) {
            getDbHelper();
            this.contentResolver = context.getContentResolver();
        }
    }

    /**
     * Runs all operations inside one transaction. Each insert, update or delete that
     * super.applyBatch calls on this provider sees pendingBatch, so it neither opens its own
     * transaction nor notifies; its URIs are collected and sent once the transaction is marked
     * successful. If any operation throws, setTransactionSuccessful is skipped, endTransaction
     * rolls everything back, and the collected URIs are discarded unsent.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws
    OperationApplicationException {
        SupportSQLiteDatabase dbHandle = getWritableDatabase();
        // Installed before any operation runs, so even the first operation defers its
        // notification.
        PendingNotifications pendingNotifications = new PendingNotifications(operations.size());
        pendingBatch.set(pendingNotifications);
        try {
            if (dbHandle == null) {
                throw new IllegalStateException("SqLiteDatabase can't be null");
            }
            dbHandle.beginTransaction();
            ContentProviderResult[] results = super.applyBatch(operations);
            dbHandle.setTransactionSuccessful();
            // Notifications go out only for a successful batch; with no resolver they are silently
            // skipped.
            if (contentResolver != null) {
                for (Uri uri : pendingNotifications.pendingUris) {
                    contentResolver.notifyChange(uri, null);
                }
            }
            return results;
        } finally {
            // inTransaction guards the paths where beginTransaction never ran. Ending without
            // setTransactionSuccessful rolls the batch back.
            if (dbHandle != null && dbHandle.inTransaction()) {
                dbHandle.endTransaction();
            }
            // Cleared on every path, so later non-batch calls on this thread return to per-call
            // transactions and immediate notification.
            pendingBatch.set(null);
        }
    }

    /**
     * Two-way cache between screen names and their multi_widget_screen _id values.
     * lookupScreenName and the single-_id lookup in query fill both maps together, and the delete
     * paths evict entries, so an id is not served from memory after its screen rows are removed.
     */
    private final Map<String, Long> screenIdByName = new ConcurrentHashMap<>();
    /**
     * Reverse of screenIdByName. updateRows uses it to turn a numeric screen URI back into a
     * name-based notification URI without running a query.
     */
    private final Map<Long, String> screenNameById = new ConcurrentHashMap<>();

    /**
     * Upserts one app_config row keyed by config_key_name. An existing key is updated in place and
     * its existing _id is returned; otherwise a new row is inserted and its rowid returned. It
     * returns -1 when the cursor is null, the update touched no rows, or the insert failed.
     */
    private long insertAppConfig(SupportSQLiteDatabase dbHandle, ContentValues values) {
        String configKeyName = values.getAsString("config_key_name");
        Cursor cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("app_config")
                .columns(new String[]{"_id"}).selection("config_key_name = ? ", new String[]{configKeyName})
                .create());
        long id = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String where = "config_key_name = ? ";
                int update = dbHandle.update("app_config", SQLiteDatabase.CONFLICT_NONE, values, where,
                        new String[]{configKeyName});
                if (update > 0) {
                    // The cursor still sits on the matched row, so the id read here is the row's
                    // id from before the update.
                    id = cursor.getLong(cursor.getColumnIndex("_id"));
                }
            } else {
                id = dbHandle.insert("app_config", SQLiteDatabase.CONFLICT_NONE, values);
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Routes one insert by URI code and returns the new item's URI, which is the request URI with
     * the row id appended. It separately picks the URI to notify: a table-level or screen-level
     * URI when a case sets one, or else the item URI. A failed or unknown insert returns null and
     * is reported through CrashLogger.
     */
    private Uri insertRow(SupportSQLiteDatabase dbHandle, Uri uri, ContentValues values) throws IOException {
        long id = -1;
        Uri insertUri = null;
        // match codes as registered in buildUriMatcher()
        switch (uriMatcher.match(uri)) {
            // A screen row sets no notify URI, so its appended item URI is the one notified.
            case 1:
                id = dbHandle.insert("multi_widget_screen", SQLiteDatabase.CONFLICT_NONE, values);
                break;

            // Code 7 (widget_details/<screen>) inserts into widget_details and notifies the list
            // URI covering every widget of that screen.
            case 7:
                id = dbHandle.insert("widget_details", SQLiteDatabase.CONFLICT_NONE, values);
                insertUri = WidgetDetailsTable.getUriForAllWidgetsOfScreen(uri.getLastPathSegment());
                break;

            // Code 42 (widget_processor_v4/<screen>) writes to widget_details_v4. Before that,
            // withLocalDataFlag may move a large data payload out to a file.
            case 42:
                id = dbHandle.insert("widget_details_v4", SQLiteDatabase.CONFLICT_NONE, withLocalDataFlag(values));
                insertUri = WidgetTable.getUriForAllWidgetsOfScreen(uri.getLastPathSegment());
                break;

            // Code 41 (widget_details_v4/<screen>). A Wishlist screen URI carrying a productId
            // query parameter is not stored; the wishlist processor is asked to handle it once the
            // framework is ready. Any other screen name inserts a v4 widget row and notifies that
            // screen's v4 list.
            case 41:
                String screenName = uri.getLastPathSegment();
                if (screenName != null && isWishlistProductRequest(uri, screenName)) {
                    FrameworkHelper frameworkHelper = getFrameworkHelper();
                    if (frameworkHelper != null) {
                        frameworkHelper.onFrameworkReady(new FrameworkHelper.FrameworkReadyCallback() {
                            @Override
                            public void onReady(FrameworkContext frameworkContext) {
                                PageDataProcessor pageDataProcessor = frameworkContext.getPageProcessorFactory().getProcessor(
                                "wishlist_screen_type");
                                // The callback may run later, so the provider's context and
                                // resolver are read when it runs rather than captured. Nothing is
                                // fetched if either is missing.
                                Context context = MultiWidgetContentProvider.this.context;
                                if (context == null) {
                                    context = MultiWidgetContentProvider.this.getContext();
                                }
                                if (context != null &&
                                MultiWidgetContentProvider.this.contentResolver != null) {
                                    pageDataProcessor.fetchPageData(context, MultiWidgetContentProvider.this.contentResolver, uri, false);
                                }
                            }
                        });
                    }
                    // Using 0 rather than -1 keeps itemUri non-null. The caller gets a URI ending
                    // in /0, that URI is notified, and no failure is logged.
                    id = 0;
                } else {
                    id = dbHandle.insert("widget_details_v4", SQLiteDatabase.CONFLICT_NONE, withLocalDataFlag(values));
                    insertUri = WidgetTable.getUriForAllWidgetsOfScreen(uri.getLastPathSegment());
                }
                break;

            // Browse-history rows are upserted by combined id. Null values leave id at -1, so the
            // insert is logged as failed.
            case 21:
                if (values != null) {
                    id = insertBrowseHistory(dbHandle, values);
                }
                break;

            // App config is upserted by key. On success the notified URI is
            // AppConfigTable.contentUri with the row id appended, for example /12 for id 12.
            case 30:
                if (values != null) {
                    id = insertAppConfig(dbHandle, values);
                    if (id > -1) {
                        insertUri = ContentUris.withAppendedId(AppConfigTable.contentUri, id);
                    }
                }
                break;

            case 24:
                id = dbHandle.insert("auto_suggest", SQLiteDatabase.CONFLICT_NONE, values);
                insertUri = AutoSuggestTable.getContentUri();
                break;

            // Query-history rows notify the suggestion table URI from AutoSuggestTable, not a
            // query-table URI.
            case 25:
                id = dbHandle.insert("auto_suggest_query", SQLiteDatabase.CONFLICT_NONE, values);
                insertUri = AutoSuggestTable.getContentUri();
                break;

            case 36:
                id = dbHandle.insert("auto_suggest_queryV4", SQLiteDatabase.CONFLICT_NONE, values);
                insertUri = AutoSuggestV4QueryTable.getContentUri();
                break;

            case 37:
                id = dbHandle.insert("auto_suggest_resultsV4", SQLiteDatabase.CONFLICT_NONE, values);
                insertUri = AutoSuggestV4Table.getContentUri();
                break;

            // CONFLICT_REPLACE makes an insert with a conflicting key replace the existing row
            // instead of failing. The same holds for screen_tags, shared_data and
            // widget_to_shared_data below.
            case 31:
                id = dbHandle.insert("Wishlist", SQLiteDatabase.CONFLICT_REPLACE, values);
                insertUri = WishlistTable.getContentUri();
                break;

            case 43:
                id = dbHandle.insert("bottom_navigation", SQLiteDatabase.CONFLICT_NONE, values);
                insertUri = BottomNavigationTable.getContentUri();
                break;
            case 50:
                id = dbHandle.insert("bottom_nav_bar", SQLiteDatabase.CONFLICT_NONE, values);
                insertUri = BottomNavBarTable.getContentUri();
                break;
            case 52:
                id = dbHandle.insert("vellatro", SQLiteDatabase.CONFLICT_NONE, values);
                insertUri = VellatroTable.getContentUri();
                break;
            case 48:
                id = dbHandle.insert("screen_tags", SQLiteDatabase.CONFLICT_REPLACE, values);
                break;

            case 45:
                id = dbHandle.insert("shared_data", SQLiteDatabase.CONFLICT_REPLACE, values);
                insertUri = SharedDataTable.getUriForSharedData();
                break;

            case 46:
                id = dbHandle.insert("widget_to_shared_data", SQLiteDatabase.CONFLICT_REPLACE, values);
                break;

            // An unmatched code is logged here. With id still at -1, it is logged a second time
            // below as a failed insert.
            default:
                logUnknownUri(uri, "insert");
        }

        // Example: inserting into .../Wishlist with new rowid 5 returns .../Wishlist/5. A failed
        // SQLite insert yields -1 and therefore a null item URI.
        Uri itemUri;
        if (id > -1) {
            itemUri = ContentUris.withAppendedId(uri, id);
        } else {
            itemUri = null;
        }
        // Cases that chose no table-level URI fall back to notifying the item URI itself.
        if (insertUri == null) {
            insertUri = itemUri;
        }
        // Inside a batch this only records the URI; it is sent after the batch succeeds.
        if (insertUri != null) {
            notifyChange(insertUri, null);
        }
        if (itemUri == null) {
            CrashLogger.logException(new Throwable("Insert failed for URI : " + uri +
                    " with values : " + (values == null ? "null" : values.toString())));
        }
        return itemUri;
    }

    /**
     * Asks the bottom_nav_bar processor, bound to the main handler, to fetch the page, passing
     * forceRefresh straight through. It does nothing when the handler or resolver has not been set
     * up.
     */
    private void fetchBottomNavPage(final Context context, final Uri uri, final boolean forceRefresh, FrameworkContext frameworkContext) {
        if (this.mainHandler != null && this.contentResolver != null) {
            frameworkContext.getPageProcessorFactory().getProcessor("bottom_nav_bar", this.mainHandler).fetchPageData(context, this.contentResolver, uri, forceRefresh);
        }

    }

    /**
     * guided_nav counterpart of fetchBottomNavPage, always without force refresh.
     */
    private void fetchCyvaLorPage(Context context, Uri uri, FrameworkContext frameworkContext) {
        if (mainHandler == null || contentResolver == null) return;

        frameworkContext.getPageProcessorFactory()
                .getProcessor("guided_nav", mainHandler)
                .fetchPageData(context, contentResolver, uri, false);
    }


    /**
     * Hands the URI to the processor registered for pageType once the framework is ready;
     * next-page and wishlist-page requests use it. The context is captured now, while the resolver
     * is checked when the callback runs.
     */
    private void fetchPageForType(Uri uri, String pageType) {
        FrameworkHelper frameworkHelper = getFrameworkHelper();
        Context context = getContext();
        if (frameworkHelper == null || context == null) {
            return;
        }
        frameworkHelper.onFrameworkReady(new FrameworkHelper.FrameworkReadyCallback() {
            @Override
            public void onReady(FrameworkContext frameworkContext) {
                PageDataProcessor pageDataProcessor =
                        frameworkContext.getPageProcessorFactory().getProcessor(pageType);
                if (MultiWidgetContentProvider.this.contentResolver != null) {
                    pageDataProcessor.fetchPageData(context,
                            MultiWidgetContentProvider.this.contentResolver, uri, false);
                }
            }
        });
    }

    /**
     * Builds notification URIs for every stored screen, two per screen name: the widget_details
     * list and the widget_details_v4 list. Three screens give a six-element list. The bulk screen
     * update uses it so that every widget observer re-queries.
     */
    private List<Uri> getAllScreenUris(SupportSQLiteDatabase dbHandle) {
        Cursor cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("multi_widget_screen")
                .columns(new String[]{"screen_name"}).create());
        List<Uri> uris = new ArrayList<>(cursor.getCount() * 2);
        if (cursor.moveToFirst()) {
            do {
                String screenName = cursor.getString(0);
                uris.add(WidgetDetailsTable.getUriForAllWidgetsOfScreen(screenName));
                uris.add(WidgetTable.getUriForAllWidgetsOfScreen(screenName));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return uris;
    }

    /**
     * Checks the data string with WidgetDataFileStore.isLargeData. If it is large, the string is
     * replaced in place with the value getLocalFileWidgetV4Data returns, and
     * is_stored_on_local_file is set to true. The method mutates and returns the caller's
     * ContentValues; null passes through. An IOException propagates, which makes insert and update
     * skip setTransactionSuccessful and roll back.
     */
    private ContentValues withLocalDataFlag(ContentValues values) throws IOException {
        if (values == null) {
            return values;
        }
        String data = values.getAsString("data");
        if (data != null && WidgetDataFileStore.isLargeData(data)) {
            values.put("data", WidgetDataFileStore.getLocalFileWidgetV4Data(data));
            values.put("is_stored_on_local_file", true);
        }
        return values;
    }

    /**
     * Dispatches a Questionnaire fetch for the URI once the framework is ready. Query, update and
     * delete all reach it for code 29, and none of them writes locally for that code.
     */
    private void fetchQuestionnaire(final Uri uri) {
        FrameworkHelper frameworkHelper = getFrameworkHelper();
        final Context context = getContext();
        if (frameworkHelper == null || context == null) {
            return;
        }
        frameworkHelper.onFrameworkReady(new FrameworkHelper.FrameworkReadyCallback() {
            @Override
            public void onReady(FrameworkContext frameworkContext) {
                if (MultiWidgetContentProvider.this.mainHandler == null || MultiWidgetContentProvider.this.contentResolver == null)
                {
                    return;
                }
                frameworkContext.getPageProcessorFactory().getProcessor("Questionnaire", MultiWidgetContentProvider.this.mainHandler)
                        .fetchPageData(context, MultiWidgetContentProvider.this.contentResolver, uri, false);
            }
        });
    }

    /**
     * Clears one widget_details row by _id. With reinstate, the row and its id stay and only the
     * content columns are set to NULL; without it, the row is removed. Both return the number of
     * affected rows.
     */
    private int clearWidgetDetails(SupportSQLiteDatabase dbHandle, String id, boolean reinstate) {
        int rowsDeleted;
        if (reinstate) {
            ContentValues values = new ContentValues();
            values.putNull("widget_data");
            values.putNull("widget_header");
            values.putNull("widget_layout");
            values.putNull("widget_view_type");
            values.putNull("widget_data_type");
            values.putNull("widget_tracking");

            String where = "_id = ? ";
            rowsDeleted = dbHandle.update("widget_details", SQLiteDatabase.CONFLICT_NONE, values, where, new String[]{id});
        } else {
            String where = "_id = ? ";
            rowsDeleted = dbHandle.delete("widget_details", where, new String[]{id});
        }
        return rowsDeleted;
    }

    /**
     * Same as clearWidgetDetails for widget_details_v4, nulling that table's own content columns.
     */
    private int clearWidgetDetailsV4(SupportSQLiteDatabase dbHandle, String id, boolean reinstate) {
        int rowsDeleted;
        if (reinstate) {
            ContentValues values = new ContentValues();
            values.putNull("data");
            values.putNull("widget_header");
            values.putNull("widget_attributes");
            values.putNull("widget_view_type");
            values.putNull("widget_tracking");
            values.putNull("widget_params");

            String where = "_id = ? ";
            rowsDeleted = dbHandle.update("widget_details_v4", SQLiteDatabase.CONFLICT_NONE, values, where, new String[]{id});
        } else {
            String where = "_id = ? ";
            rowsDeleted = dbHandle.delete("widget_details_v4", where, new String[]{id});
        }
        return rowsDeleted;
    }

    /**
     * Registers the cursor on the screen's widget_details list URI, so any notifyChange on that
     * URI makes its observers re-query.
     */
    private void notifyWidgetCursor(Cursor cursor, String screenName) {
        if (cursor != null) {
            cursor.setNotificationUri(contentResolver,
                    WidgetDetailsTable.getUriForAllWidgetsOfScreen(screenName));
        }
    }

    /**
     * Same as notifyWidgetCursor, but on the widget_details_v4 list URI.
     */
    private void notifyWidgetV4Cursor(Cursor cursor, String screenName) {
        if (cursor != null) {
            cursor.setNotificationUri(contentResolver,
                    WidgetTable.getUriForAllWidgetsOfScreen(screenName));
        }
    }

    /**
     * Starts an OVERALL_DB_TIME timer only when the request has a tracker, that is, when its
     * screen_url maps to one. Otherwise it returns null and stopPerfTrace does nothing.
     */
    private PageLoadEvent.TraceTimer startPerfTrace(AppPerfTrackerConsolidated perfTracker) {
        if (perfTracker != null) {
            PageLoadEvent.TraceTimer timerTrace = new PageLoadEvent.TraceTimer("OVERALL_DB_TIME");
            timerTrace.startTrace();
            return timerTrace;
        }

        return null;
    }

    /**
     * Stops the timer and hands it to the tracker; both must be non-null for anything to happen.
     */
    private void stopPerfTrace(AppPerfTrackerConsolidated perfTracker,
                               PageLoadEvent.TraceTimer timerTrace) {
        if (timerTrace != null && perfTracker != null) {
            timerTrace.stopTrace();
            perfTracker.addDistributedTrace(timerTrace);
        }
    }

    /**
     * Routes one update by URI code, narrows the caller's selection with ids taken from the URI,
     * and returns the row count. Each case also picks URIs to notify, but they are sent only when
     * count is positive, so an update that matched nothing notifies no one. IOException comes from
     * withLocalDataFlag.
     */
    private int updateRows(SupportSQLiteDatabase dbHandle, Uri uri, ContentValues values, String selection,
                           String[] selectionArgs) throws IOException {
        int count = 0;
        List<Uri> changeUris = null;
        String screenName;
        switch (uriMatcher.match(uri)) {
            case 1:
                String updateUri = uri.getLastPathSegment();
                // Appends the screen-name filter to any caller selection. Example: selection "a =
                // ?" with args {"x"} on multi_widget_screen/home becomes "a = ? AND screen_name =
                // ? " with args {"x", "home"}.
                selection = selection != null ? selection + " AND screen_name = ? " : "screen_name = ? ";
                // Arrays.copyOf makes a new array one slot longer, leaving the caller's array
                // untouched.
                selectionArgs = selectionArgs != null ? Arrays.copyOf(selectionArgs, selectionArgs.length + 1) : new String[1];
                selectionArgs[selectionArgs.length - 1] = String.valueOf(updateUri);
                count = dbHandle.update("multi_widget_screen", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(uri);
                break;

            case 2:
                // The matcher already required a numeric segment for code 2, so parseLong
                // succeeds, and its string form becomes the _id argument.
                long id = Long.parseLong(uri.getLastPathSegment());
                selection = selection != null ? selection + " AND _id = ? " : "_id = ? ";
                selectionArgs = selectionArgs != null ? Arrays.copyOf(selectionArgs, selectionArgs.length + 1) : new String[1];
                selectionArgs[selectionArgs.length - 1] = String.valueOf(id);
                count = dbHandle.update("multi_widget_screen", SQLiteDatabase.CONFLICT_NONE, values, selection,
                        selectionArgs);
                changeUris = new ArrayList<>(1);
                // A name-based notification is only possible when this id is already cached. A
                // cache miss leaves changeUris empty, so nothing is notified.
                screenName = screenNameById.get(Long.valueOf(uri.getLastPathSegment()));
                if (!TextUtils.isEmpty(screenName)) {
                    changeUris.add(MultiWidgetScreenTable.buildScreenUri(screenName));
                }
                break;

            // widget_details/<screenId>/<widgetId>: the second-to-last segment binds screen_id and
            // the last binds _id.
            case 6:
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments.size() >= 2) {

                    String screenId = pathSegments.get(pathSegments.size() - 2);
                    String widgetId = pathSegments.get(pathSegments.size() - 1);
                    selection = TextUtils.isEmpty(selection) ? "screen_id = ? AND _id = ?" :
                            selection + " AND screen_id = ? AND _id = ?";

                    // With no caller args, a two-element array is built and then overwritten with
                    // the same values; with caller args, two slots are appended.
                    selectionArgs = selectionArgs == null ? new String[]{screenId, widgetId} :
                            Arrays.copyOf(selectionArgs, selectionArgs.length + 2);
                    selectionArgs[selectionArgs.length - 2] = String.valueOf(screenId);
                    selectionArgs[selectionArgs.length - 1] = String.valueOf(widgetId);

                    count = dbHandle.update("widget_details", SQLiteDatabase.CONFLICT_NONE, values, selection,
                            selectionArgs);

                    changeUris = new ArrayList<>(1);
                    // Needs a real query when the screen id is not cached. An unknown id leaves no
                    // URI to notify.
                    screenName = lookupScreenName(dbHandle, screenId);
                    if (!TextUtils.isEmpty(screenName)) {
                        changeUris.add(WidgetDetailsTable.getUriForAllWidgetsOfScreen(screenName));
                    }
                }
                break;

            // v4 counterpart of code 6. It also runs withLocalDataFlag on the values and
            // additionally notifies the request URI itself.
            case 40:

                pathSegments = uri.getPathSegments();
                if (pathSegments.size() >= 2) {
                    String screenId = pathSegments.get(pathSegments.size() - 2);
                    String widgetId = pathSegments.get(pathSegments.size() - 1);
                    selection = TextUtils.isEmpty(selection) ? "screen_id = ? AND _id = ?" :
                            (selection + " AND screen_id = ? AND _id = ?");
                    selectionArgs = selectionArgs != null ? Arrays.copyOf(selectionArgs, selectionArgs.length + 2) : new
                            String[] {screenId, widgetId};

                    selectionArgs[selectionArgs.length - 2] = String.valueOf(screenId);
                    selectionArgs[selectionArgs.length - 1] = String.valueOf(widgetId);

                    count = dbHandle.update("widget_details_v4", SQLiteDatabase.CONFLICT_NONE, withLocalDataFlag(values),
                            selection, selectionArgs);

                    // notify both screen and specific screen uri
                    changeUris = new ArrayList<>(1);
                    screenName = lookupScreenName(dbHandle, screenId);
                    if (!TextUtils.isEmpty(screenName)) {
                        changeUris.add(WidgetTable.getUriForAllWidgetsOfScreen(screenName));
                    }
                    changeUris.add(uri);
                }
                break;

            // widget_details_v4/<screenName>: the name is first turned into its id. An unresolved
            // name is logged and the update is skipped, leaving count at 0.
            case 41:
                String pathScreenName = uri.getLastPathSegment();

                long screenId = getScreenId(pathScreenName);
                // getScreenId signals an unresolved name with Integer.MIN_VALUE, which is widened
                // to long for this comparison.
                if (screenId == Integer.MIN_VALUE) {
                    logScreenNameError(uri, "updateInTransaction", pathScreenName);
                } else {
                    count = dbHandle.update("widget_details_v4", SQLiteDatabase.CONFLICT_NONE,
                            withLocalDataFlag(values),
                            screenSelection(selection), appendIdArg(selectionArgs, screenId));
                    changeUris = new ArrayList<>(1);
                    changeUris.add(WidgetTable.getUriForAllWidgetsOfScreen(uri.getLastPathSegment()));
                }

                break;

            // Same as code 41 for widget_details, without the large-data file handling.
            case 7:
                pathScreenName = uri.getLastPathSegment();

                screenId = getScreenId(pathScreenName);
                if (screenId == Integer.MIN_VALUE) {
                    logScreenNameError(uri, "updateInTransaction", pathScreenName);
                } else {
                    count = dbHandle.update("widget_details", SQLiteDatabase.CONFLICT_NONE,
                            values,
                            screenSelection(selection), appendIdArg(selectionArgs, screenId));
                    changeUris = new ArrayList<>(1);
                    changeUris.add(WidgetDetailsTable.getUriForAllWidgetsOfScreen(uri.getLastPathSegment()));
                }

                break;

            // Bulk update of all screens. On success, every screen's widget list URIs are
            // notified, which costs one query over multi_widget_screen.
            case 23:
                count = dbHandle.update("multi_widget_screen", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                if (count > 0) {
                    changeUris = getAllScreenUris(dbHandle);
                }
                break;

            case 36:
                count = dbHandle.update("auto_suggest_queryV4", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(AutoSuggestV4QueryTable.getContentUri());
                break;

            case 37:
                count = dbHandle.update("auto_suggest_resultsV4", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(AutoSuggestV4Table.getContentUri());
                break;

            // Notifies both the query-table URI and the suggestion-table URI.
            case 25:
                count = dbHandle.update("auto_suggest_query", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(AutoSuggestQueryTable.getContentUri());
                changeUris.add(AutoSuggestTable.getContentUri());
                break;

            case 24:
                count = dbHandle.update("auto_suggest", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(AutoSuggestTable.getContentUri());
                break;

            // Wishlist/<productId> ignores the caller's selection and matches only by the
            // product_id taken from the path.
            case 32:
                String productId = uri.getLastPathSegment();
                count = dbHandle.update("Wishlist", SQLiteDatabase.CONFLICT_NONE, values, "product_id = ? ", new String[]{productId});
                changeUris = new ArrayList<>(1);
                changeUris.add(WishlistTable.getContentUri());
                break;

            case 31:
                count = dbHandle.update("Wishlist", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(WishlistTable.getContentUri());
                break;
            case 43:
                count = dbHandle.update("bottom_navigation", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(BottomNavigationTable.getContentUri());
                break;

            // bottom_navigation/<id> ignores the caller's selection and matches the navgation_id
            // column against the path segment.
            case 44:
                String nav_id = uri.getLastPathSegment();
                count = dbHandle.update("bottom_navigation", SQLiteDatabase.CONFLICT_NONE, values, "navgation_id = ? ",  new String[]{nav_id});
                changeUris = new ArrayList<>(1);
                changeUris.add(BottomNavigationTable.getContentUri());
                break;

            // Notifies the request URI itself, which is also the URI that query registers
            // browse-history cursors on.
            case 21:
                count = dbHandle.update("browse_history_table", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(uri);
                break;
            case 50:
                count = dbHandle.update("bottom_nav_bar", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(BottomNavBarTable.getContentUri());
                break;
            case 52:
                count = dbHandle.update("vellatro", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(VellatroTable.getContentUri());
                break;
            case 30:
                count = dbHandle.update("app_config", SQLiteDatabase.CONFLICT_NONE, values, selection, selectionArgs);
                changeUris = new ArrayList<>(1);
                changeUris.add(AppConfigTable.contentUri);
                break;
            // Triggers a Questionnaire fetch only. Count stays 0, so nothing is notified and 0 is
            // returned.
            case 29:
                fetchQuestionnaire(uri);
                break;

            default:
                logUnknownUri(uri, "update");
        }

        if (count > 0 && changeUris != null) {
            notifyChange(changeUris, null);
        }

        return count;
    }

    /**
     * Records where a screen's data came from on its perf tracker. The V4PageLoadTrace value is
     * resolved against screen_url and the screen name when both exist. A "cache" source adds page
     * meta with that value; any other source only updates the data source.
     */
    private void trackDataSource(Uri uri, String source) {
        String screenName = uri.getLastPathSegment();
        String screenUrl = uri.getQueryParameter("screen_url");
        String clickStream = uri.getQueryParameter("V4PageLoadTrace");

        if (screenName != null && screenUrl != null) {
            clickStream = PageLoadTraceManager.getResolvedScreenName(screenUrl, screenName, clickStream);
        }

        AppPerfTrackerConsolidated perfTracker = getPerfTracker(uri);
        if (perfTracker != null) {
            if ("cache".equalsIgnoreCase(source)) {
                perfTracker.addPageMeta(screenUrl, 0, null, source, clickStream);
            } else {
                perfTracker.updateDataSource(source);
            }
        }
    }

    /**
     * Writes force_refresh_data = 3 for the screen through the public update, which runs in its
     * own transaction and notifies the screen URI. Only the value 1 triggers the recreate branch
     * of refreshIfStale.
     */
    private void markForceRefresh(String screenName) {
        ContentValues values = new ContentValues();
        values.put("force_refresh_data", 3);
        update(MultiWidgetScreenTable.buildScreenUri(screenName), values, null, null);
    }

    /**
     * Writes force_refresh_data = 2 and clears error_message for the screen, again through the
     * public update.
     */
    private void markErrorRefresh(String screenName) {
        ContentValues values = new ContentValues();
        values.put("force_refresh_data", 2);
        values.putNull("error_message");
        update(MultiWidgetScreenTable.buildScreenUri(screenName), values, null, null);
    }

    /**
     * Upserts a browse-history row keyed by combined_id, which is product_id, or
     * product_id/listing_id when a listing id is present; product P1 with listing L9 gives P1/L9.
     * The combined id is written into the caller's values. It returns the existing _id after a
     * successful update, the new rowid after an insert, or -1.
     */
    private long insertBrowseHistory(SupportSQLiteDatabase dbHandle, ContentValues contentValues) {
        long result = -1;
        String productId = contentValues.getAsString("product_id");
        String listingId = contentValues.getAsString("listing_id");
        if (!TextUtils.isEmpty(listingId)) {
            productId = productId + "/" + listingId;
        }
        contentValues.put("combined_id", productId);
        Cursor cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("browse_history_table").columns(new String[]{"_id"})
                .selection("combined_id = ?", new String[]{productId})
                .create());

        if (cursor.moveToFirst()) {
            int numberOfRows = dbHandle.update("browse_history_table", SQLiteDatabase.CONFLICT_NONE, contentValues,
                    "combined_id = ? ", new String[]{productId});
            if (numberOfRows > 0) {
                result = cursor.getLong(cursor.getColumnIndex("_id"));
            }

        } else {
            result = dbHandle.insert("browse_history_table", SQLiteDatabase.CONFLICT_NONE, contentValues);
        }
        cursor.close();
        return result;
    }

    /**
     * Maps every supported path to the integer code the CRUD switches use. Within one path level,
     * UriMatcher tries patterns in the order they were added, so numeric and literal forms are
     * registered before the wildcard that would also match them.
     */
    static UriMatcher buildUriMatcher() {
        // create an matcher instance root node that matches nothing (UriMatcher.NO_MATCH)
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider";

        // multi_widget_screen/12 gives code 2 and multi_widget_screen/home gives code 1, because #
        // is tried before *.
        matcher.addURI(authority, "multi_widget_screen/#", 2);
        matcher.addURI(authority, "multi_widget_screen/*", 1);

        matcher.addURI(authority, "multi_widget_screen", 23);

        matcher.addURI(authority, "processor/*", 3);

        // Two numeric segments: screen id, then widget id.
        matcher.addURI(authority, "widget_details/#/#", 6);
        matcher.addURI(authority, "widget_details/*", 7);
        matcher.addURI(authority, "widget_processor/*", 8);

        matcher.addURI(authority, "force/*", 17);
        matcher.addURI(authority, "CATEGORY/*", 13);

        // Codes 100 and 101 only take effect in delete, where they wipe the cache tables.
        matcher.addURI(authority, "multi_widget_db", 100);
        matcher.addURI(authority, "multi_widget_delete_db", 101);

        matcher.addURI(authority, "browse_history_table", 21);

        matcher.addURI(authority, "app_config", 30);
        matcher.addURI(authority, "auto_suggest", 24);

        matcher.addURI(authority, "auto_suggest_query", 25);

        matcher.addURI(authority, "auto_suggest_v4_query", 36);
        matcher.addURI(authority, "auto_suggest_v4", 37);
        // The literal query sub-path gives code 39 and item/<n> gives code 38, while the bare
        // auto_suggest_v4 path is code 37.
        matcher.addURI(authority, "auto_suggest_v4/query", 39);
        matcher.addURI(authority, "auto_suggest_v4/item/#", 38);
        matcher.addURI(authority, "file_downloader", 26);
        matcher.addURI(authority, "file_downloader_connection", 27);

        // widget_details_v4/<screenId>/<n> with a numeric last segment is code 40; a non-numeric
        // last segment falls through to code 35.
        matcher.addURI(authority, "widget_details_v4/#/#", 40);
        matcher.addURI(authority, "widget_details_v4/#/*", 35);
        // A single segment after widget_details_v4 gives code 41, and the bare path gives code 70.
        matcher.addURI(authority, "widget_details_v4/*", 41);
        matcher.addURI(authority, "widget_processor_v4/*", 42);
        matcher.addURI(authority, "nextPage/#/#", 28);
        matcher.addURI(authority, "nextPageWishlist/*/#", 33);
        matcher.addURI(authority, "questionnaire/*", 29);
        matcher.addURI(authority, "Wishlist/network", 34);
        matcher.addURI(authority, "Wishlist/*", 32);
        matcher.addURI(authority, "Wishlist", 31);
        matcher.addURI(authority, "bottom_navigation", 43);
        matcher.addURI(authority, "bottom_navigation/*", 44);
        matcher.addURI(authority, "sharedData", 45);
        matcher.addURI(authority, "widgetToSharedData", 46);
        matcher.addURI(authority, "sharedData/*", 47);
        matcher.addURI(authority, "screenTags", 48);
        matcher.addURI(authority, "guided_nav/*", 49);
        matcher.addURI(authority, "bottom_nav_bar", 50);
        matcher.addURI(authority, "processor_bottom_nav_bar", 51);
        matcher.addURI(authority, "vellatro", 52);

        matcher.addURI(authority, "widget_details_v4", 70);

        return matcher;
    }

    /**
     * True only for the screen name Wishlist, compared ignoring case, when the URI carries a
     * productId query parameter, even an empty one.
     */
    private boolean isWishlistProductRequest(Uri uri, String screenName) {
        if (!TextUtils.isEmpty(screenName)
                && screenName.equalsIgnoreCase("Wishlist")) {
            String productId = uri.getQueryParameter("productId");
            return productId != null;
        }
        return false;
    }

    /**
     * Runs after widgets are read from the cache and decides, from the screen row's last layout
     * call time and TTLs, whether the screen needs a refresh. Negative page and back TTLs fall
     * back to configured defaults, and local_only screens never refresh. force_refresh_data of 1
     * always refetches. Otherwise ignore_layout_call skips the check, back navigation uses the
     * back and hard TTLs, and forward navigation uses the page TTL.
     */
    private void refreshIfStale(SupportSQLiteDatabase dbHandle, Uri uri, String screenType) {
        boolean skipLayoutCall = uri.getBooleanQueryParameter("ignore_layout_call", false);
        String screenName = uri.getLastPathSegment();
        Cursor layoutCallTimeCursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("multi_widget_screen")
                .columns(MultiWidgetProviderUtils.getTTLProjection()).selection("screen_name = ? ",
                        new String[]{screenName}).create());
        // These defaults apply when the screen has no row. A last call time of 0 makes the data
        // look very old, so a forward request always fetches.
        long lastLayoutCallTime = 0L;
        long pageTTL = 0L;
        long backPageTTL = 0L;
        boolean shouldFllRecreate = false;
        // A screen without a row never passes the hard-TTL check.
        int pageHardTTL = Integer.MAX_VALUE;
        boolean shouldAskUser = false;
        int localOnly = 0;
        int lastPageNumber = 1;
        int installAllPages = -1;

        if (layoutCallTimeCursor != null) {
            if (layoutCallTimeCursor.moveToFirst()) {
                lastLayoutCallTime = layoutCallTimeCursor.getLong(
                        layoutCallTimeCursor.getColumnIndex("last_layout_call_time"));
                pageTTL = layoutCallTimeCursor.getLong(
                        layoutCallTimeCursor.getColumnIndex("page_ttl"));
                backPageTTL = layoutCallTimeCursor.getLong(
                        layoutCallTimeCursor.getColumnIndex("page_back_ttl"));

                if(backPageTTL < 0) {
                    backPageTTL = FlipkartApplication.getConfigManager().getDefaultBackTTL();
                }
                pageHardTTL = layoutCallTimeCursor.getInt(
                        layoutCallTimeCursor.getColumnIndex("page_hard_ttl"));

                int forceRefreshIndex = layoutCallTimeCursor.getColumnIndex(
                        "force_refresh_data");
                // Only the value 1 asks for a recreate; NULL and every other value do not.
                shouldFllRecreate = !layoutCallTimeCursor.isNull(forceRefreshIndex) && layoutCallTimeCursor.getInt(forceRefreshIndex) == 1;
                if(pageTTL < 0) {
                    pageTTL = FlipkartApplication.getConfigManager().getDefaultPageTTL();
                }
                shouldAskUser = (layoutCallTimeCursor.getInt(
                        layoutCallTimeCursor.getColumnIndex("ask_user_for_refresh")) == 1);
                // Normalised to 0 or 1, so the check below only needs to compare with 0.
                localOnly = layoutCallTimeCursor.getInt(layoutCallTimeCursor.getColumnIndex("local_only")) == 1 ? 1 : 0;
                lastPageNumber = layoutCallTimeCursor.getInt(
                        layoutCallTimeCursor.getColumnIndex("page_number"));
                installAllPages = layoutCallTimeCursor.getInt(
                        layoutCallTimeCursor.getColumnIndex("infinite_page"));
            }
            layoutCallTimeCursor.close();
        }
        boolean isBackCall = uri.getBooleanQueryParameter("isBackCall", false);

        // Example: a last call at 1,000,000 ms with now at 1,100,000 ms gives 100,000 ms. A
        // negative value means the clock is behind the stored time.
        long dataStaleTime = System.currentTimeMillis() - lastLayoutCallTime;

        if(localOnly == 0) {
            // A recreate refetches from the stored page, with pagination parameters added through
            // withPagination.
            if (shouldFllRecreate) {
                uri = withPagination(uri, lastPageNumber, installAllPages);
                gotoProcessor(uri, screenType);
                trackDataSource(uri, "network+cache");
            }
            else if (!skipLayoutCall) {
                if (isBackCall) {
                    // Back navigation past the hard TTL, with a previous call on record, only
                    // flags the screen for force refresh; no fetch is started here. With the
                    // no-row default of Integer.MAX_VALUE, this branch needs a stored row.
                    if (dataStaleTime > pageHardTTL && lastLayoutCallTime > 0) {
                        markForceRefresh(screenName);
                        trackDataSource(uri, "network+cache");
                    } else if (dataStaleTime > backPageTTL) {
                        if(shouldAskUser) {
                            markErrorRefresh(screenName);
                            trackDataSource(uri, "cache");
                        } else {
                            uri = withPagination(uri, lastPageNumber, installAllPages);
                            gotoProcessor(uri, screenType);
                            trackDataSource(uri, "network+cache");
                        }
                    }
                } else {
                    // Forward navigation fetches when the data is older than the page TTL or the
                    // clock moved back. Example: a staleness of 100,000 ms fetches with a page TTL
                    // of 60,000 ms and serves cache with 120,000 ms.
                    if ((dataStaleTime < 0) || (dataStaleTime > pageTTL)) {
                        // fetch fresh data if widgets are stale
                        gotoProcessor(uri, screenType);
                        // The source is recorded as network+cache when a screen row existed and as
                        // plain network otherwise.
                        trackDataSource(uri, layoutCallTimeCursor != null && layoutCallTimeCursor.getCount() > 0 ?
                                "network+cache" : "network");
                    } else {
                        // else send cached source
                        trackDataSource(uri, "cache");
                    }
                }
            }
        }
    }

    /**
     * Empties the listed cache tables, including app_config, then deletes the widget data files
     * and clears both screen maps. Tables not listed here, such as Wishlist and bottom_navigation,
     * are kept.
     */
    private void clearAllCaches(SupportSQLiteDatabase dbHandle) {
        dbHandle.delete("widget_details", null, null);
        dbHandle.delete("widget_details_v4", null, null);
        dbHandle.delete("multi_widget_screen", null, null);
        dbHandle.delete("browse_history_table", null, null);
        dbHandle.delete("auto_suggest_resultsV4", null, null);
        dbHandle.delete("auto_suggest_queryV4", null, null);
        dbHandle.delete("app_config", null, null);
        dbHandle.delete("ReactWidget", null, null);
        dbHandle.delete("ReactScreen", null, null);
        dbHandle.delete("shared_data", null, null);
        dbHandle.delete("widget_to_shared_data", null, null);
        dbHandle.delete("ReactWidgetToSharedData", null, null);
        WidgetDataFileStore.deleteWidgetDataFiles();
        clearMemoryCaches();
    }

    /**
     * Same as clearAllCaches, but keeps app_config.
     */
    private void clearCachesExceptConfig(SupportSQLiteDatabase dbHandle) {
        dbHandle.delete("widget_details", null, null);
        dbHandle.delete("widget_details_v4", null, null);
        dbHandle.delete("multi_widget_screen", null, null);
        dbHandle.delete("browse_history_table", null, null);
        dbHandle.delete("auto_suggest_resultsV4", null, null);
        dbHandle.delete("auto_suggest_queryV4", null, null);
        dbHandle.delete("ReactWidget", null, null);
        dbHandle.delete("ReactScreen", null, null);
        dbHandle.delete("shared_data", null, null);
        dbHandle.delete("widget_to_shared_data", null, null);
        dbHandle.delete("ReactWidgetToSharedData", null, null);
        WidgetDataFileStore.deleteWidgetDataFiles();
        clearMemoryCaches();
    }

    /**
     * Clears both screen maps, so ids from deleted screen rows cannot be served from memory.
     */
    private void clearMemoryCaches() {
        if (screenNameById.size() > 0) {
            screenNameById.clear();
        }
        if (screenIdByName.size() > 0) {
            screenIdByName.clear();
        }
    }


    /**
     * Routes one delete by URI code and returns the row count. It returns -1 for codes that only
     * trigger a fetch, that clear rows indirectly, or that are unknown. Each case leaves uri set
     * to the URI to notify, or null for none; the single notifyChange at the end is deferred
     * inside a batch.
     */
    private int deleteRows(SupportSQLiteDatabase dbHandle, Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        String screenName;
        switch (uriMatcher.match(uri)) {
            // All screens are removed, so every cached id mapping is stale and both maps are
            // cleared.
            case 23:
                count = dbHandle.delete("multi_widget_screen", selection, selectionArgs);
                screenNameById.clear();
                screenIdByName.clear();
                uri = null;
                break;

            // Only the caller's selection is used. The path segment is ignored, and the request
            // URI itself is notified.
            case 1:
            case 2:
                count = dbHandle.delete("multi_widget_screen", selection, selectionArgs);
                break;

            // nextPage/<screenId>/<widgetId>: when the caller gives no selection, the ids from the
            // path select one v4 widget; a caller selection is used as is. The screen's v4 list is
            // notified only if rows were deleted and the screen name resolves.
            case 28: {
                List<String> pathSegments = uri.getPathSegments();
                if (pathSegments.size() >= 2) {
                    String screenId = pathSegments.get(pathSegments.size() - 2);
                    String widgetId = pathSegments.get(pathSegments.size() - 1);
                    if (selection == null) {
                        selection = "screen_id = ? AND _id = ? ";
                        selectionArgs = new String[]{screenId, widgetId};
                    }
                    count = dbHandle.delete("widget_details_v4", selection, selectionArgs);
                    screenName = count > 0 ? lookupScreenName(dbHandle, screenId) : null;
                    uri = TextUtils.isEmpty(screenName) ? null : WidgetTable.getUriForAllWidgetsOfScreen(screenName);
                } else {
                    count = -1;
                    uri = null;
                }
                break;
            }

            // The segment returned by resolveScreenName is turned into a name for the notification
            // URI. The affected-row count is discarded, so -1 is returned.
            case 6: {
                // clears the widget and returns its screen id
                String screenId = resolveScreenName(uri, 6, dbHandle);
                screenName = screenId != null && !screenId.isEmpty() ? lookupScreenName(dbHandle, screenId) : null;
                uri = TextUtils.isEmpty(screenName) ? null : WidgetDetailsTable.getUriForAllWidgetsOfScreen(screenName);
                count = -1;
                break;
            }

            case 40: {
                String screenId = resolveScreenName(uri, 40, dbHandle);
                screenName = screenId != null && !screenId.isEmpty() ? lookupScreenName(dbHandle, screenId) : null;
                uri = TextUtils.isEmpty(screenName) ? null : WidgetTable.getUriForAllWidgetsOfScreen(screenName);
                count = -1;
                break;
            }

            // widget_details/<screenName>: the screen id is looked up before both cache entries
            // are dropped. Only the caller's selection limits the delete.
            case 7:
                screenName = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(screenName)) {
                    long screenId = getScreenId(screenName);
                    screenNameById.remove(screenId);
                    screenIdByName.remove(screenName);
                }
                count = dbHandle.delete("widget_details", selection, selectionArgs);
                uri = WidgetDetailsTable.getUriForAllWidgetsOfScreen(screenName);
                break;

            // The screen_id clause is appended only when a screen name is present; with none, the
            // caller's selection alone applies.
            case 41:
            case 42:
                screenName = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(screenName)) {
                    // getScreenId runs before the eviction, so an id that is still cached gets
                    // used.
                    long screenId = getScreenId(screenName);
                    screenNameById.remove(screenId);
                    screenIdByName.remove(screenName);
                    selection = selection != null ? selection + " AND screen_id = ? " : "screen_id = ? ";
                    selectionArgs = selectionArgs != null ? Arrays.copyOf(selectionArgs, selectionArgs.length + 1) : new String[1];
                    selectionArgs[selectionArgs.length - 1] = String.valueOf(screenId);

                }

                count = dbHandle.delete("widget_details_v4", selection, selectionArgs);
                uri = WidgetTable.getUriForAllWidgetsOfScreen(screenName);
                break;

            case 21:
                count = dbHandle.delete("browse_history_table", selection, selectionArgs);
                break;

            case 30:
                count = dbHandle.delete("app_config", selection, selectionArgs);
                uri = AppConfigTable.contentUri;
                break;
            case 24:
                count = dbHandle.delete("auto_suggest", selection, selectionArgs);
                uri = AutoSuggestTable.getContentUri();
                break;
            case 25:
                count = dbHandle.delete("auto_suggest_query", selection, selectionArgs);
                uri = AutoSuggestQueryTable.getContentUri();
                break;
            case 36:
                count = dbHandle.delete("auto_suggest_queryV4", selection, selectionArgs);
                uri = AutoSuggestV4QueryTable.getContentUri();
                break;
            case 37:
                count = dbHandle.delete("auto_suggest_resultsV4", selection, selectionArgs);
                uri = AutoSuggestV4Table.getContentUri();
                break;
            // Wishlist/network with a productId is not a local delete. The URI is tagged
            // actionType=delete and handed to the wishlist processor once the framework is ready.
            // No row count is known, so -1 is returned and nothing is notified.
            case 34: {
                String productId = uri.getQueryParameter("productId");
                if (productId != null) {
                    Uri wishlistUri =
                            uri.buildUpon()
                                    .appendQueryParameter("actionType", "delete")
                                    .build();
                    FrameworkHelper frameworkHelper = getFrameworkHelper();
                    if (frameworkHelper != null) {
                        frameworkHelper.onFrameworkReady(new FrameworkHelper.FrameworkReadyCallback() {
                            @Override
                            public void onReady(FrameworkContext frameworkContext) {
                                PageDataProcessor pageDataProcessor = frameworkContext.getPageProcessorFactory().getProcessor(
                                "wishlist_screen_type");
                                Context context = MultiWidgetContentProvider.this.context;
                                if (context == null) {
                                    context = MultiWidgetContentProvider.this.getContext();
                                }
                                if (context != null &&
                                MultiWidgetContentProvider.this.contentResolver != null) {
                                    pageDataProcessor.fetchPageData(context,
                                            MultiWidgetContentProvider.this.contentResolver, wishlistUri, false);
                                }
                            }
                        });
                    }
                }
                uri = null;
                count = -1;
                break;
            }

            case 31:
                count = dbHandle.delete("Wishlist", selection, selectionArgs);
                uri = WishlistTable.getContentUri();
                break;

            // Deletes by the product_id from the path, ignoring the caller's selection.
            case 32:
                String productId = uri.getLastPathSegment();
                count = dbHandle.delete("Wishlist", "product_id = ? ", new String[]{productId});
                uri = WishlistTable.getContentUri();
                break;

            case 43:
                count = dbHandle.delete("bottom_navigation", selection, selectionArgs);
                uri = BottomNavigationTable.getContentUri();
                break;

            case 44:
                String nav_id = uri.getLastPathSegment();
                count = dbHandle.delete("bottom_navigation", "navgation_id = ? ", new String[]{nav_id});
                uri = BottomNavigationTable.getContentUri();
                break;
            case 48:
                count = dbHandle.delete("screen_tags", selection, selectionArgs);
                uri = null;
                break;
            case 50:
                count = dbHandle.delete("bottom_nav_bar", selection, selectionArgs);
                uri = BottomNavBarTable.getContentUri();
                break;
            case 52:
                count = dbHandle.delete("vellatro", selection, selectionArgs);
                uri = VellatroTable.getContentUri();
                break;
            // Wipe requests return a count of 0 and notify nothing.
            case 101:
                clearCachesExceptConfig(dbHandle);
                uri = null;
                break;
            case 100:
                clearAllCaches(dbHandle);
                uri = null;
                break;
            case 45:
                // remove shared data no longer referenced by any widget
                dbHandle.execSQL("delete from shared_data where _id not in (select shared_data_id from widget_to_shared_data union select sharedDataId FROM ReactWidgetToSharedData)");
                uri = null;
                // execSQL gives no affected-row count, hence -1.
                count = -1;
                break;

            case 46:
                count = dbHandle.delete("widget_to_shared_data", selection, selectionArgs);
                uri = null;
                break;
            case 29:
                fetchQuestionnaire(uri);
                uri = null;
                count = -1;
                break;
            default:
                logUnknownUri(uri, "delete");
                uri = null;
                count = -1;
        }

        // The request URI itself is notified for cases that left it untouched, such as codes 1, 2
        // and 21.
        if (uri != null) {
            notifyChange(uri, null);
        }

        return count;
    }

    /**
     * Clears the widget whose id is the last path segment, with reinstate unless the
     * QUERY_PARAMETER value is "false" or "0". It returns the second-to-last segment, which
     * callers treat as the screen id. The same segment comes back whether or not a row changed;
     * null means the URI had fewer than two segments.
     */
    private String resolveScreenName(Uri uri, int uriCode, SupportSQLiteDatabase dbHandle) {
        String screenName = null;
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() >= 2) {
            String widgetId = pathSegments.get(pathSegments.size() - 1);
            screenName = pathSegments.get(pathSegments.size() - 2);
            boolean reinstate = uri.getBooleanQueryParameter("QUERY_PARAMETER", true);
            int rows = uriCode == 40 ? clearWidgetDetailsV4(dbHandle, widgetId, reinstate)
                    : clearWidgetDetails(dbHandle, widgetId, reinstate);
            if (rows > 0 && !"-1".equalsIgnoreCase(screenName)) {
                return screenName;
            }
        }
        return screenName;
    }

    /**
     * Reads the first bottom_nav_bar row's last call time and TTL and refreshes when the data is
     * older than the TTL. Example: a last call at 1,000,000 ms, TTL 60,000 ms and now 1,070,000 ms
     * give 70,000 > 60,000, so a refresh runs. An empty table leaves both at 0, so a refresh runs
     * whenever the age is not 0.
     */
    private void refreshBottomNavIfStale(SupportSQLiteDatabase dbHandle, Uri uri) {
        Cursor cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("bottom_nav_bar").create());
        long lastCallTime = 0;
        long ttl = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                lastCallTime = cursor.getLong(cursor.getColumnIndex("last_layout_call_time"));
                ttl = cursor.getLong(cursor.getColumnIndex("ttl"));
            }
            cursor.close();
        }
        long now = System.currentTimeMillis();
        long diff = now - lastCallTime;
        if(diff < 0 || diff > ttl) {
            refreshBottomNav(uri, false);
        }
    }

    /**
     * Returns the stored bottom bar rows, or a default cursor from BottomBarBadgeManager when the
     * table is empty or the query returned null. The staleness check runs only when should_trigger
     * is not false and the last path segment is bottom_nav_bar.
     */
    private Cursor queryBottomNav(Uri uri) {
        Cursor bottomBarCursor = null;
        SupportSQLiteDatabase dbHandle = getWritableDatabase();
        if (dbHandle != null) {
            bottomBarCursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("bottom_nav_bar").create());

            // should_trigger defaults to true; passing false lets callers read without starting a
            // refresh.
            boolean shouldTrigger = uri.getBooleanQueryParameter("should_trigger", true);

            String screenName = uri.getLastPathSegment();

            if (shouldTrigger && "bottom_nav_bar".equalsIgnoreCase(screenName)) {
                refreshBottomNavIfStale(dbHandle, uri);
            }
        }

        Context context = this.context;
        if (context == null) {
            context = getContext();
        }
        Cursor resultCursor = bottomBarCursor != null && bottomBarCursor.getCount() != 0 ? bottomBarCursor
                : BottomBarBadgeManager.getDefaultBottomBarCursor(context);
        // The empty table cursor is closed only when both config checks allow it. In that case it
        // is never the returned cursor.
        if (FlipkartApplication.getConfigManager().enableCursorClose() && ! FlipkartApplication.getConfigManager().isV4DisabledForLowerAndroidVersion()) {
            if(bottomBarCursor != null && bottomBarCursor.getCount() == 0 && !bottomBarCursor.isClosed()) {
                bottomBarCursor.close();
            }
        }
        return resultCursor;
    }

    /**
     * Reads one screen's widgets. Without QUERY_PARAMETER it reads widget_details_v4 and runs the
     * staleness check. With it, the read is plain, from widget_details_v4 for code 41 or
     * widget_details otherwise, and no refresh is started. The screen type defaults to
     * multi_widget and names the processor a refresh uses.
     */
    private Cursor queryWidgetDetails(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                      String sortOrder, int uriCode) {
        String reinstate = uri.getQueryParameter("QUERY_PARAMETER");
        SupportSQLiteDatabase dbHandle;
        Cursor cursor = null;
        dbHandle = getWritableDatabase();
        String screenType = uri.getQueryParameter("screen_type");
        if (screenType == null || TextUtils.isEmpty(screenType)) {
            screenType = "multi_widget";
        }
        switch (screenType) {
            case "multi_widget":
            case "wishlist_screen_type":
                break;
        }
        if (reinstate == null) {

            if (dbHandle != null) {
                cursor = queryWidgetDetailsV4(dbHandle, uri, projection, selection, selectionArgs, sortOrder, screenType);
            }
        } else {
            if(dbHandle != null) {
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder(uriCode == 41 ? "widget_details_v4" : "widget_details").columns(projection)
                                .selection(selection, selectionArgs)
                                .orderBy(sortOrder).create());
            }

        }
        return cursor;
    }

    /**
     * Get the perf trace instance per URI
     */
    private AppPerfTrackerConsolidated getPerfTracker(Uri uri) {
        // screen_url doubles as the key for the load trace tracker.
        String clickStream = uri.getQueryParameter("screen_url");

        Context mContext = getContext();
        AppPerfTrackerConsolidated perfTracker = null;
        if (mContext != null && !TextUtils.isEmpty(clickStream)) {
            perfTracker = ((FlipkartApplication) mContext.getApplicationContext()).getLoadTraceV4TrackerManager().getLoadTraceTracker(clickStream);
        }
        return perfTracker;
    }

    /**
     * Get the screen id given the screen name, or Integer.MIN_VALUE if it can't be resolved
     */
    private long getScreenId(String screenName) {
        // Checks the cache first, then looks the name up through MultiWidgetProviderUtils with the
        // resolver. The resolver result is not stored in the maps here.
        Long id = screenIdByName.get(screenName);
        if (id != null) {
            return id;
        } else if (contentResolver != null) {
            return MultiWidgetProviderUtils.getScreenId(contentResolver, screenName);
        } else {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * @param dbHandle database handle
     * @param id       the screen id
     * @return the screen name for the given screen id
     */
    private String lookupScreenName(SupportSQLiteDatabase dbHandle, String id) {
        // id must be a decimal number, or Long.valueOf throws NumberFormatException. A database
        // hit fills both maps, so later getScreenId calls for that name avoid a query.
        Long key = Long.valueOf(id);
        String name = screenNameById.get(key);
        if (name == null) {
            Cursor cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("multi_widget_screen")
                    .columns(new String[]{"screen_name"}).selection("_id = ? ",
                            new String[]{id}).create());
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                    screenNameById.put(key, name);
                    screenIdByName.put(name, key);
                }
                cursor.close();
            }
        }

        return name;
    }

    /**
     * Appends the id to the existing selectionArgs
     *
     * @param selectionArgs existing selection args (can be null)
     * @param id            the screen id
     * @return new selection args
     */
    private String[] appendIdArg(String[] selectionArgs, long id) {
        // Example: args {"x"} with id 7 give {"x", "7"}, and null args give {"7"}. The caller's
        // array is not modified.
        selectionArgs = selectionArgs != null ? Arrays.copyOf(selectionArgs, selectionArgs.length + 1) : new String[1];
        selectionArgs[selectionArgs.length - 1] = String.valueOf(id);

        return selectionArgs;
    }

    /**
     * Appends the id and screen name to the existing selectionArgs
     *
     * @param selectionArgs existing selection args (can be null)
     * @return new selection args
     */
    private String[] appendIdAndScreenArgs(String[] selectionArgs, long screenId, String screenName) {
        // The numeric value fills the first placeholder, screen_id, and the string fills the
        // second. This matches the clause order of screenAndIdSelection and widgetSelection.
        if (selectionArgs != null) {
            selectionArgs = Arrays.copyOf(selectionArgs, selectionArgs.length + 2);
            selectionArgs[selectionArgs.length - 2] = String.valueOf(screenId);
            selectionArgs[selectionArgs.length - 1] = String.valueOf(screenName);
        } else
            selectionArgs = new String[]{String.valueOf(screenId), screenName};

        return selectionArgs;
    }

    /**
     * Add the widget screenId clause to a selection clause
     *
     * @param selection selection clause to append to
     * @return new selection clause
     */
    private String screenAndIdSelection(String selection) {
        // Example: selection "a = ?" gives "a = ? AND screen_id = ? AND _id = ?", and null gives
        // the clause alone.
        String newSelection = "screen_id = ? AND _id = ?";
        newSelection = selection != null ? (selection + " AND " + newSelection) : newSelection;
        return newSelection;
    }

    /**
     * Add the widget screenId clause to a selection clause
     *
     * @param selection selection clause to append to
     * @return new selection clause
     */
    private String widgetSelection(String selection, boolean isV4) {
        // The v4 form matches the row _id; the other form matches the widget_id column.
        String newSelection = isV4 ? "screen_id = ? AND _id = ?" : "screen_id = ? AND widget_id = ?";
        newSelection = selection != null ? (selection + " AND " + newSelection) : newSelection;
        return newSelection;
    }

    /**
     * Add the screenId clause to a selection clause
     *
     * @param selection selection clause to append to
     * @return new selection clause
     */
    private String screenSelection(String selection) {
        // Pairs with appendIdArg, which supplies the screen id as the last argument.
        String newSelection = "screen_id = ? ";
        newSelection = selection != null ? (selection + " AND " + newSelection) : newSelection;
        return newSelection;
    }

    /**
     * Add the screenId clause to a selection clause for query ( qualified widget_details)
     *
     * @param selection selection clause to append to
     * @return new selection clause
     */
    private String screenSelectionForQuery(String selection) {
        // Builds the same clause as screenSelection.
        String newSelection = "screen_id = ? ";
        newSelection = selection != null ? (selection + " AND " + newSelection) : newSelection;
        return newSelection;
    }

    /**
     * Creates a content uri with the correct query params to install pages
     *
     * @param uri      the input uri
     * @param pageNo   the current page number
     * @param autoNext whether to install next pages too or not
     * @return uri with query params pageNumber and fetchAll
     */
    private Uri withPagination(Uri uri, int pageNo, int autoNext) {
        // Adds pagination only when infinite_page is 0 or 1 and the page number is positive.
        // Example: page 3 with autoNext 0 gives pageNumber=3&fetchAll=true, and autoNext 1 gives
        // pageNumber=1&fetchAll=false. autoNext -1, the value used when a screen has no row,
        // leaves the URI unchanged.
        if (autoNext > -1 && pageNo > 0)
            uri = uri.buildUpon().appendQueryParameter("pageNumber", String.valueOf(autoNext == 1 ? 1 : pageNo))
                    .appendQueryParameter("fetchAll",  String.valueOf(autoNext != 1)).build();

        return uri;
    }

    /**
     * The cursor is created before refreshIfStale runs, so the caller receives the cached rows
     * while any refresh is handed to a processor.
     */
    private Cursor queryWidgetDetailsV4(SupportSQLiteDatabase dbHandle, Uri uri, String[] projection,
                                        String selection, String[] selectionArgs, String sortOrder,
                                        String screenType) {
        Cursor cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("widget_details_v4").columns(projection)
                .selection(selection, selectionArgs).orderBy(sortOrder).create());
        // check whether the cached data is stale after fetching it
        refreshIfStale(dbHandle, uri, screenType);

        return cursor;
    }

    /**
     * Runs fetchBottomNavPage once the framework is ready. The context is captured now; the
     * handler and resolver are checked inside the callback.
     */
    private void refreshBottomNav(final Uri uri, final boolean forceRefresh) {
        final FrameworkHelper frameworkHelper = this.getFrameworkHelper();
        final Context context = this.getContext();
        if (frameworkHelper == null || context == null) {
            return;
        }

        frameworkHelper.onFrameworkReady((frameworkContext) -> {
            this.fetchBottomNavPage(context, uri, forceRefresh, frameworkContext);
        });
    }

    /**
     * Reports, without throwing, a screen name that could not be turned into an id.
     */
    void logScreenNameError(Uri uri, String method, String screenName) {
        CrashLogger.logException(new Throwable(method + ": uri " + uri + ": Screen Name " + screenName));
    }

    /**
     * Reports an unmatched URI for the named operation; callers then return null, 0 or -1.
     */
    void logUnknownUri(Uri uri, String method) {
        CrashLogger.logException(new Throwable(method + ": Unknown uri " + uri));
    }

    /**
     * Deletes in its own transaction unless called from applyBatch on this thread, where the batch
     * transaction is reused. A runtime exception from deleteRows skips setTransactionSuccessful
     * and rolls the delete back.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        AppPerfTrackerConsolidated perfTracker = getPerfTracker(uri);
        PageLoadEvent.TraceTimer timerTrace = startPerfTrace(perfTracker);

        SupportSQLiteDatabase dbHandle = getWritableDatabase();
        if (pendingBatch.get() == null) {
            dbHandle.beginTransaction();
            try {
                count = deleteRows(dbHandle, uri, selection, selectionArgs);
                dbHandle.setTransactionSuccessful();
            } finally {
                dbHandle.endTransaction();
            }
        } else {
            count = deleteRows(dbHandle, uri, selection, selectionArgs);
        }

        stopPerfTrace(perfTracker, timerTrace);
        return count;
    }

    /**
     * Fetch data for auto-suggest
     */
    public void fetchDataForAutoSuggest(final Uri uri, final String query) {
        // The network-fetch URI for the query is notified immediately, before any processor is
        // obtained.
        if (this.contentResolver != null) {
            this.contentResolver.notifyChange(AutoSuggestHistoryStore.getNetworkFetchContentUri(query).build(), null);
        }
        final FrameworkHelper frameworkHelper = this.getFrameworkHelper();
        if (frameworkHelper != null) {
            frameworkHelper.onFrameworkReady(new FrameworkHelper.FrameworkReadyCallback() {
                @Override
                public void onReady(FrameworkContext frameworkContext) {
                    Context context = MultiWidgetContentProvider.this.getContext();
                    if (context != null && MultiWidgetContentProvider.this.contentResolver != null) {
                        frameworkContext.getPageProcessorFactory().getProcessor("auto_suggest_v4").fetchPageData(context, MultiWidgetContentProvider.this.contentResolver, uri, false);
                    }
                }
            });
        }
    }

    /**
     * Builds the auto-suggest cursor for a query and marketplace: up to 16 view-order results,
     * preceded by recent history rows unless no-cache mode is on. It then decides on a network
     * fetch, which is skipped only when ignore_layout_call is set or a stored query row exists
     * that is neither expired nor dirty. In no-cache mode a fetch is always sent unless ignored.
     */
    public Cursor getCursorForAutoSuggestV4Entry(Uri uri, String query, String marketPlace) {
        int historyLimit = 16;
        SupportSQLiteDatabase dbHandle = this.getWritableDatabase();
        ViewOrderResultsStatement queryRecord = new ViewOrderResultsStatement(query, query, marketPlace, historyLimit);
        Cursor queryRes = dbHandle.query(queryRecord);
        Cursor cursor;
        RecentResultsStatement historyRecord = new RecentResultsStatement(query, query, marketPlace,
                historyLimit, FlipkartApplication.getConfigManager().getAutoSuggestMaxHistoryToShow());

        if (!FlipkartApplication.getConfigManager().isAutoSuggestNoCacheEnabled() ) {
            Cursor historyRes = dbHandle.query(historyRecord);
            cursor = new MergeCursor(new Cursor[]{historyRes, queryRes});
        } else {
            cursor = queryRes;
        }

        // Only the results cursor is registered here; query sets the same notification URI on the
        // merged cursor it returns.
        if (queryRes != null) {
            queryRes.setNotificationUri(contentResolver, AutoSuggestV4Table.getContentUri());
        }

        boolean ignoreLayoutCall = uri.getBooleanQueryParameter("ignore_layout_call", false);
        boolean shouldSendCall = true;

        if (!FlipkartApplication.getConfigManager().isAutoSuggestNoCacheEnabled() ) {
            Cursor queryCursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("auto_suggest_queryV4").selection(
                        "search_query =? AND marketplace =?", new String[] {query, marketPlace}).create());

            if (queryCursor != null) {
                if (queryCursor.moveToFirst()) {
                    // Check for timestamp here
                    AutoSuggestQueryV4 entity = EntityRowMappers.Companion.map(queryCursor);
                    // Both conditions must hold for the cache to be trusted. Either an expired
                    // timestamp or a dirty flag keeps shouldSendCall true.
                    if (!AutoSuggestHistoryStore.isCacheExpired(entity.getTime_stamp()) && !AutoSuggestHistoryStore.isQueryDirty(entity.isDirty())) {
                        shouldSendCall = false;
                    }
                }
                queryCursor.close();
            }
        }
        if (!ignoreLayoutCall && shouldSendCall) {
            fetchDataForAutoSuggest(uri, query);
        }
        return cursor;
    }

    /**
     * Lazily builds the static SupportSQLiteOpenHelper shared by every instance in the process. It is
     * double-checked under the MultiWidgetDbHelper class lock so concurrent first calls create it
     * once. Returns null while no context is available, and later calls try again.
     */
    public SupportSQLiteOpenHelper getDbHelper() {
        if (dbHelper == null) {
            synchronized (MultiWidgetDbHelper.class) {

                Context origin = this.context;
                if(origin == null) {
                    origin = getContext();
                }
                if (dbHelper == null && origin != null) {
                    FrameworkSQLiteOpenHelperFactory builder = new FrameworkSQLiteOpenHelperFactory();
                    dbHelper = builder.create(SupportSQLiteOpenHelper.Configuration.builder(origin)
                            .name(MultiWidgetDbHelper.databaseName)
                            .callback(new MultiWidgetDbHelper())
                            .build());
                }
            }
        }
        return dbHelper;
    }

    /**
     * Finds the application object from the context or its application context and returns that
     * object's framework helper. It returns null when there is no context or the application is
     * not the expected class, logging the latter case.
     */
    public FrameworkHelper getFrameworkHelper() {
        Context context = this.context;
        if (context == null) {
            context = this.getContext();
        }
        if (context == null) {
            return null;
        } else {

            FlipkartApplication appContext = null;
            if (context instanceof FlipkartApplication) {
                appContext = (FlipkartApplication) context;
            } else {
                Context mAppContext = context.getApplicationContext();
                if (mAppContext instanceof FlipkartApplication) {
                    appContext = (FlipkartApplication) mAppContext;
                } else {
                    CrashLogger.logException(new Throwable("Could not get application Context"));
                }
            }
            return appContext == null ? null : appContext.getFrameworkHelper();
        }
    }

    /**
     * Only codes 1, 6 and 7 have MIME types; every other URI is logged and gets null.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.item/com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider/multi_widget_screen";

            case 6:
                return "vnd.android.cursor.item/com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider/widget_details/#/#";

            case 7:
                return "vnd.android.cursor.item/com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider/widget_details/*";

            default:
                logUnknownUri(uri, "type");
        }

        return null;
    }

    /**
     * Synchronized on this provider instance. It returns null until a context lets getDbHelper
     * build the helper.
     */
    public synchronized SupportSQLiteDatabase getWritableDatabase() {
        SupportSQLiteOpenHelper hlp = getDbHelper();
        if(hlp != null) {
            return hlp.getWritableDatabase();
        }
        return null;
    }

    /**
     * Once the framework is ready, asks the processor registered for screenType to fetch the page
     * at accessUri, without force refresh. refreshIfStale uses this for cache refreshes.
     */
    public void gotoProcessor(final Uri accessUri, final String screenType) {
        final FrameworkHelper frameworkHelper = this.getFrameworkHelper();
        final Context context = this.getContext();
        if (frameworkHelper == null || context == null) {
            return;
        }

        frameworkHelper.onFrameworkReady(new FrameworkHelper.FrameworkReadyCallback() {
            @Override
            public void onReady(FrameworkContext frameworkContext) {
                PageDataProcessor pageDataProcessor = frameworkContext.getPageProcessorFactory().getProcessor(screenType);
                if (MultiWidgetContentProvider.this.contentResolver != null) {
                    pageDataProcessor.fetchPageData(context, MultiWidgetContentProvider.this.contentResolver, accessUri, false);
                }
            }
        });
    }

    /**
     * Inserts in its own transaction unless inside applyBatch. An IOException from large-data
     * handling is logged, skips setTransactionSuccessful so the insert rolls back, and null is
     * returned. Inside a batch the exception is logged and the batch continues.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SupportSQLiteDatabase dbHandle = getWritableDatabase();
        if (dbHandle == null) {
            return null;
        }
        Uri itemUri = null;
        AppPerfTrackerConsolidated perfTracker = getPerfTracker(uri);
        PageLoadEvent.TraceTimer timerTrace = startPerfTrace(perfTracker);

        if (pendingBatch.get() == null) {
            dbHandle.beginTransaction();
            try {
                itemUri = insertRow(dbHandle, uri, values);
                dbHandle.setTransactionSuccessful();
            } catch (IOException e) {
                CrashLogger.logException(e);
            } finally {
                dbHandle.endTransaction();
            }
        } else {
            try {
                itemUri = insertRow(dbHandle, uri, values);
            } catch (IOException e) {
                CrashLogger.logException(e);
            }
        }
        stopPerfTrace(perfTracker, timerTrace);
        return itemUri;
    }

    /**
     * Inside applyBatch on this thread, the URI is only recorded and duplicates collapse;
     * otherwise it is sent at once. With no resolver, nothing is sent.
     */
    public void notifyChange(Uri uri, ContentObserver observer) {
        PendingNotifications pendingNotifications = pendingBatch.get();
        if (pendingNotifications != null) {
            pendingNotifications.pendingUris.add(uri);
        } else if (contentResolver != null) {
            contentResolver.notifyChange(uri, observer);
        }
    }

    /**
     * List form of notifyChange, with the same batching rule.
     */
    public void notifyChange(List<Uri> uris, ContentObserver observer) {
        PendingNotifications pendingNotifications = pendingBatch.get();
        if (pendingNotifications != null) {
            pendingNotifications.pendingUris.addAll(uris);
        } else if (contentResolver != null) {
            for (Uri uri : uris) {
                contentResolver.notifyChange(uri, observer);
            }
        }
    }

    /**
     * Builds the database helper and caches the resolver before the main-thread handler is
     * created. Returning true reports that the provider loaded.
     */
    @Override
    public boolean onCreate() {
        initContentResolver();
        mainHandler = new Handler(Looper.getMainLooper());
        return true;
    }

    /**
     * Routes one query by URI code. Most branches read a table and register a notification URI, so
     * writers' notifyChange calls make observers re-query. Fetch-only codes (17, 28, 29, 33, 49
     * and forced 50/51) start a processor and return null. It also returns null when no database
     * is available or the code is unknown.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor = null;
        SupportSQLiteDatabase dbHandle;
        String screenName;
        String widgetId;
        dbHandle = getWritableDatabase();
        if (dbHandle == null) {
            return null;
        }
        AppPerfTrackerConsolidated perfTracker = getPerfTracker(uri);
        PageLoadEvent.TraceTimer timerTrace = startPerfTrace(perfTracker);
        switch (uriMatcher.match(uri)) {
            // multi_widget_screen/<name> uses the caller's selection as given and registers the
            // cursor on the screen URI built from the path name.
            case 1:
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("multi_widget_screen")
                        .columns(projection)
                        .selection(selection, selectionArgs)
                        .orderBy(sortOrder)
                        .create());
                screenName = uri.getLastPathSegment();
                if (cursor != null) {
                    cursor.setNotificationUri(contentResolver, MultiWidgetScreenTable.buildScreenUri(screenName));
                }
                break;
            case 2:
                // always add the screen name column, it is needed for the notification uri
                String[] projectionForQuery = projection;
                if (projection != null) {
                    // The caller's projection is copied, not changed. A null projection already
                    // returns every column, including screen_name.
                    projectionForQuery = Arrays.copyOf(projection, projection.length + 1);
                    projectionForQuery[projectionForQuery.length - 1] = "screen_name";
                }

                // Example: a null selection on multi_widget_screen/12 becomes "_id = ?" with args
                // {"12"}.
                String queryParamsForQuery = selection != null ? selection + " AND _id = ?" : "_id = ?";
                selectionArgs = selectionArgs == null ? new String[]{String.valueOf(uri.getLastPathSegment())} :
                        Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
                selectionArgs[selectionArgs.length - 1] = String.valueOf(uri.getLastPathSegment());


                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("multi_widget_screen").columns(projectionForQuery)
                        .selection(queryParamsForQuery, selectionArgs)
                        .orderBy(sortOrder).create());

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String rowScreenName = cursor.getString(
                                cursor.getColumnIndex("screen_name"));
                        if (!TextUtils.isEmpty(rowScreenName)) {
                            cursor.setNotificationUri(this.contentResolver, MultiWidgetScreenTable.buildScreenUri(rowScreenName));
                        }
                        // The cursor was moved to read the name; rewinding to before the first row
                        // leaves it where a fresh cursor would start.
                        cursor.moveToPosition(-1);
                    }
                }
                break;

            case 3: {
                // a single "_id" lookup by screen name can be answered from the in-memory cache
                boolean isIdLookup = projection != null && projection.length == 1 && projection[0].equals("_id")
                        && selectionArgs != null && selectionArgs.length == 1;
                Long cachedScreenId;
                // Example: projection {"_id"} and args {"home"}, with home cached as 7, return a
                // one-row cursor holding 7 without touching the database.
                if (selectionArgs != null && isIdLookup && (cachedScreenId = screenIdByName.get(selectionArgs[0])) != null) {
                    MatrixCursor matrixCursor = new MatrixCursor(projection, 1);
                    matrixCursor.newRow().add(cachedScreenId);
                    cursor = matrixCursor;
                }
                if (cursor == null) {
                    cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("multi_widget_screen").columns(projection)
                            .selection(selection, selectionArgs).orderBy(sortOrder).create());
                    // A database hit for an id lookup fills both maps, so the next lookup for that
                    // name is served from memory.
                    if (cursor != null && cursor.moveToFirst() && isIdLookup) {
                        Long foundScreenId = cursor.getLong(cursor.getColumnIndex(projection[0]));
                        screenIdByName.put(selectionArgs[0], foundScreenId);
                        screenNameById.put(foundScreenId, selectionArgs[0]);
                    }
                }
                break;
            }

            // widget_details/<screenId>/<widgetId>: the first number binds screen_id and the last
            // binds _id. The cursor is registered on the widget list of the screenName query
            // parameter.
            case 6:
                screenName = uri.getLastPathSegment();
                List<String> pathSegments = uri.getPathSegments();
                widgetId = pathSegments.get(1);
                String notifyScreenName = uri.getQueryParameter("screenName");
                String queryParams = screenAndIdSelection(selection);
                selectionArgs = appendIdAndScreenArgs(selectionArgs, Long.parseLong(widgetId), screenName);
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("widget_details").columns(projection)
                        .selection(queryParams, selectionArgs).create());
                notifyWidgetCursor(cursor, notifyScreenName);
                break;

            case 40:
                screenName = uri.getLastPathSegment();
                pathSegments = uri.getPathSegments();
                widgetId = pathSegments.get(1);
                notifyScreenName = uri.getQueryParameter("screenName");

                queryParams = widgetSelection(selection, true);
                selectionArgs = appendIdAndScreenArgs(selectionArgs, Long.parseLong(widgetId), screenName);
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("widget_details_v4").columns(projection)
                        .selection(queryParams, selectionArgs).create());

                // Without a screenName query parameter, the cursor observes the request URI
                // itself, which the code 40 update notifies.
                if (TextUtils.isEmpty(notifyScreenName) && cursor != null) {
                    cursor.setNotificationUri(this.contentResolver, uri);
                } else {
                    notifyWidgetV4Cursor(cursor, notifyScreenName);
                }
                break;

            // widget_details_v4/<screenId>/<text> matches the widget_id column instead of _id.
            case 35:
                screenName = uri.getLastPathSegment();
                pathSegments = uri.getPathSegments();
                widgetId = pathSegments.get(1);
                notifyScreenName = uri.getQueryParameter("screenName");

                queryParams = widgetSelection(selection, false);
                selectionArgs = appendIdAndScreenArgs(selectionArgs, Long.parseLong(widgetId), screenName);
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("widget_details_v4").columns(projection)
                        .selection(queryParams, selectionArgs).create());

                if (TextUtils.isEmpty(notifyScreenName) && cursor != null) {
                    cursor.setNotificationUri(this.contentResolver, uri);
                } else {
                    notifyWidgetV4Cursor(cursor, notifyScreenName);
                }
                break;

            case 7:
                screenName = uri.getLastPathSegment();
                long screenId = getScreenId(screenName);
                if (screenId != Integer.MIN_VALUE) {

                    // No need to add the where clause explicitly, as queryWidgetDetails modifies the where clause to include
                    // screenId as the criteria

                    cursor = queryWidgetDetails(uri, projection,
                            screenSelection(selection), appendIdArg(selectionArgs, screenId), sortOrder,
                            7);
                    // Registered on the widget_details list URI even when the rows came from
                    // widget_details_v4.
                    notifyWidgetCursor(cursor, screenName);
                } else {
                    logScreenNameError(uri, "query", screenName);
                }
                break;

            case 41:
                screenName = uri.getLastPathSegment();
                screenId = getScreenId(screenName);
                if (screenId != Integer.MIN_VALUE) {

                    // No need to add the where clause explicitly, as queryWidgetDetails modifies the where clause to include
                    // screenId as the criteria

                    cursor = queryWidgetDetails(uri, projection,
                            screenSelectionForQuery(selection), appendIdArg(selectionArgs, screenId), sortOrder,
                            41);
                    notifyWidgetV4Cursor(cursor, screenName);
                } else {
                    logScreenNameError(uri, "query", screenName);
                }
                break;

            // widget_processor/<screen> is a plain read of that screen's widget_details rows,
            // without the staleness check.
            case 8:
                screenName = uri.getLastPathSegment();
                screenId = getScreenId(screenName);
                if (screenId != Integer.MIN_VALUE) {
                    cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("widget_details").columns(projection)
                            .selection(screenSelection(selection), appendIdArg(selectionArgs, screenId)).create());
                    notifyWidgetCursor(cursor, screenName);
                } else {
                    logScreenNameError(uri, "query", screenName);
                }
                break;

            case 42:
                screenName = uri.getLastPathSegment();
                screenId = getScreenId(screenName);
                if (screenId != Integer.MIN_VALUE) {
                    cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("widget_details_v4").columns(projection)
                            .selection(screenSelectionForQuery(selection), appendIdArg(selectionArgs, screenId)).create());
                    notifyWidgetV4Cursor(cursor, screenName);
                } else {
                    logScreenNameError(uri, "query", screenName);
                }
                break;

            // CATEGORY/<name> reads widget_details_v4 with the caller's selection only, and
            // registers on the widget_details list URI for the name.
            case 13:
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("widget_details_v4").columns(projection)
                        .selection(selection, selectionArgs).orderBy(sortOrder).create());
                notifyWidgetCursor(cursor, uri.getLastPathSegment());
                break;
            // nextPage is fetch only. The processor is the screen_type parameter or infniteV4, and
            // no cursor is returned.
            case 28:
                screenName = uri.getQueryParameter("screen_type");
                if (!TextUtils.isEmpty(screenName)) {
                    fetchPageForType(uri, screenName);
                } else {
                    fetchPageForType(uri, "infniteV4");
                }
                break;

            case 29:
                fetchQuestionnaire(uri);
                break;

            // force/<screen> is a forced fetch through the screen_type processor; without
            // screen_type, nothing is fetched.
            case 17:
                screenName = uri.getQueryParameter("screen_type");
                FrameworkHelper frameworkHelper = null;
                if (!TextUtils.isEmpty(screenName)) {
                    frameworkHelper = getFrameworkHelper();
                }
                final String finalScreenName = screenName;
                final Context mContext = getContext();
                if (frameworkHelper != null && mContext != null) {
                    frameworkHelper.onFrameworkReady(new FrameworkHelper.FrameworkReadyCallback() {
                        @Override
                        public void onReady(FrameworkContext frameworkContext) {
                            if (MultiWidgetContentProvider.this.contentResolver != null) {
                                frameworkContext.getPageProcessorFactory().getProcessor(finalScreenName).fetchPageData(mContext, MultiWidgetContentProvider.this.contentResolver, uri, true);
                            }
                        }
                    });
                }
                break;

            // No notification URI is set for the all-screens read.
            case 23:
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("multi_widget_screen")
                        .columns(projection)
                        .selection(selection, selectionArgs)
                        .create());
                break;

            case 31:
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("Wishlist").columns(projection)
                        .selection(selection, selectionArgs)
                        .orderBy(sortOrder)
                        .create());
                if(cursor != null)
                cursor.setNotificationUri(this.contentResolver, WishlistTable.getContentUri());
                break;

            case 32:
                String productId = uri.getLastPathSegment();
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("Wishlist").columns(projection)
                        .selection("product_id = ? ", new String[]{productId})
                        .orderBy(sortOrder)
                        .create());
                if(cursor != null)
                cursor.setNotificationUri(this.contentResolver, WishlistTable.getContentUri());
                break;

            case 33:
                fetchPageForType(uri, "wishlist_screen_type");
                break;

            case 37:

                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("auto_suggest_resultsV4")
                        .columns(projection)
                        .selection(selection, selectionArgs)
                        .orderBy(sortOrder)
                        .create());
                if (cursor != null) {
                    cursor.setNotificationUri(this.contentResolver, AutoSuggestV4Table.getContentUri());
                }
                break;
            // A single result by _id, with no notification URI.
            case 38:
                String autoSuggestId = uri.getLastPathSegment();
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("auto_suggest_resultsV4")
                        .columns(projection)
                        .selection("_id = ?", new String[]{autoSuggestId})
                        .orderBy(sortOrder)
                        .create());
                break;

            // A missing q parameter is treated as the empty query.
            case 39:
                String query = uri.getQueryParameter("q");
                String suggestionMarketPlace = uri.getQueryParameter("marketplace");

                if(query == null)
                    query = "";

                cursor = getCursorForAutoSuggestV4Entry(uri, query, suggestionMarketPlace);

                if (cursor != null) {
                    cursor.setNotificationUri(this.contentResolver, AutoSuggestV4Table.getContentUri());
                }
                break;
            case 36:
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("auto_suggest_queryV4")
                        .columns(projection)
                        .selection(selection, selectionArgs)
                        .orderBy(sortOrder)
                        .create());
                if (cursor != null) {
                    cursor.setNotificationUri(this.contentResolver, AutoSuggestV4QueryTable.getContentUri());
                }
                break;

            case 30:
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("app_config")
                        .columns(projection)
                        .selection(selection, selectionArgs)
                        .orderBy(sortOrder)
                        .create());
                break;
            case 25:

                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("auto_suggest_query")
                        .columns(projection)
                        .selection(selection, selectionArgs)
                        .orderBy(sortOrder)
                        .create());
                if (cursor != null) {
                    cursor.setNotificationUri(this.contentResolver, AutoSuggestQueryTable.getContentUri());

                }
                break;

            case 21:

                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("browse_history_table")
                        .columns(projection)
                        .selection(selection, selectionArgs)
                        .orderBy(sortOrder)
                        .create());
                if (cursor != null) {
                    cursor.setNotificationUri(this.contentResolver, uri);

                }
                break;
            case 43:
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("bottom_navigation")
                        .columns(projection)
                        .selection(selection, selectionArgs)
                        .orderBy(sortOrder)
                        .create());
                break;
            case 44:
                String navigation_id = uri.getLastPathSegment();
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("bottom_navigation")
                        .columns(projection)
                        .selection("navgation_id = ? ", new String[]{navigation_id})
                        .orderBy(sortOrder)
                        .create());
                break;

            // Returns the shared data referenced by any v4 widget of the screen, found through
            // widget_to_shared_data.
            case 47:
                screenName = uri.getLastPathSegment();

                cursor = dbHandle.query("SELECT *\nFROM shared_data as sd\nWHERE sd._id\nIN (SELECT distinct s.shared_data_id\nFROM widget_to_shared_data AS s WHERE s.widget_id IN (SELECT w._id\nFROM widget_details_v4 AS w\nWHERE w.screen_id=?))",
                        new String[]{String.valueOf(getScreenId(screenName))});
                if (cursor != null) {
                    cursor.setNotificationUri(this.contentResolver, SharedDataTable.getUriForSharedData());
                }
                break;
            case 48:
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("screen_tags")
                        .columns(projection)
                        .selection(selection, selectionArgs)
                        .create());
                break;
            // guided_nav/<screen> is fetch only. A path name of "/" becomes homepage. The screen
            // id is added as a screenId parameter and the screen name is appended as one more path
            // segment, so guided_nav/home becomes guided_nav/home/home, before the URI goes to the
            // guided_nav processor.
            case 49:
                screenName = uri.getLastPathSegment();
                screenName = "/".equals(screenName) ? "homepage":screenName;
                long screenID = getScreenId(screenName);
                Uri from = uri.buildUpon()
                        .appendQueryParameter("screenId", String.valueOf(screenID))
                        .build();

                Uri with = from.buildUpon().appendPath(screenName).build();
                fetchCyvaLorOnReady(with);
                break;
            // With force_referesh true, the bottom nav is refetched with force and no cursor is
            // returned. Otherwise the stored rows or the default bar are returned and registered
            // on the request URI.
            case 50:
            case 51:
                boolean isForceRefresh = uri.getBooleanQueryParameter("force_referesh", false);
                if (isForceRefresh) {
                    refreshBottomNav(uri, true);
                } else {
                    cursor = queryBottomNav(uri);
                    if (cursor != null)
                        cursor.setNotificationUri(contentResolver, uri);
                }
                break;
            case 52:
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("vellatro")
                        .columns(projection)
                        .selection(selection, selectionArgs)
                        .orderBy(sortOrder)
                        .create());
                if (cursor != null) {
                    cursor.setNotificationUri(this.contentResolver, VellatroTable.getContentUri());

                }
                break;
            // A bare widget_details_v4 read, with no screen filter and no notification URI.
            case 70:
                cursor = dbHandle.query(SupportSQLiteQueryBuilder.builder("widget_details_v4").columns(projection)
                        .selection(selection, selectionArgs)
                        .orderBy(sortOrder).create());
                break;
            default:
                logUnknownUri(uri, "query");
        }

        stopPerfTrace(perfTracker, timerTrace);
        return cursor;
    }

    /**
     * Updates in its own transaction unless inside applyBatch. It returns -1 when no database is
     * available or an IOException was logged; in the non-batch case that exception also rolls the
     * update back.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SupportSQLiteDatabase dbHandle = getWritableDatabase();
        AppPerfTrackerConsolidated perfTracker = getPerfTracker(uri);
        PageLoadEvent.TraceTimer timerTrace = startPerfTrace(perfTracker);

        int count = -1;
        if (dbHandle != null) {
            if (pendingBatch.get() == null) {
                dbHandle.beginTransaction();
                try {
                    count = updateRows(dbHandle, uri, values, selection, selectionArgs);
                    dbHandle.setTransactionSuccessful();
                } catch (IOException e) {
                    CrashLogger.logException(e);
                } finally {
                    dbHandle.endTransaction();
                }
            } else {
                try {
                    count = updateRows(dbHandle, uri, values, selection, selectionArgs);
                } catch (IOException e) {
                    CrashLogger.logException(e);
                }
            }
        }

        stopPerfTrace(perfTracker, timerTrace);
        return count;
    }
}
