/*
 * Static helpers that read and write the multi-widget content provider's tables through a
 * ContentResolver. They cover screen rows, widget rows, screen tags, shared data, the bottom bar
 * row and the Vellatro row. Deletion, invalidation and shared-data writes take a lock on
 * BaseDataProcessor.class, and many helpers add ContentProviderOperations to a list they are given
 * instead of writing at once; that list is then applied in one applyBatch. Projection arrays are
 * built once into static fields and the same array is returned on later calls. The in-app update,
 * pin code and sticky basket writes are handed to AsyncRunner.runAsyncParallel, and single-row
 * lookups return -1 or null when no row matches.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider;

import app.event.PageCursorMapper;
import app.event.ResponseDataEvent;

import database.SharedDataHolder;
import database.WidgetRecordMappers;

import wrapper.ValueWrapper;

import app.ui.AttributeValue;
import app.ui.BaseComponent;
import app.ui.ServiceabilityInfo;

import app.model8.BaseEntity;
import app.model8.ListSection;

import cyvalor.CyvaLorItem;

import app.model.widget.WidgetListResponse;

import app.database.WidgetDetails;

import app.log.Logger2;

import app.crash.CrashLogger;

import model.product.ProductModel;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.MultiWidgetPageProcessor;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor;
import com.flipkart.shopsy.newmultiwidget.utils.WidgetRegistry;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.AsyncRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiWidgetProviderUtils {
    /**
     * Lazily filled by the projection getters below. The same array is returned to every caller,
     * so changing its contents would change every later query that uses it.
     */
    private static String[] widgetDefaultColumns = null;
    private static String[] screenIdColumns;
    private static String[] cyvaLorColumns;
    private static String[] vellatroColumns;
    private static String[] bottomBarColumns;
    private static String[] ttlColumns;

    /**
     * Passes a null screenName, so no extra path segment is added to the rewritten URI.
     */
    public static void addUriInfoToActionParams(ValueWrapper<? extends BaseComponent> widget, Uri parsedUri, String uniqueWidgetId){
        addUriInfoToActionParams(widget, parsedUri, uniqueWidgetId, null);
    }

    /**
     * Acts only when the action type equals productPage, ignoring case; any other widget is left
     * unchanged. The URI keeps its scheme, path and query, gets the product page provider
     * authority, and optionally gets screenName as a new last segment. The result and
     * uniqueWidgetId are written into action.params, replacing any existing values for those keys.
     * For example, a URI with path /homepage and screenName "pdp" becomes the product page
     * authority with path /homepage/pdp.
     */
    public static void addUriInfoToActionParams(ValueWrapper<? extends BaseComponent> widget, Uri parsedUri, String uniqueWidgetId, String screenName) {
        //if action is product page, add screenUri and uniqueWidgetId info as well.
        if (widget.action != null && AppAction.productPage.toString().equalsIgnoreCase(widget.action.type)) {
            Uri.Builder builder = parsedUri.buildUpon().authority("com.flipkart.shopsy.productpage.data.provider.ProductPageContentProviderWrapper");
            if (!TextUtils.isEmpty(screenName)) {
                builder.appendPath(screenName);
            }
            // action.params must be non-null here, because put is called on it directly.
            widget.action.params.put("screenUri", builder.build().toString());
            widget.action.params.put("uniqueWidgetId", uniqueWidgetId);
        }
    }

    /**
     * A single-column projection, enough to read the bottom bar row's _id in getBottomBarId.
     */
    private static String[] getBottomBarProjection() {
        if (bottomBarColumns == null) {
            bottomBarColumns = new String[] {"_id"};
        }
        return bottomBarColumns;
    }

    /**
     * A single-column projection used only by getVellatroId to find the existing row.
     */
    private static String[] getVellatroProjection() {
        if (vellatroColumns == null) {
            vellatroColumns = new String[] {"_id"};
        }
        return vellatroColumns;
    }


    /**
     * delete all cache for given page.
     */
    public static void deletePageEntries(ContentResolver resolver, String screenName) {
        // Collects the delete operations through the three-argument overload and applies them in
        // one batch. If the screen is not found, the list stays empty. Batch failures are logged
        // and reported to CrashLogger but not rethrown, so the caller cannot tell whether the
        // delete happened.
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        deletePageEntries(resolver, screenName, operationList);
        try {
            resolver.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", operationList);
        } catch (RemoteException | OperationApplicationException e) {
            Logger2.printStackTrace(e);
            CrashLogger.logException(e);
        }
    }

    public static void deletePageEntriesForId(ContentResolver resolver, String screenId, ArrayList<ContentProviderOperation> operationList) {
        // Uses the same lock as the other cache writers. The nested lock taken in
        // deletePageEntries is the same monitor, so it re-enters and does not deadlock.
        synchronized (BaseDataProcessor.class) {
            // Turns the screen id into a screen name, because the delete overload works by name.
            // The operations are only added to operationList; the caller must apply the batch.
            Cursor cursor = resolver.query(MultiWidgetContract.MultiWidgetScreenTable.multiWidgetScreenUri, new String[] {"screen_name"}, "_id = ? ", new String[] {screenId}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                deletePageEntries(resolver, cursor.getString(0), operationList);
                cursor.close();
            }
        }
    }

    /**
     * Builds one OR selection over all tags, finds the matching screen ids in the tags table, and
     * adds delete operations for each screen. It then applies them in one batch. The return value
     * is always the number of tags passed in, whether or not any screen was deleted.
     */
    public static int deletePagesWithTags(ContentResolver mContentResolver, Set<String> screenTags) {
        int tagSize = screenTags.size();
        Cursor cursor = null;
        synchronized (BaseDataProcessor.class) {
            String[] tagValues = new String[tagSize];
            // The capacity is only a starting size; the builder grows as the clauses are appended.
            StringBuilder selection = new StringBuilder(tagSize * 2);
            int index = 0;
            Iterator<String> tagIterator = screenTags.iterator();
            while (tagIterator.hasNext()) {
                tagValues[index] = tagIterator.next();
                if (index != 0) {
                    selection.append(" OR ");
                }
                // For tags {a, b} this produces "tag = ?  OR tag = ? " with arguments [a, b], one
                // placeholder per tag and in iteration order.
                selection.append("tag").append(" = ? ");
                ++index;
            }
            cursor = mContentResolver.query(MultiWidgetContract.ScreenTagsTable.contentUri, new String[] {"screen_id"}, selection.toString(), tagValues, null);
            // When no screen carries any of the tags, nothing is written and the tag count is
            // still returned.
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return tagSize;
            }
            cursor.moveToFirst();
            ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
            do {
                String screenId = cursor.getString(0);
                MultiWidgetProviderUtils.deletePageEntriesForId(mContentResolver, screenId, operationList);
            } while (cursor.moveToNext());
            cursor.close();
            try {
                // The batch is skipped when no operation was collected, for example when none of
                // the screen ids resolved to a known screen name.
                if (operationList.size() > 0) {
                    mContentResolver.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", operationList);
                }
            } catch (OperationApplicationException | RemoteException e) {
                Logger2.printStackTrace(e);
                CrashLogger.logException(e);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return tagSize;
    }

    private static void deleteInAppUpdateWidget(ContentResolver resolver) {
        // Looks for IN_APP_UPDATE_WIDGET rows through the homepage processor URI. Only the first
        // row is deleted, using its _id and screen_id (columns 0 and 1); the other projected
        // columns are not read.
        Cursor widgetCursor = resolver.query(MultiWidgetContract.WidgetTable.getProcessorUri("homepage"), new String[] {"_id", "screen_id", "data", "widget_header"}, "widget_type = ? ", new String[] {"IN_APP_UPDATE_WIDGET"}, null);
        if (widgetCursor != null) {
            if (widgetCursor.getCount() > 0 && widgetCursor.moveToFirst()) {
                resolver.delete(MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetCursor.getLong(0), widgetCursor.getLong(1), true), null, null);
            }
            widgetCursor.close();
        }
    }

    /**
     * Upserts the in-app update widget. It builds a full widget row, then updates the first
     * existing IN_APP_UPDATE_WIDGET row if there is one, otherwise inserts a new row. The row is
     * placed at position 0 and has no ttl, hard_ttl or expanded_from.
     */
    private static void writeInAppUpdateWidget(ContentResolver resolver, BaseEntity data, HashMap<String, String> inAppUpdateInfo, int inAppDataId) {
        Uri processorUri = MultiWidgetContract.WidgetTable.getProcessorUri("homepage");
        Cursor widgetCursor = resolver.query(processorUri, new String[]{"_id", "screen_id", "data", "widget_header"}, "widget_type = ? ", new String[]{"IN_APP_UPDATE_WIDGET"}, null);
        if (widgetCursor != null) {
            ContentValues insertVals = new ContentValues();
            // The screen name is the last path segment of the homepage processor URI. If no such
            // screen row exists, screen_id becomes -1.
            long screenId = getScreenId(resolver, processorUri.getLastPathSegment());
            ProductModel productModel = new ProductModel();
            productModel.ratingScore = 8f;
            productModel.wishText = "0,0,0,10";
            // setValuesFromLayoutParams fills insertVals from this model for the
            // IN_APP_UPDATE_WIDGET type. The rating and wish values given to it are fixed.
            MultiWidgetPageProcessor.setValuesFromLayoutParams(productModel, "IN_APP_UPDATE_WIDGET", insertVals, false);
            ResponseDataEvent responseData = new ResponseDataEvent("IN_APP_UPDATE_WIDGET", data);
            final WidgetRecordMappers.Companion companion = WidgetRecordMappers.Companion;
            insertVals.put("data", companion.getWidgetDataAdapter().encode(responseData));
            insertVals.put("screen_id", screenId);
            insertVals.put("widget_type", "IN_APP_UPDATE_WIDGET");
            insertVals.put("last_updated", System.currentTimeMillis());
            // The widget id is derived from the first existing homepage widget_id; see
            // generateWidgetIdForInAppUpdateV2.
            insertVals.put("widget_id", generateWidgetIdForInAppUpdateV2(resolver));
            insertVals.put("widget_tracking", companion.getWidgetTrackingAdapter().encodeGenericMap(inAppUpdateInfo));
            insertVals.put("widget_position", 0);
            insertVals.put("widget_data_id", String.valueOf(inAppDataId));
            insertVals.putNull("ttl");
            insertVals.putNull("hard_ttl");
            insertVals.putNull("expanded_from");
            try {
                // The existing row is addressed by its _id and screen_id, so an update never
                // creates a second in-app update row.
                if (widgetCursor.getCount() > 0 && widgetCursor.moveToFirst()) {
                    resolver.update(MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetCursor.getLong(0), widgetCursor.getLong(1), true), insertVals, null, null);
                } else {
                    resolver.insert(processorUri, insertVals);
                }
            } catch (SQLiteConstraintException e) {
                //ignore constraint violations, e.g. when the widget already exists
            }
            widgetCursor.close();
        }
    }

    /**
     * Adds one insert operation per (namespace, key) pair, keyed by _id = namespace + key. A null
     * map or a null namespace entry adds nothing. A null value leaves the data column out of the
     * insert. The operations are only added to the list; the caller applies them.
     */
    public static void fillPageSharedData(Map<String, Map<String, AttributeValue>> pageSharedData, ArrayList<ContentProviderOperation> operationList) {
        if (pageSharedData != null) {
            String sharedDataId;
            AttributeValue sharedData;
            Set<String> namespaceSet = pageSharedData.keySet();
            if (namespaceSet.size() == 0) {
                return;
            }
            for (String namespace : namespaceSet) {
                Map<String, AttributeValue> namespaceData = pageSharedData.get(namespace);
                if (namespaceData == null) continue;
                for (String key : namespaceData.keySet()) {
                    ContentValues values = new ContentValues();
                    sharedDataId = getSharedDataUniqueId(namespace, key);

                    sharedData = namespaceData.get(key);

                    // Because _id is namespace plus key, an insert for a pair that already has a
                    // row targets that same _id.
                    values.put("_id", sharedDataId);
                    values.put("namespace", namespace);
                    values.put("data_id", key);

                    if (sharedData != null) {
                        // Only the data column is encoded; namespace and data_id are stored as
                        // plain strings so rows can be matched by them.
                        values.put("data", SharedDataHolder.Companion.getSharedDataAdapter().encode(sharedData));
                    }
                    operationList.add(ContentProviderOperation.newInsert(MultiWidgetContract.SharedDataTable.contentUri).withValues(values).build());
                }
            }
        }
    }

    public static String[] getScreenIdProjection() {
        if (screenIdColumns == null) {
            screenIdColumns = new String[] {"_id"};
        }
        return screenIdColumns;
    }

    /**
     * Returns a comma-separated list of "?" for an SQL IN clause. For len 3 the result is "?,?,?",
     * whose 5 characters exactly match the initial capacity 3*2-1. Zero or a negative len throws
     * rather than returning an empty string.
     */
    public static String makePlaceholders(int len) {
        if (len < 1) {

            // It will lead to an invalid query anyway ..
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * Reads the widget_id of the first row the homepage processor URI returns, with no sort order
     * given, and subtracts 5. For example, a first widget_id of 12 gives 7. With no rows or a null
     * cursor the result is -1.
     */
    public static Long generateWidgetIdForInAppUpdateV2(ContentResolver resolver) {
        Cursor minIdCursor = resolver
                .query(MultiWidgetContract.WidgetTable.getProcessorUri("homepage"), new String[] {
                        "widget_id"
                }, null, null, null);
        long min = -1;
        if (minIdCursor != null && minIdCursor.moveToFirst()) {
            min = minIdCursor.getLong(0) - 5;
            minIdCursor.close();
        }
        return min;
    }

    public static long getBottomBarId(ContentResolver resolver) {
        Cursor cursor = resolver.query(MultiWidgetContract.BottomNavBarTable.getProcessorUri(), MultiWidgetProviderUtils.getBottomBarProjection(), null, null, null);
        long bottomBarId = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getInt reads the id as an int before it is widened to long. The result is -1
                // when there is no row.
                bottomBarId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            cursor.close();
        }
        return bottomBarId;
    }

    /**
     * Returns -1 when no Vellatro row exists. updateVellatroWidgets relies on that to choose between
     * insert and update.
     */
    public static long getVellatroId(ContentResolver resolver) {
        Cursor cursor = resolver.query(MultiWidgetContract.VellatroTable.getContentUri(), MultiWidgetProviderUtils.getVellatroProjection(), null, null, null);
        long vellatroId = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is read, so if several rows existed, only the first one's id
                // would be used.
                vellatroId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            cursor.close();
        }
        return vellatroId;
    }

    /**
     * The single guided_nav_list column, which holds the encoded CyvaLor map for a screen.
     */
    public static String[] getCyvaLorDataProjection() {
        if (cyvaLorColumns == null) {
            cyvaLorColumns = new String[] {"guided_nav_list"};
        }
        return cyvaLorColumns;
    }

    /**
     * Reads the named screen's guided_nav_list and decodes it with the PageCursorMapper adapter.
     * It returns null when the cursor is null, when the screen has no row, or when the stored
     * string is empty.
     */
    public static Map<String, List<CyvaLorItem>> getCyvaLorMapData(ContentResolver resolver, String screenName) {
        Cursor cursor = resolver.query(MultiWidgetContract.MultiWidgetScreenTable.processorUri(screenName), MultiWidgetProviderUtils.getCyvaLorDataProjection(), "screen_name = ? ", new String[] {screenName}, null);
        Map<String, List<CyvaLorItem>> cyvaLorMap = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String cyvaLorList = cursor.getString(cursor.getColumnIndex("guided_nav_list"));
                if (!TextUtils.isEmpty(cyvaLorList)) {
                    cyvaLorMap = PageCursorMapper.Companion.getCyvaLorListAdapter().decode(cyvaLorList);
                }
            }
            cursor.close();
        }
        return cyvaLorMap;
    }

    /**
     * Returns -1 when the screen has no row. deletePageEntries treats any value of 0 or more as an
     * existing screen.
     */
    public static long getScreenId(ContentResolver resolver, String screenName) {
        Cursor cursor = resolver.query(MultiWidgetContract.MultiWidgetScreenTable.processorUri(screenName), MultiWidgetProviderUtils.getScreenIdProjection(), "screen_name = ? ", new String[] {screenName}, null);
        long screenId = -1;
        if (cursor != null) {

            if (cursor.moveToFirst()) {
                screenId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
            cursor.close();
        }
        return screenId;
    }

    public static String getSharedDataUniqueId(String namespace, String dataKey) {
        // The two parts are joined with no separator. Namespace "cart" and key "count" give
        // "cartcount", and pairs such as ("ab","c") and ("a","bc") produce the same id.
        return namespace + dataKey;
    }

    /**
     * Page-level cache and refresh columns for a screen row: layout call time, the ttls, the
     * refresh flags, pagination state and paging mode.
     */
    public static String[] getTTLProjection() {
        if (ttlColumns == null) {
            ttlColumns = new String[] {
                    "last_layout_call_time",
                    "page_ttl",
                    "force_refresh_data",
                    "page_back_ttl",
                    "page_hard_ttl",
                    "ask_user_for_refresh",
                    "pagination_cursor",
                    "pagination_cursor",
                    "local_only",
                    "page_number",
                    "infinite_page"
            };
        }
        return ttlColumns;
    }

    /**
     * The full widget column set. updatePinCodeValue and updateStickyBasket use it for the queries
     * whose cursors they pass to WidgetRecordMappers.map.
     */
    public static String[] getWidgetDefaultProjection() {
        if (widgetDefaultColumns == null) {
            widgetDefaultColumns = new String[] {
                    "_id", "screen_id", "widget_id", "widget_type", "layout_details", "last_updated",
                    "ttl", "hard_ttl", "data_provider", "data", "sharedData", "widget_data_id",
                    "widget_header", "widget_footer", "widget_params", "widget_tracking", "widget_attributes", "widget_view_type",
                    "widget_behavior", "layout_id", "transient_state", "widget_position", "expanded_from",
                    "column_span", "sticker_mapping", "is_prefetch_index", "element_id",
                    "guided_nav_list", "is_stored_on_local_file"
            };
        }
        return widgetDefaultColumns;
    }

    /**
     * Unlike the cached projections, this builds a new array on every call.
     */
    public static String[] getWidgetTTLProjection() {
        return new String[] {
                "widget_key",
                "widget_data_id",
                "_id",
                "ttl",
                "data_last_updated",
                "last_updated"
        };
    }

    /**
     * Marks screens for refresh instead of deleting them. It collects the screen ids that carry
     * any of the tags and sets force_refresh_data = 1 on all of them in one update. It returns the
     * number of screen rows updated, or 0 when no tag matches.
     */
    public static int invalidatePagesWithTags(ContentResolver mContentResolver, Set<String> screenTags) {
        int tagSize = screenTags.size();
        synchronized (BaseDataProcessor.class) {
            String[] tagValues = new String[tagSize];
            StringBuilder selection = new StringBuilder(tagSize * 2);
            int index = 0;
            Iterator<String> tagIterator = screenTags.iterator();
            while (tagIterator.hasNext()) {
                tagValues[index] = tagIterator.next();
                if (index != 0) {
                    selection.append(" OR ");
                }
                selection.append("tag").append(" = ? ");
                ++index;
            }
            Cursor cursor = mContentResolver.query(MultiWidgetContract.ScreenTagsTable.contentUri, new String[] {"screen_id"}, selection.toString(), tagValues, null);
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                return 0;
            }
            cursor.moveToFirst();
            String[] screenIds = new String[cursor.getCount()];
            StringBuilder selectionArgs = new StringBuilder((screenIds.length * 2));
            index = 0;
            // For matched screens 4 and 9 this builds "_id = ?  OR _id = ? " with the arguments
            // ["4", "9"], so the update selection has one placeholder per returned row.
            do {
                screenIds[index] = cursor.getString(0);
                if (index != 0) {
                    selectionArgs.append(" OR ");
                }
                selectionArgs.append("_id = ? ");
                ++index;
            } while (cursor.moveToNext());
            cursor.close();
            ContentValues cv = new ContentValues();
            cv.put("force_refresh_data", 1);
            return mContentResolver.update(MultiWidgetContract.MultiWidgetScreenTable.multiWidgetScreenUri, cv, selectionArgs.toString(), screenIds);
        }
    }

    public static void removeInAppUpdateWidget(ContentResolver resolver) {
        // Only schedules the delete and returns at once. The caller gets no result and no error.
        AsyncRunner.runAsyncParallel(() -> {
            MultiWidgetProviderUtils.deleteInAppUpdateWidget(resolver);
        });
    }

    public static void updateInAppUpdateWidget(ContentResolver resolver, BaseEntity data, HashMap<String, String> inAppUpdateInfo, int inAppDataId ) {
        // Schedules the upsert and returns at once. The arguments are captured by the lambda, so
        // they should not be changed after this call.
        AsyncRunner.runAsyncParallel(() -> {
            MultiWidgetProviderUtils.writeInAppUpdateWidget(resolver, data, inAppUpdateInfo, inAppDataId);
        });
    }

    /**
     * Keeps a single Vellatro row: updates it when present, otherwise inserts one. last_updated is
     * set to the current time either way.
     */
    public static void updateVellatroWidgets(ContentResolver resolver, String data) {
        long currentTimeMillis = System.currentTimeMillis();
        long vellatroId = MultiWidgetProviderUtils.getVellatroId(resolver);
        // getVellatroId returns -1 when no row exists, so any id of 0 or more means the existing
        // row is updated.
        boolean updateRecord = (vellatroId > -1);
        ContentValues insertVals = new ContentValues();
        insertVals.put("vellatro_response", data);
        insertVals.put("last_updated", currentTimeMillis);
        if (updateRecord) {
            resolver.update(MultiWidgetContract.VellatroTable.getUpdateUri(vellatroId), insertVals, null, null);
        } else {
            resolver.insert(MultiWidgetContract.VellatroTable.getContentUri(), insertVals);
        }
    }

    /**
     * Runs in the background. It loads the widget row, decodes it, and changes the data only when
     * it is a ListSection whose first entry wraps a ServiceabilityInfo. It then sets value and
     * hasError on that object and re-encodes the whole event into the data column. Any other data
     * shape is left unchanged without notice.
     */
    public static void updatePinCodeValue(final ContentResolver resolver, final long widgetId, final long screenId, final String value, final boolean isError) {
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                final Uri widgetUri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true);
                Cursor cursor = resolver.query(widgetUri, MultiWidgetProviderUtils.getWidgetDefaultProjection(), null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        final WidgetRecordMappers.Companion companion = WidgetRecordMappers.Companion;
                        WidgetDetails widget = companion.map(cursor);

                        ResponseDataEvent responseDataEvent = widget.getData_();
                        if (responseDataEvent != null) {
                            BaseEntity data = responseDataEvent.data;
                            if (data instanceof ListSection) {
                                List list = ((ListSection) data).entries;
                                if (list != null && !list.isEmpty()) {
                                    // Raw types are used here, and only element 0 of the list is
                                    // checked for the pin code data.
                                    ValueWrapper wrapper = (ValueWrapper) list.get(0);
                                    if (wrapper != null && wrapper.value instanceof ServiceabilityInfo) {
                                        ServiceabilityInfo pinData = (ServiceabilityInfo) wrapper.value;
                                        // The change is made on the decoded object, which is why
                                        // the whole responseDataEvent is encoded again below.
                                        pinData.value = value;
                                        pinData.hasError = isError;
                                        ContentValues values = new ContentValues();
                                        values.put("data", companion.getWidgetDataAdapter().encode(responseDataEvent));
                                        resolver.update(widgetUri, values, null, null);
                                    }
                                }
                            }
                        }
                    }
                    cursor.close();
                }
            }
        });
    }

    /**
     * Returns true only when the batch produced at least one result. An empty map returns false
     * without any write, and a batch exception is logged and also returns false. sharedData must
     * be non-null, because isEmpty is called on it directly.
     */
    public static boolean updateSharedData(ContentResolver aContentResolver, Map<String, Map<String, AttributeValue>> sharedData) {
        boolean result = false;
        synchronized (BaseDataProcessor.class) {
            try {
                if (!sharedData.isEmpty()) {
                    // The capacity is the number of namespaces, which is only a starting size;
                    // fillPageSharedData adds one operation per key.
                    ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>(sharedData.size());
                    MultiWidgetProviderUtils.fillPageSharedData(sharedData, contentProviderOperations);
                    ContentProviderResult[] rs = aContentResolver.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", contentProviderOperations);
                    result = (rs.length > 0);
                }
            } catch (RemoteException | OperationApplicationException e) {
                Logger2.printStackTrace(e);
                CrashLogger.logException(e);
            }
        }
        return result;
    }

    /**
     * Runs in the background. For every cached STICKY_BASKET row on any screen, it wraps rsp in a
     * ResponseDataEvent using that row's widget type and looks up the row's screen name. It then
     * either writes the new data or nulls the cached data, depending on validation. Rows whose
     * screen has no name row get no operation, and all updates go out in one batch.
     */
    public static void updateStickyBasket(final ContentResolver resolver, WidgetListResponse rsp, final String locationType) {
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = resolver.query(MultiWidgetContract.WidgetTable.processorUri, MultiWidgetProviderUtils.getWidgetDefaultProjection(), "widget_type = ? ", new String[]{"STICKY_BASKET"}, null);
                if (cursor != null) {
                    ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
                    if (cursor.moveToFirst()) {
                        do {
                            final WidgetRecordMappers.Companion companion = WidgetRecordMappers.Companion;
                            WidgetDetails cachedWidget = companion.map(cursor);
                            WidgetRegistry registeredWidgets = FlipkartApplication.getRegisteredWidgets();
                            ResponseDataEvent stickyBasketResponse = new ResponseDataEvent(cachedWidget.getWidget_type(), rsp);
                            Cursor screenCursor = resolver.query(MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(cachedWidget.getScreen_id()), new String[] {"screen_name"} , null, null, null);
                            if (screenCursor != null) {
                                if (screenCursor.moveToFirst()) {
                                    String screenName = screenCursor.getString(0);
                                    ContentValues contentValues = new ContentValues();
                                    // Validation checks the cached widget's existing data, header
                                    // and attributes against the registry for that screen, not the
                                    // new response.
                                    if (registeredWidgets.validateWidget(cachedWidget.getData_(), cachedWidget.getWidget_header(), cachedWidget.getWidget_attributes(), cachedWidget.getWidget_type(), screenName)) {
                                        contentValues.put("data", companion.getWidgetDataAdapter().encode(stickyBasketResponse));
                                        // For a HYPERLOCAL location, widget_data_id is cleared as
                                        // well as the new data being written.
                                        if ("HYPERLOCAL".equals(locationType)) {
                                            contentValues.putNull("widget_data_id");
                                        }
                                    } else {
                                        //invalidate cached response
                                        contentValues.putNull("data");
                                    }
                                    // Each row is addressed by its own _id and screen_id, so the
                                    // same response can be written to sticky basket widgets on
                                    // several screens.
                                    ContentProviderOperation operation = ContentProviderOperation.newUpdate(MultiWidgetContract.WidgetTable.getWidgetIdUri(cachedWidget.get_id(), cachedWidget.getScreen_id(), true)).withValues(contentValues).build();
                                    operationList.add(operation);
                                }
                                screenCursor.close();
                            }
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                    try {
                        // The batch is applied even when it is empty. A RemoteException is only
                        // logged, while an OperationApplicationException is also reported to
                        // CrashLogger.
                        resolver.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", operationList);
                    } catch (RemoteException e) {
                        Logger2.printStackTrace(e);
                    } catch (OperationApplicationException operationApplicationException) {
                        CrashLogger.logException(operationApplicationException);
                        Logger2.printStackTrace(operationApplicationException);
                    }
                }
            }
        });
    }

    /**
     * delete all cache for given page.
     */
    public static void deletePageEntries(ContentResolver resolver, String screenName, ArrayList<ContentProviderOperation> operationList) {
        synchronized (BaseDataProcessor.class) {
            // The screen is looked up first, and operations are added only when it exists. The
            // screen row is deleted by name, then every widget of that screen, both in the
            // caller's batch. Nothing is applied here; the caller must call applyBatch.
            long aScreenId = MultiWidgetProviderUtils.getScreenId(resolver, screenName);
            if (aScreenId >= 0) {
                ContentProviderOperation cpOperation = ContentProviderOperation.newDelete(MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(screenName)).build();
                operationList.add(cpOperation);
                cpOperation = ContentProviderOperation.newDelete(MultiWidgetContract.WidgetTable.getUriForAllWidgetsOfScreen(screenName)).build();
                operationList.add(cpOperation);
            }
        }
    }
}
