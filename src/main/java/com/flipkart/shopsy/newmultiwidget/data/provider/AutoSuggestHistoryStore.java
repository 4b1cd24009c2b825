/*
 * Stores autosuggest browse history and cached suggestion results in a content provider, keeps an
 * in-memory copy of the history, and builds the search and autosuggest navigation actions that use
 * them. A history row is a result row whose type has bit 16 set, attached to the query entry whose
 * search_query is the empty string for that marketplace. onItemSearched and onItemSelected resolve
 * that entry, turn each matching row into an update or insert through buildHistoryOperation, apply
 * the batch, and then let trimHistory delete history rows beyond the configured maximum.
 * updateData replaces the non-history rows of a typed query with fresh results in a single batch.
 * The asynchronous writers and updateData all lock on BaseDataProcessor.class, and the two nested
 * statements bind arguments for SQL joins of result rows with their query entries.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider;

import values.AutoSuggestWidgetData;
import values.BasicValue;
import values.StoreValue;

import androidx.sqlite.db.SupportSQLiteProgram;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;
import app.model8.Widget;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.flipkart.android.configmodel.UrlConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.config.AppConfigManager;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor;
import com.flipkart.shopsy.newmultiwidget.utils.WidgetRegistry;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.AutoSuggestType;
import com.flipkart.shopsy.utils.ImageSearchHelper;
import com.flipkart.shopsy.utils.PerfTracer;
import com.flipkart.shopsy.utils.StringUtils;
import app.crash.CrashLogger;
import database.EntityRowMappers;
import database.WidgetMappers;
import app.database.AutoSuggestResultsV4;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import model.order.OrderItem;
import app.log.Logger2;
import app.cart.model.NavigationData;
import app.payload.RequestPayload;
import app.model.response.DataResponse;
import app.model.response.DetailResponse;
import app.model.response.ItemResponse;
import app.model.response.ListResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static helpers and static state, so every caller in the process shares the history
 * cache, the recorded URIs and the impression id.
 */
public class AutoSuggestHistoryStore {

    /**
     * Default time to live for isCacheExpired, 10 minutes or 600,000 ms, used only when the config
     * manager or its TTL value is null.
     */
    private static final long cacheTtlMillis = TimeUnit.MINUTES.toMillis(10);

    /**
     * Retention window for query entries, 5 days or 432,000,000 ms; deleteOlderData removes
     * entries whose time_stamp is older than now minus this value.
     */
    private static final long retentionMillis = TimeUnit.DAYS.toMillis(5);
    //Value used to cache history list
    public static ConcurrentHashMap<String, List<OrderItem>> historyCache;
    /**
     * Collects every action URL that buildHistoryItem turns into a history item; a set, so a URL
     * added twice is kept once.
     */
    private final static HashSet<String> distinctHistoryUris = new HashSet<>();
    /**
     * Pairs the marketplace with the impression id generated for it, so getImpressionID can return
     * the same id until the marketplace changes.
     */
    private static Pair<String, String> impressionIdPair;

    /**
     * Walks every row that the query URI returns for the empty query and this marketplace, in the
     * provider's order, and counts all of them, history or not. The first getMaxHistoryCount rows
     * are kept and each later row with type bit 16 is queued for deletion by _id. Example: with a
     * maximum of 10 and 14 rows returned, rows 11 to 14 are checked and those with bit 16 set are
     * deleted in one batch.
     */
    static void trimHistory(ContentResolver contentResolver, String marketPlace) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri.Builder builder = getQueryUri("", marketPlace);
        builder.appendQueryParameter("ignore_layout_call", String.valueOf(true));
        Cursor cursor = contentResolver.query(builder.build(), null, null, null, null);

        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // The post-increment compares before counting, so rows at index 0 up to max
                    // minus 1 are kept; with max 10 the eleventh row (index 10) is the first one
                    // examined.
                    if (count++ >= getMaxHistoryCount()) {
                        AutoSuggestResultsV4 row = WidgetMappers.Companion.map(cursor);
                        // Type bit 16 marks browse-history rows
                        if ((row.getType() & 16L) > 0) {
                            operations.add(ContentProviderOperation.newDelete(MultiWidgetContract.AutoSuggestV4Table.contentUri).withSelection("_id = ?", new String[]{String.valueOf(row.get_id())}).build());
                        }
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        // Runs even when nothing was queued, in which case an empty batch goes to the provider.
        applyBatch(contentResolver, operations);
    }

    /**
     * Sends all operations to the provider's authority as one batch. On RemoteException,
     * IllegalArgumentException or OperationApplicationException it prints the stack trace, reports
     * to CrashLogger and returns null, so callers never see those exceptions; no caller in this
     * class reads the returned results.
     */
    public static ContentProviderResult[] applyBatch(ContentResolver contentResolver, ArrayList<ContentProviderOperation> operations) {
        try {
            return contentResolver.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", operations);
        } catch (RemoteException | IllegalArgumentException | OperationApplicationException e) {
            Logger2.printStackTrace(e);
            CrashLogger.logException(new Throwable("Apply batch failing " + e.getMessage()));
        }
        return null;
    }

    /**
     * Form-encodes the query as UTF-8, so a space becomes '+' and reserved characters become %XX;
     * on UnsupportedEncodingException it logs and returns null, and getSearchUrl then appends the
     * text "null".
     */
    private static String encodeQuery(String query) {
        try {
            return URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.printStackTrace(e);
            CrashLogger.logException(e);
            return null;
        }
    }

    /**
     * Returns null when the history query entry cannot be found or created. Otherwise it rewrites
     * the widget in place before encoding it: otracker values tagged Trending or Organic become
     * History, and an AutoSuggestWidgetData value gets type BrowseHistory. It then looks for a row
     * with the same title hash, query id and marketplace; if one exists the result is an update of
     * last_browsed_time_stamp only, otherwise, including when the cursor is null, an insert of a
     * new type 16 row.
     */
    static ContentProviderOperation buildHistoryOperation(Context context, Widget widget, String marketPlace, long hashcode) {
        long queryId;

        ContentResolver contentResolver = context.getContentResolver();

        queryId = resolveQueryId(marketPlace, contentResolver);

        if (queryId < 0) {
            return null;
        }

        ValueWrapper componentRenderable = toRenderableComponent(widget);
        if (componentRenderable != null) {
            NavigationData navigationData = componentRenderable.navigationData;
            // The rewrite runs only when an otracker1 header exists, but then it is applied to
            // every header value, not just otracker1.
            if (navigationData != null && navigationData.headers.containsKey("otracker1")) {
                Iterator<Map.Entry<String, String>> i = navigationData.headers.entrySet().iterator();
                while (i.hasNext()) {
                    Map.Entry<String, String> headers = i.next();
                    String value = headers.getValue();
                    if (value != null) {
                        value = value.replace("TrendingAutoSuggest", "HistoryAutoSuggest");
                        value = value.replace("OrganicAutoSuggest", "HistoryAutoSuggest");
                    }
                    // Writes back under the key it was read from, so the key set stays unchanged
                    // while the iterator walks it.
                    navigationData.headers.put(headers.getKey(), value);
                }
            }

            if (componentRenderable.value instanceof AutoSuggestWidgetData) {
                ((AutoSuggestWidgetData) componentRenderable.value).type = AutoSuggestType.BrowseHistory.name();
            }
        }

        String[] selectionArgs = new String[]{String.valueOf(hashcode), String.valueOf(queryId), marketPlace};
        String selectionAddCalcuated = "title_hashcode =? AND query_id =? AND marketplace =?";

        Cursor cursor = contentResolver.query(MultiWidgetContract.AutoSuggestV4Table.getContentUri(), null, selectionAddCalcuated, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the timestamp changes for an existing row, so the rewritten headers and
                // type of the widget are not stored on this path; moving the row's time forward is
                // what makes it the most recent history entry.
                ContentValues contentValues = new ContentValues();
                contentValues.put("last_browsed_time_stamp", System.currentTimeMillis());
                cursor.close();
                return ContentProviderOperation.newUpdate(MultiWidgetContract.AutoSuggestV4Table.getContentUri()).withSelection(selectionAddCalcuated, selectionArgs).withValues(contentValues).build();
            } else {
                cursor.close();
                // Type 16 marks the row as history, view order 0, with no payload id or request
                // id; the widget is encoded into the data column.
                ContentValues contentValues = getContentValuesForResult(queryId, System.currentTimeMillis(), marketPlace, hashcode, 16, 0, null, null, widget.widgetType, widget
                );
                return ContentProviderOperation.newInsert(MultiWidgetContract.AutoSuggestV4Table.getContentUri()).withValues(contentValues).build();
            }
        }

        ContentValues contentValues = getContentValuesForResult(queryId, System.currentTimeMillis(), marketPlace, hashcode, 16, 0, null, null, widget.widgetType, widget
        );
        return ContentProviderOperation.newInsert(MultiWidgetContract.AutoSuggestV4Table.getContentUri()).withValues(contentValues).build();
    }

    /**
     * History lives under the query entry whose search_query is the empty string for this
     * marketplace. Going through insertOrUpdateQueryEntry creates that entry on first use and
     * otherwise refreshes its time_stamp to now; the id returned is -1 when it cannot be found.
     */
    static long resolveQueryId(String marketPlace, ContentResolver contentResolver) {
        final ContentValues contentValuesForHistory = getContentValuesForQuery(
                "", null, marketPlace);

        return insertOrUpdateQueryEntry(contentValuesForHistory, contentResolver, "", marketPlace);
    }

    /**
     * Runs on a background thread under the shared lock and returns before the delete happens. It
     * takes the history rows of every marketplace, newest last_browsed_time_stamp first, and
     * deletes only the first one, the most recently browsed entry; historyCache is left as it is.
     */
    public static void deleteLastInsertedResult(Context context) {
        final ContentResolver contentResolver = context.getContentResolver();
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseDataProcessor.class) {
                    Cursor cursor = contentResolver.query(MultiWidgetContract.AutoSuggestV4Table.getContentUri(), null, "type & ?", new String[]{String.valueOf(16)}, "last_browsed_time_stamp DESC");

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            ArrayList<ContentProviderOperation> operations = new ArrayList<>(2);
                            AutoSuggestResultsV4 row = WidgetMappers.Companion.map(cursor);

                            operations.add(ContentProviderOperation.newDelete(MultiWidgetContract.AutoSuggestV4Table.getContentUri()).withSelection("_id = ?", new String[]{String.valueOf(row.get_id())}).build());
                            applyBatch(contentResolver, operations);
                        }
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Deletes query entries older than the retention window, on the calling thread and without
     * taking the BaseDataProcessor lock. Example: called at time T, every entry with time_stamp
     * below T minus 432,000,000 is removed.
     */
    public static void deleteOlderData(ContentResolver contentResolver) {
        ArrayList<ContentProviderOperation> creationOps = new ArrayList<>(3);

        creationOps.add(ContentProviderOperation.newDelete(MultiWidgetContract.AutoSuggestV4QueryTable.getContentUri()).withSelection("time_stamp < ? ", new String[]{String.valueOf(System.currentTimeMillis() - retentionMillis)}).build());

        applyBatch(contentResolver, creationOps);
    }

    /**
     * Deletes one result row by _id on a background thread under the shared lock; nothing is
     * removed from historyCache.
     */
    public static void deleteResult(Context context, long id) {
        final ContentResolver contentResolver = context.getContentResolver();
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseDataProcessor.class) {
                    contentResolver.delete(MultiWidgetContract.AutoSuggestV4Table.getContentUri(), "_id = ?", new String[]{String.valueOf(id)});
                }
            }
        });
    }


    /**
     * The selection arguments go in placeholder order: query id, title hash, marketplace. The
     * caller owns the returned cursor and must close it.
     */
    static Cursor queryResultsCursor(ContentResolver contentResolver, long hashcode, long queryId, String marketPlace) {
        return contentResolver.query(MultiWidgetContract.AutoSuggestV4Table.getContentUri(), null, "query_id =? AND title_hashcode = ? AND marketplace =? ", new String[]{String.valueOf(queryId), String.valueOf(hashcode), marketPlace}, null);
    }

    /**
     * Hashes the widget type together with the suggestion's title and store name
     */
    static int computeEntryHash(AutoSuggestResultsV4 row) {
        // The title is added only when the component has an action, and the store only when the
        // data is a StoreValue; the result is String.hashCode of widget type plus those parts.
        // Example: a query widget titled "shoes" hashes "AUTOSUGGEST_QUERY_WIDGETshoes", the same
        // value onItemSearched computes for the query "shoes", so both paths find the same history
        // row.
        Widget model = row.getData_();
        ValueWrapper component = toRenderableComponent(row.getData_());
        String data = "";
        if (component != null) {
            if (component.action != null) {
                AutoSuggestWidgetData autoSuggestWidgetData = getAutoSuggestDataFromRow(row);

                if (autoSuggestWidgetData != null) {
                    // String concatenation turns a null title into the text "null", which then
                    // becomes part of the hash.
                    data = data + autoSuggestWidgetData.title;
                }

                if (autoSuggestWidgetData instanceof StoreValue) {
                    data = data + ((StoreValue) autoSuggestWidgetData).store;
                }
            }
        }
        return (model.widgetType + data).hashCode();
    }

    /**
     * Only a StoreValue carries a payload id; for any other value type the result is null.
     */
    private static String extractPayloadIdFromComponent(ValueWrapper component) {
        if (component.value instanceof StoreValue) {
            return ((StoreValue) component.value).payloadId;
        }
        return null;
    }

    /**
     * The type is assigned twice and only the second assignment, the autoSuggest action name,
     * remains. An empty or null marketplace falls back to the default marketplace string, and
     * predictiveHint is added only when it is non-empty.
     */
    public static RenderableAction getAutoSuggestAction(String marketplace, String predictiveHint) {
        RenderableAction action = new RenderableAction();
        action.type = "NAVIGATION";
        action.type = AppAction.autoSuggest.toString();
        action.url = "/autoSuggest";
        if (TextUtils.isEmpty(marketplace)) {
            action.params.put("marketplace", "FLIPKART");
        } else {
            action.params.put("marketplace", marketplace);
        }
        if (!TextUtils.isEmpty(predictiveHint)) {
            action.params.put("predictiveHint", predictiveHint);
        }

        return action;
    }

    /**
     * Same as getAutoSuggestAction but with the autoSuggestV2 action type and an extra bu
     * parameter that is added only when bu is non-empty.
     */
    public static RenderableAction getAutoSuggestV2Action(String marketplace, String bu, String predictiveHint) {
        RenderableAction action = new RenderableAction();
        action.type = "NAVIGATION";
        action.type = AppAction.autoSuggestV2.toString();
        action.url = "/autoSuggest";
        action.params.put("marketplace", TextUtils.isEmpty(marketplace) ? "FLIPKART" : marketplace);
        if (!TextUtils.isEmpty(predictiveHint)) {
            action.params.put("predictiveHint", predictiveHint);
        }
        if (!StringUtils.isNullOrEmpty(bu)) {
            action.params.put("bu", bu);
        }
        return action;
    }

    /**
     * Appends "_" plus destBu unless destBu is empty or pageUid already contains it. Example:
     * "home" with "grocery" gives "home_grocery", while "home_grocery" with "grocery" is returned
     * unchanged; the check is a substring match, not an exact suffix match.
     */
    public static String getBuMarketplace(String pageUid, String destBu) {
        return !StringUtils.isNullOrEmpty(destBu) && !pageUid.contains(destBu) ? pageUid + "_" + destBu : pageUid;
    }

    /**
     * search_query and corrected_search_query get the same text. payload_id is left out when it is
     * empty, so an update through insertOrUpdateQueryEntry keeps the stored value. time_stamp is
     * set to now, which is the value deleteOlderData ages against.
     */
    public static ContentValues getContentValuesForQuery(String query, String payloadId, String marketplace) {
        ContentValues contentValues = new ContentValues(4);
        contentValues.put("search_query", query);
        contentValues.put("corrected_search_query", query);
        contentValues.put("marketplace", marketplace);
        if (!TextUtils.isEmpty(payloadId)) {
            contentValues.put("payload_id", payloadId);
        }
        contentValues.put("time_stamp", System.currentTimeMillis());
        return contentValues;
    }

    /**
     * Builds one result row. The widget is encoded with the WidgetMappers data adapter into the
     * data column, title_hashcode is the key used to find history duplicates, and type holds bit
     * flags; this class writes 1 for fetched results, 16 for history and 256 for the image-search
     * row.
     */
    public static ContentValues getContentValuesForResult(long queryId, long lastBrowsedTimeStamp, String marketPlace, long titleHashCode, int type, int viewOrder, String payloadId, String requestId, String widgetType, Widget widget) {
        ContentValues contentValues = new ContentValues(9);

        contentValues.put("query_id", queryId);
        contentValues.put("type", type);
        contentValues.put("view_order", viewOrder);
        contentValues.put("widget_type", widgetType);
        contentValues.put("data", WidgetMappers.Companion.getWidgetDataAdapter().encode(widget));
        contentValues.put("marketplace", marketPlace);
        contentValues.put("title_hashcode", titleHashCode);
        contentValues.put("last_browsed_time_stamp", lastBrowsedTimeStamp);
        contentValues.put("payload_id", payloadId);
        contentValues.put("request_id", requestId);

        return contentValues;
    }

    /**
     * Creates the cache map lazily. On a miss it loads history from the database on the calling
     * thread and caches the list, including an empty one. Within this class only cacheHistoryItem
     * replaces an entry, so later database writes are not reflected here.
     */
    public static List<OrderItem> getHistoryListForMarketPlace(String mp) {
        List<OrderItem> cachedList = null;

        if (historyCache == null) {
            historyCache = new ConcurrentHashMap<>();
        }

        cachedList = historyCache.get(mp);

        if (cachedList == null) {
            cachedList = loadAutoSuggestHistoryPayloadFromDb(FlipkartApplication.getAppContext(), mp);
            historyCache.put(mp, cachedList);
        }

        return cachedList;
    }

    // The impression ID is reused while the marketplace stays the same
    public static String getImpressionID(String marketPlace) {
        // The marketplace comparison ignores case. The first call, or a call with a different
        // marketplace, creates a new random UUID. Example: "A" gives id1, "a" returns id1 again,
        // "B" gives id2, and going back to "A" gives a new id3.
        String iid = null;
        if (impressionIdPair == null || impressionIdPair.first == null || !impressionIdPair.first.equalsIgnoreCase(marketPlace)) {
            impressionIdPair = Pair.create(marketPlace, UUID.randomUUID().toString());
            iid = impressionIdPair.second;
        } else if (impressionIdPair.first != null && impressionIdPair.first.equalsIgnoreCase(marketPlace)) {
            iid = impressionIdPair.second;
        }

        return iid;
    }

    public static int getMaxHistoryCount() {
        // Reads the limit from the config manager on every call, so trimHistory,
        // loadAutoSuggestHistoryPayloadFromDb and cacheHistoryItem follow config changes at once.
        return FlipkartApplication.getConfigManager().getAutoSuggestMaxHistorySize();
    }

    public static Uri.Builder getNetworkFetchContentUri(String query) {
        Uri.Builder uriBuilder = MultiWidgetContract.AutoSuggestV4Table.getNetworkFetchContentUri().buildUpon();
        // The q parameter is added only for a non-empty query, so an empty query gives the bare
        // network-fetch URI.
        if (!TextUtils.isEmpty(query)) {
            uriBuilder.appendQueryParameter("q", query);
        }

        return uriBuilder;
    }

    public static Uri.Builder getQueryUri(String query, String marketplace) {
        Uri.Builder builder = MultiWidgetContract.AutoSuggestV4Table.getQueryUri().buildUpon();
        // q is added even when it is empty, which is how trimHistory addresses the history entry
        // with its empty query.
        builder.appendQueryParameter("q", query);
        builder.appendQueryParameter("marketplace", marketplace);

        return builder;
    }

    /**
     * Builds navigation to the product list screen for a query, without login. Both tracking
     * headers get the same value, with a {POSITION} placeholder and the query length, so "tv"
     * gives a value ending in "_{POSITION}_2". The deep link comes from getSearchUrl with bu as
     * the store, no sid, asOn false and isFSS as the as-show flag.
     */
    public static NavigationData getReactSearchAction(String query, String bu, String pageUID, boolean isFSS) {
        NavigationData action = new NavigationData();
        action.loginType = "LOGIN_NOT_REQUIRED";
        action.extras.put("valid", true);
        action.extras.put("query", query);
        action.extras.put("marketplace", bu);
        action.extras.put("pageUID", pageUID);
        action.extras.put("screenName", "productListView");
        action.extras.put("store", "search.shop.example");
        action.title = "productListView";
        action.headers = new HashMap<>();
        String analytics = "AS_Query_HardwareBrowseHistoryAutoSuggest_{POSITION}_" + query.length();
        action.headers.put("otracker", analytics);
        action.headers.put("otracker1", analytics);
        action.screenName = action.deepLink = getSearchUrl(query, bu, null, false, isFSS, null);
        return action;
    }

    public static ValueWrapper getRenderableComponent(BaseEntity baseEntity) {
        // Only these four response types expose a payload; any other type, or null, gives null.
        if (baseEntity instanceof DetailResponse) {
            return ((DetailResponse) baseEntity).payload;
        } else if (baseEntity instanceof ListResponse) {
            return ((ListResponse) baseEntity).payload;
        } else if (baseEntity instanceof DataResponse) {
            return ((DataResponse) baseEntity).payload;
        } else if (baseEntity instanceof ItemResponse) {
            return ((ItemResponse) baseEntity).payload;
        } else {
            return null;
        }
    }

    /**
     * Starts from the configured search page URL, or "/search" when none is set, then appends the
     * encoded query, sid, as=on, as-show=on, otherParam as given, and the marketplace unless it is
     * empty or the default. Example: query "red shoes", store "GROCERY", isAS true gives
     * "/search?q=red+shoes&as-show=on&marketplace=GROCERY".
     */
    public static String getSearchUrl(String query, String store, String sid, boolean asOn, boolean isAS, String otherParam) {
        if (query == null) {
            query = "";
        }
        String url = null;
        UrlConfig urlConfig = FlipkartApplication.getConfigManager().getUrlConfig();
        if (null != urlConfig) {
            url = urlConfig.searchPageUrl;
        }
        url = TextUtils.isEmpty(url) ? "/search" : url;

        StringBuilder sb = new StringBuilder(url);
        sb.append("?q=");
        sb.append(encodeQuery(query));

        if (!TextUtils.isEmpty(sid)) {
            sb.append("&");
            sb.append("sid");
            sb.append("=");
            sb.append(sid);
        }

        if (asOn) {
            sb.append("&as=on");
        }
        if (isAS) {
            sb.append("&");
            sb.append("as-show=on");
        }

        if (!TextUtils.isEmpty(otherParam)) {
            sb.append("&");
            sb.append(otherParam);
        }

        boolean isMarketPlaceFlipkart = "FLIPKART".equals(store);
        if (!TextUtils.isEmpty(store) && !isMarketPlaceFlipkart) {
            sb.append("&marketplace=");
            sb.append(store);
        }
        // Replaces spaces in the whole URL, so spaces in sid, otherParam or the store also become
        // '+', not only those in the query.
        return sb.toString().replaceAll(" ", "+");
    }

    /**
     * Returns a new list on every call, so callers may change it. The five base types are always
     * present, and the two inception types are added only when the config manager exists.
     */
    public static List<String> getSupportedAutoSuggestTypes() {
        List<String> supportedTypes = new ArrayList<>();
        supportedTypes.add("QUERY");
        supportedTypes.add("QUERY_STORE");
        supportedTypes.add("PRODUCT");
        supportedTypes.add("RICH");
        supportedTypes.add("TRENDING");
        if (FlipkartApplication.getConfigManager() != null) {
            supportedTypes.add("INCEPTION_QUERY");
            supportedTypes.add("INCEPTION_PRODUCT");
        }
        return supportedTypes;
    }

    /**
     * Follows row, event, entity, payload component and value in turn, returning null as soon as
     * any step is missing or the value is not AutoSuggestWidgetData.
     */
    public static AutoSuggestWidgetData getValue(WidgetDetails row) {
        if (row == null) {
            return null;
        }
        ResponseDataEvent responseDataEvent = row.getData_();
        if (responseDataEvent != null) {
            BaseEntity baseEntity = responseDataEvent.data;
            if (baseEntity != null) {
                return getAutoSuggestDataFromEntity(baseEntity);
            }
        }
        return null;
    }

    /**
     * Only a ListResponse payload is examined; any other payload type gives null, and updateData
     * then uses the marketplace in its place.
     */
    private static String extractPayloadId(Widget widget) {
        String payloadId = null;
        BaseEntity baseEntity = widget.payload;
        if (baseEntity instanceof ListResponse) {
            payloadId = extractPayloadIdFromComponent(((ListResponse) baseEntity).payload);
        }

        return payloadId;
    }

    /**
     * A null widget gives null, so callers only need to check the component.
     */
    private static ValueWrapper toRenderableComponent(Widget row) {
        if (row == null) {
            return null;
        }
        BaseEntity baseEntity = row.payload;
        return getRenderableComponent(baseEntity);
    }

    /**
     * Looks up the entry by search query and marketplace. When it is missing, it inserts and then
     * queries again to get the id, instead of reading the URI that insert returns; otherwise it
     * updates the row by _id. Returns -1 when the entry still cannot be found after insert.
     */
    public static long insertOrUpdateQueryEntry(ContentValues contentValues, ContentResolver contentResolver, String query, String marketPlace) {
        long queryId = findQueryId(contentResolver, query, marketPlace);

        if (queryId < 0) {
            contentResolver.insert(MultiWidgetContract.AutoSuggestV4QueryTable.contentUri, contentValues);
            queryId = findQueryId(contentResolver, query, marketPlace);
        } else {
            contentResolver.update(MultiWidgetContract.AutoSuggestV4QueryTable.contentUri, contentValues, "_id =? ", new String[]{String.valueOf(queryId)});
        }
        return queryId;
    }

    /**
     * Returns the _id of the first matching entry, or -1 when there is no match or the cursor is
     * null; the sixth query argument is a null CancellationSignal.
     */
    private static long findQueryId(ContentResolver contentResolver, String query, String marketPlace) {
        long queryId = -1;
        String[] selectionArg = new String[]{query, marketPlace};
        Cursor cursor = contentResolver.query(MultiWidgetContract.AutoSuggestV4QueryTable.contentUri, null, "search_query =? AND marketplace =?", selectionArg, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                queryId = EntityRowMappers.Companion.map(cursor).get_id();
            }

            cursor.close();
        }
        return queryId;
    }

    /**
     * Maps a component to an OrderItem: productId holds the action URL, quantity holds the
     * last-browsed time (or now when it is null or not positive), and itemId holds the payload id
     * or, failing that, the marketplace. Returns null when there is no action or no URL, and
     * records each URL it turns into an item.
     */
    private static OrderItem buildHistoryItem(String marketPlace, ValueWrapper componentRenderable, Long lastBrowsedTimeStamp) {
        if (componentRenderable != null && componentRenderable.action != null) {
            String action = componentRenderable.action.url;

            if (action != null) {
                OrderItem orderItem = new OrderItem();
                orderItem.productId = action;
                orderItem.quantity = lastBrowsedTimeStamp != null && lastBrowsedTimeStamp > 0 ? lastBrowsedTimeStamp : System.currentTimeMillis();
                String autoSuggestIdString = extractPayloadIdFromComponent(componentRenderable);
                orderItem.itemId = !TextUtils.isEmpty(autoSuggestIdString) ? autoSuggestIdString : marketPlace;
                saveDistinctAutoSuggestHistoryURI(action);
                return orderItem;
            }
        }

        return null;
    }

    /**
     * Returns the value only when it is AutoSuggestWidgetData, else null.
     */
    private static AutoSuggestWidgetData toAutoSuggestData(ValueWrapper componentRenderable) {
        if (componentRenderable.value instanceof AutoSuggestWidgetData) {
            return (AutoSuggestWidgetData) componentRenderable.value;
        }
        return null;
    }

    /**
     * Reads the history rows of one marketplace, newest first, capped at the configured maximum
     * through a LIMIT appended to the sort order. Query entries are not filtered. It runs on the
     * calling thread, and a row with no action URL adds a null element, so callers can see null
     * items.
     */
    public static List<OrderItem> loadAutoSuggestHistoryPayloadFromDb(Context context, String store) {
        List<OrderItem> history = new ArrayList<>();

        ContentResolver contentResolver = context.getContentResolver();
        OrderItem orderItem;

        Cursor cursor = contentResolver.query(MultiWidgetContract.AutoSuggestV4Table.getContentUri(), null, "(type & '16') AND marketplace = ?", new String[]{store}, "last_browsed_time_stamp DESC LIMIT " + getMaxHistoryCount());

        if (cursor != null) {

            if (cursor.moveToFirst()) {
                do {
                    AutoSuggestResultsV4 autoSuggestRow = WidgetMappers.Companion.map(cursor);
                    orderItem = buildHistoryItem(store, toRenderableComponent(autoSuggestRow.getData_()), autoSuggestRow.getLast_browsed_time_stamp());
                    history.add(orderItem);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return history;
    }

    private static AutoSuggestWidgetData getAutoSuggestDataFromWidget(Widget widget) {
        BaseEntity baseEntity = widget.payload;

        return getAutoSuggestDataFromEntity(baseEntity);
    }

    /**
     * Sets isDirty to 1 on every query entry on a background thread under the shared lock;
     * updateData clears it to 0 for the query it refreshes, and isQueryDirty reads it back.
     */
    public static void markAllQueryDirty(Context context) {
        final ContentResolver contentResolver = context.getContentResolver();
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseDataProcessor.class) {
                    ContentValues cv = new ContentValues();
                    cv.put("isDirty", 1L);
                    contentResolver.update(MultiWidgetContract.AutoSuggestV4QueryTable.getContentUri(), cv, null, null);
                }
            }
        });
    }

    /**
     * A null or unsupported entity gives a null component and so a null result.
     */
    private static AutoSuggestWidgetData getAutoSuggestDataFromEntity(BaseEntity baseEntity) {
        ValueWrapper componentRenderable = getRenderableComponent(baseEntity);
        if (componentRenderable != null) {
            return toAutoSuggestData(componentRenderable);
        }
        return null;
    }

    /**
     * Rows with no stored widget give null; without this check the payload read in
     * getAutoSuggestDataFromWidget would be made on null.
     */
    private static AutoSuggestWidgetData getAutoSuggestDataFromRow(AutoSuggestResultsV4 row) {
        if (row.getData_() == null) {
            return null;
        }

        return getAutoSuggestDataFromWidget(row.getData_());
    }

    // Save AS history item to database
    public static void onItemSearched(Context context, String searchQuery, DetailResponse
            itemToSearch, String marketPlace) {
        // A null context returns silently, and nothing is written.
        if (context == null) {
            return;
        }

        final ContentResolver contentResolver = context.getContentResolver();
        // Computed on the calling thread. It matches computeEntryHash for a query widget whose
        // title equals the search query, so "shoes" from either path reaches the same history row.
        final int hashcode = (("AUTOSUGGEST_QUERY_WIDGET" + searchQuery).hashCode());

        // The work below runs later on a background thread under the shared lock, so the caller
        // returns before anything is written and historyCache is not updated.
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseDataProcessor.class) {
                    long queryId = resolveQueryId(marketPlace, contentResolver);

                    if (queryId < 0) {
                        return;
                    }

                    // Existing history rows with this hash each become an update through
                    // buildHistoryOperation. When there are none, a query widget wrapping
                    // itemToSearch is built; only its data and marketplace are passed on, and it
                    // becomes an insert.
                    final Cursor cursor = queryResultsCursor(contentResolver, hashcode, queryId, marketPlace);
                    ArrayList<ContentProviderOperation> ops = new ArrayList<>(1);

                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            AutoSuggestResultsV4 autoSuggestResult = WidgetMappers.Companion.map(cursor);
                            ContentProviderOperation operation = buildHistoryOperation(context, autoSuggestResult.getData_(), autoSuggestResult.getMarketplace(), hashcode);
                            if (operation != null) {
                                ops.add(operation);
                            }
                        } while (cursor.moveToNext());
                    } else {
                        Widget widget = new Widget();
                        widget.widgetType = "AUTOSUGGEST_QUERY_WIDGET";
                        widget.payload = itemToSearch;
                        // Only the widget, marketplace and hash of this row are used by
                        // buildHistoryOperation; the id -1 and the other fields are not read.
                        AutoSuggestResultsV4 autoSuggestResult = new AutoSuggestResultsV4(-1L, "-1", 16L, 0L, "AUTOSUGGEST_QUERY_WIDGET", widget, marketPlace, (long) hashcode, System.currentTimeMillis(), null, null);
                        ContentProviderOperation operation = buildHistoryOperation(context, autoSuggestResult.getData_(), autoSuggestResult.getMarketplace(), hashcode);
                        if (operation != null) {
                            ops.add(operation);
                        }
                    }

                    if (cursor != null) {
                        cursor.close();
                    }

                    // The batch is applied before trimming, so trimHistory counts the row just
                    // written or refreshed.
                    applyBatch(contentResolver, ops);
                    trimHistory(contentResolver, marketPlace);
                }
            }
        });
    }

    /**
     * Returns silently on a null context. On a background thread under the shared lock, it loads
     * the row with this id, recomputes its hash from widget type, title and store, and records it
     * as history through buildHistoryOperation, then trims the history for that row's marketplace.
     */
    public static void onItemSelected(Context context, long id) {
        if (context == null) {
            return;
        }

        final ContentResolver contentResolver = context.getContentResolver();
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseDataProcessor.class) {
                    Uri.Builder builder = MultiWidgetContract.AutoSuggestV4Table.getItemUri().buildUpon();
                    builder.appendPath(String.valueOf(id));
                    Cursor cursor = contentResolver.query(builder.build(), null, null, null, null);

                    // A null cursor ends the task with nothing written.
                    if (cursor == null)
                        return;

                    if (cursor.moveToFirst()) {
                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                        String marketPlace = null;

                        do {
                            AutoSuggestResultsV4 autoSuggestResult = WidgetMappers.Companion.map(cursor);
                            int entryHash = computeEntryHash(autoSuggestResult);
                            // Kept from the last row read, so the trim after the loop uses that
                            // row's marketplace.
                            marketPlace = autoSuggestResult.getMarketplace();

                            ContentProviderOperation operation = buildHistoryOperation(context, autoSuggestResult.getData_(), autoSuggestResult.getMarketplace(), entryHash);
                            if (operation != null) {
                                ops.add(operation);
                            }
                        } while (cursor.moveToNext());

                        cursor.close();

                        // Applied before trimming so that trimHistory counts the refreshed or
                        // inserted row.
                        applyBatch(contentResolver, ops);
                        trimHistory(contentResolver, marketPlace);
                    } else {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Wraps the trending item in a DetailResponse so that the onItemSearched path can store it as
     * a query history entry.
     */
    public static void onTrendingItemSelected(Context context, ValueWrapper<BasicValue> response, String query,
                                              String marketPlace) {
        DetailResponse data = new DetailResponse();
        data.payload = response;
        AutoSuggestHistoryStore.onItemSearched(context, query, data, marketPlace);
    }

    /**
     * Copies the cached list rather than changing it, so a list already returned by
     * getHistoryListForMarketPlace is left as it was. The new item is put first with no check for
     * an existing item with the same URL. When the cache map exists, the copy replaces the cached
     * entry.
     */
    private static void cacheHistoryItem(OrderItem newHistoryItem, String marketPlace) {
        List<OrderItem> cachedHistoryList = getHistoryListForMarketPlace(marketPlace);

        List<OrderItem> updateHistoryList = new ArrayList<>(cachedHistoryList.size());
        updateHistoryList.addAll(cachedHistoryList);

        updateHistoryList.add(0, newHistoryItem);
        int maxItemCount = getMaxHistoryCount();
        if (updateHistoryList.size() > maxItemCount) {
            int size = maxItemCount - 1;
            for (int index = size; index < updateHistoryList.size(); index++) {
                updateHistoryList.remove(index);
            }
        }

        if (historyCache != null) {
            historyCache.put(marketPlace, updateHistoryList);
        }
    }

    /**
     * A TTL from the config overrides the 10 minute default. The test is strictly greater than, so
     * an entry exactly at the TTL is still fresh. Example: last accessed 11 minutes ago with the
     * default TTL gives true, and 10 minutes exactly gives false.
     */
    static boolean isCacheExpired(long lastAccessedTime) {
        long cacheTimeToLive = cacheTtlMillis;

        AppConfigManager appConfigManager = FlipkartApplication.getConfigManager();
        if (appConfigManager != null && appConfigManager.getAutoSuggestCacheTTLInMillis() != null) {
            cacheTimeToLive = appConfigManager.getAutoSuggestCacheTTLInMillis();
        }

        return (System.currentTimeMillis() - lastAccessedTime) > cacheTimeToLive;
    }

    /**
     * Updates only the in-memory cache, not the database. A non-empty payload id replaces the
     * marketplace as both the cache key and the item's itemId, and passing -1 makes
     * buildHistoryItem stamp the item with the current time.
     */
    public static void saveAutoSuggestHistory(String marketPlace, ValueWrapper componentRenderable) {
        String autoSuggestIdString = extractPayloadIdFromComponent(componentRenderable);

        if (!TextUtils.isEmpty(autoSuggestIdString)) {
            marketPlace = autoSuggestIdString;
        }

        OrderItem orderItem = AutoSuggestHistoryStore.buildHistoryItem(marketPlace, componentRenderable, -1L);
        if (orderItem != null) {
            AutoSuggestHistoryStore.cacheHistoryItem(orderItem, marketPlace);
        }
    }

    public static void saveDistinctAutoSuggestHistoryURI(String actionUri) {
        // Adds to a shared static set that nothing in this class removes from.
        distinctHistoryUris.add(actionUri);
    }

    /**
     * Refreshes the stored suggestions for one typed query. It upserts the query entry, using the
     * payload title as its payload id and clearing isDirty, then builds one batch. The batch
     * deletes that entry's rows without bit 16, adds an optional image-search row and then one row
     * per item, and is applied at once so the history rows survive. It returns early, before
     * applying anything, when the payload or its item list is empty.
     */
    public static void updateData(final RequestPayload requestPayload, ContentResolver contentResolver, String marketPlace, String query) {
        String autoSuggestIdString;
        PerfTracer tracer = new PerfTracer("AS_RN_UPDATE_DB");
        tracer.start();

        synchronized (BaseDataProcessor.class) {
            if (requestPayload == null || StringUtils.isNullOrEmpty(requestPayload.items)) {
                return;
            }

            long timeStamp = System.currentTimeMillis();
            // View order offset, 1 when an image-search row comes first
            int index = 0;

            ContentValues queryContentValues = getContentValuesForQuery(query, requestPayload.title, marketPlace);
            queryContentValues.put("isDirty", 0L);
            long sqlQueryId = insertOrUpdateQueryEntry(queryContentValues, contentResolver, query, marketPlace);
            ArrayList<ContentProviderOperation> creationOps = new ArrayList<>(requestPayload.items.size() + 1);

            // The ~type & 16 test matches rows whose history bit is clear, so only old fetched
            // results for this query are removed and browse history remains.
            creationOps.add(ContentProviderOperation.newDelete(MultiWidgetContract.AutoSuggestV4Table.getContentUri())
                    .withSelection("query_id =? and (~type & '16')", new String[]{String.valueOf(sqlQueryId)})
                    .build());

            WidgetRegistry.registerWidgets();
            Widget waterfallSrWidget = requestPayload.payload;
            if (waterfallSrWidget != null && ImageSearchHelper.INSTANCE.isEnabled(marketPlace)) {
                // The image-search row uses type 256, hash 0 and view order 0, with the payload
                // title in both the payload id and request id columns.
                ContentValues contentValues = getContentValuesForResult(sqlQueryId, timeStamp, marketPlace, 0, 256, 0, requestPayload.title, requestPayload.title, waterfallSrWidget.widgetType, waterfallSrWidget);
                creationOps.add(ContentProviderOperation.newInsert(MultiWidgetContract.AutoSuggestV4Table.getContentUri()).withValues(contentValues).build());
                index++;
            }

            int size = requestPayload.items.size();
            for (int position = 0; position < size; position++) {
                Widget widget = requestPayload.items.get(position);
                if (widget.extras != null) {
                    // Items that have an extras map record the payload id under "query" before
                    // they are encoded.
                    widget.extras.put("query", requestPayload.id);
                }
                autoSuggestIdString = extractPayloadId(widget);
                // The row's marketplace column gets the item's payload id when one exists,
                // otherwise the marketplace passed in.
                String payloadId = TextUtils.isEmpty(autoSuggestIdString) ? marketPlace : autoSuggestIdString;

                ContentValues contentValues = getContentValuesForResult(sqlQueryId, timeStamp, payloadId, 0, 1, position + index, requestPayload.title, requestPayload.title, widget.widgetType, widget);
                creationOps.add(ContentProviderOperation.newInsert(MultiWidgetContract.AutoSuggestV4Table.getContentUri()).withValues(contentValues).build());
            }

            PerfTracer.tracingEnabled = true;
            applyBatch(contentResolver, creationOps);
        }
        tracer.stop();
    }

    public static boolean isQueryDirty(long dirtyBitSet) {
        // Only exactly 1 counts as dirty, so any other non-zero value reads as clean.
        return dirtyBitSet == 1;
    }

    /**
     * Selects result rows joined to their query entry, matching either the search query or the
     * corrected query within the marketplace, keeping rows whose type shares a bit with the mask.
     * Rows come newest first by last_browsed_time_stamp, capped by the limit. The arguments are
     * bound by the numbered placeholders ?1 to ?5.
     */
    public static class RecentResultsStatement extends BindableStatement {
        private final String searchQuery;

        private final String correctedQuery;

        private final String marketplace;

        private final Object typeMask;

        private final long limit;

        RecentResultsStatement(String searchQuery, String correctedQuery, String marketplace,
                               Object typeMask, long limit) {
            super("SELECT *\n" +
                    "FROM auto_suggest_resultsV4 a INNER JOIN auto_suggest_queryV4 b ON a.query_id = b._id\n" +
                    "WHERE (b.search_query = ?1  OR b.corrected_search_query = ?2 ) AND b.marketplace = ?3 AND (a.type & ?4) ORDER BY a.last_browsed_time_stamp desc limit ?5");
            this.searchQuery = searchQuery;
            this.correctedQuery = correctedQuery;
            this.marketplace = marketplace;
            this.typeMask = typeMask;
            this.limit = limit;
        }

        @Override
        public void bindTo(SupportSQLiteProgram binder) {
            binder.bindString(1, searchQuery);
            // A null corrected query binds NULL; since a comparison with NULL is never true in
            // SQL, only the search_query match can then select rows.
            if (correctedQuery != null) {
                binder.bindString(2, correctedQuery);
            } else {
                binder.bindNull(2);
            }
            binder.bindString(3, marketplace);
            // The mask is bound according to its runtime type. A type outside the list throws
            // IllegalArgumentException when the statement is bound, not when it is constructed,
            // and a null mask binds NULL.
            if (typeMask != null) {
                if (typeMask instanceof String) {
                    binder.bindString(4, (String) typeMask);
                } else if (typeMask instanceof Long || typeMask instanceof Integer || typeMask instanceof
                        Short) {
                    binder.bindLong(4, ((Number) typeMask).longValue());
                } else if (typeMask instanceof Boolean) {
                    binder.bindLong(4, ((Boolean) typeMask) ? 0L : 1L);
                } else if (typeMask instanceof byte[]) {
                    binder.bindBlob(4, (byte[]) typeMask);
                } else if (typeMask instanceof Float || typeMask instanceof Double) {
                    binder.bindDouble(4, ((Number) typeMask).doubleValue());
                } else {
                    throw new IllegalArgumentException("Attempting to bind an object that is not one of String, Integer, Short, Long, Float, Double, Boolean, or byte[] to argument arg4");
                }
            } else {
                binder.bindNull(4);
            }
            // Binds the row cap to ?5, the last placeholder in the query.
            binder.bindLong(5, limit);
        }

        @Override
        public int getArgCount() {
            // Must equal the highest placeholder, ?5.
            return 5;
        }
    }

    /**
     * The counterpart to RecentResultsStatement: it keeps rows whose type has none of the mask
     * bits set and orders them by view_order ascending. With a mask of 16 it returns the fetched
     * results of a query without history, in the order updateData assigned. It has no limit.
     */
    public static class ViewOrderResultsStatement extends BindableStatement {
        private final String searchQuery;

        private final String correctedQuery;

        private final String marketplace;

        private final Object typeMask;

        ViewOrderResultsStatement(String searchQuery, String correctedQuery, String marketplace,
                                  Object typeMask) {
            super("SELECT *\n" +
                    "FROM auto_suggest_resultsV4 a INNER JOIN auto_suggest_queryV4 b ON a.query_id = b._id\n" +
                    "WHERE (b.search_query = ?1  OR b.corrected_search_query = ?2 ) AND b.marketplace = ?3 AND (~a.type & ?4) ORDER BY a.view_order asc");
            this.searchQuery = searchQuery;
            this.correctedQuery = correctedQuery;
            this.marketplace = marketplace;
            this.typeMask = typeMask;
        }

        @Override
        public void bindTo(SupportSQLiteProgram binder) {
            binder.bindString(1, searchQuery);
            if (correctedQuery != null) {
                binder.bindString(2, correctedQuery);
            } else {
                binder.bindNull(2);
            }
            binder.bindString(3, marketplace);
            // Binding follows the same type rules as RecentResultsStatement, and an unsupported
            // mask type throws IllegalArgumentException when the statement is bound.
            if (typeMask != null) {
                if (typeMask instanceof String) {
                    binder.bindString(4, (String) typeMask);
                } else if (typeMask instanceof Long || typeMask instanceof Integer || typeMask instanceof
                        Short) {
                    binder.bindLong(4, ((Number) typeMask).longValue());
                } else if (typeMask instanceof Boolean) {
                    binder.bindLong(4, ((Boolean) typeMask) ? 0L : 1L);
                } else if (typeMask instanceof byte[]) {
                    binder.bindBlob(4, (byte[]) typeMask);
                } else if (typeMask instanceof Float || typeMask instanceof Double) {
                    binder.bindDouble(4, ((Number) typeMask).doubleValue());
                } else {
                    throw new IllegalArgumentException("Attempting to bind an object that is not one of String, Integer, Short, Long, Float, Double, Boolean, or byte[] to argument arg4");
                }
            } else {
                binder.bindNull(4);
            }
        }

        @Override
        public int getArgCount() {
            // Four arguments, because this query has no limit placeholder.
            return 4;
        }
    }
}
