/*
 * Connects the React Native layer to a content-provider store of multi-widget screens and their
 * widgets. Whole page responses are deserialized and handed to the "multi_widget" page processor.
 * Batched page and slot edits from JS become ContentProviderOperation lists that are applied
 * together in one applyBatch call. Cache invalidation sets force_refresh_data on screen rows, and
 * deletion goes through MultiWidgetProviderUtils. Most work runs through
 * AsyncRunner.runAsyncParallel, and the database writes here synchronize on
 * BaseDataProcessor.class. Results return through a Promise, or through an AggregateResolver for
 * the PageCacheModule methods.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import app.cart.model.NavigationData;
import app.crash.CrashLogger;
import app.db.adapter.ReactWidgetDataModelAdapter;
import app.event.NativeDataEvent;
import app.event.PageCursorMapper;
import framework.FrameworkHelper;
import app.log.Logger2;
import app.model8.DetailContainer;
import app.pagecache.AggregateResolver;
import app.pagecache.PageCacheModule;
import app.pagecache.PageCacheRegistry;
import app.serialization.map.JsonConverter;
import app.serialization.provider.JsonUtils2;
import app.ui.AttributeValue;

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

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.MultiWidgetScreenTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.WidgetTable;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.MultiWidgetPageProcessor;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.PageDataProcessor;
import com.flipkart.shopsy.utils.AsyncRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MultiWidgetStorageModule extends BaseNativeModule implements PageCacheModule {

    /**
     * Screen name stored for the root path: getPageUri turns "/" into this value before querying
     * the screen table.
     */
    private static final String HOME_PAGE = "homepage";
    /**
     * The three labels below are used only by getErrorMessage to build the rejection text for
     * insertPageResponse.
     */
    private static final String SCREEN_URL = "Screen_Url";
    private static final String SCREEN_NAME = "Screen_Name";
    private static final String PAGE_RESPONSE = "Page_Response";
    private static final String ERROR_STRING = "Error";
    /**
     * These two keys are read from both the page map and each slot map: the operation name
     * ("INSERT", "UPDATE" or "DELETE") and its payload map.
     */
    private static final String OPERATION_TYPE = "type";
    private static final String DB_OPERATION_DATA = "data";
    /**
     * These three keys are read from each entry of the array given to updatePages. "pageURI" names
     * the screen, "page" holds the page-level operation and "sharedData" is read by
     * updateSharedData.
     */
    private static final String PAGE_DATA = "page";
    private static final String PAGE_URI = "pageURI";
    private static final String SHARED_DATA_KEY = "sharedData";

    /**
     * Maps JS page property names to screen-table columns. addPageLevelDBOperation drops any
     * property not listed here, so a new page field needs an entry before it is stored.
     */
    private static final Map<String, String> PAGE_PROP_TO_COLUMN_NAMES = new HashMap<>(10);

    /**
     * Maps JS widget property names to widget-table columns. The "data" column gets special
     * encoding in putValuesFromWidgetSlotData, and unmapped keys holding maps are searched
     * recursively.
     */
    private static final Map<String, String> WIDGET_PROP_TO_COLUMN_NAMES = new HashMap<>();

    /**
     * Array keys in each update entry that hold slot operations. They are visited in this order,
     * so their operations enter the batch in this order after the page operation.
     */
    private static final String[] SLOT_PROPS = new String[] {"slots", "footerSlots", "pageLevelSlots", "headerSlots", "leftPanelSlots"};

    static {
        PAGE_PROP_TO_COLUMN_NAMES.put("pageTransientData", "page_transient_data");
        PAGE_PROP_TO_COLUMN_NAMES.put("pageTitleWidget", "page_title_widget");
        PAGE_PROP_TO_COLUMN_NAMES.put("pageTitle", "screen_title");
        PAGE_PROP_TO_COLUMN_NAMES.put("pageContext", "page_context_v4");
        PAGE_PROP_TO_COLUMN_NAMES.put("trackingContext", "tracking_context");
        PAGE_PROP_TO_COLUMN_NAMES.put("dalvoRix", "page_tracking");
        PAGE_PROP_TO_COLUMN_NAMES.put("layoutParams", "layout_details");
        PAGE_PROP_TO_COLUMN_NAMES.put("spanCount", "span_count");
        PAGE_PROP_TO_COLUMN_NAMES.put("pageHash", "page_hash");
        PAGE_PROP_TO_COLUMN_NAMES.put("pageTTL", "page_ttl");
        PAGE_PROP_TO_COLUMN_NAMES.put("backTTL", "page_back_ttl");
        PAGE_PROP_TO_COLUMN_NAMES.put("hardTTL", "page_hard_ttl");
        PAGE_PROP_TO_COLUMN_NAMES.put("baseImpressionId", "base_impression_id");
        PAGE_PROP_TO_COLUMN_NAMES.put("refreshPage", "force_refresh_data");
        PAGE_PROP_TO_COLUMN_NAMES.put("hasMorePages", "has_more_pages");
        PAGE_PROP_TO_COLUMN_NAMES.put("askUserForRefresh", "ask_user_for_refresh");
        PAGE_PROP_TO_COLUMN_NAMES.put("elementId", "element_id");
        PAGE_PROP_TO_COLUMN_NAMES.put("cyvaLorDataMap", "guided_nav_list");

        WIDGET_PROP_TO_COLUMN_NAMES.put("position", "widget_position");
        WIDGET_PROP_TO_COLUMN_NAMES.put("behaviour", "widget_behavior");
        WIDGET_PROP_TO_COLUMN_NAMES.put("transientData", "transient_state");
        WIDGET_PROP_TO_COLUMN_NAMES.put("columnSpan", "column_span");
        WIDGET_PROP_TO_COLUMN_NAMES.put("layoutId", "layout_id");
        WIDGET_PROP_TO_COLUMN_NAMES.put("layoutParams", "layout_details");
        WIDGET_PROP_TO_COLUMN_NAMES.put("id", "widget_id");
        WIDGET_PROP_TO_COLUMN_NAMES.put("dataId", "widget_data_id");
        WIDGET_PROP_TO_COLUMN_NAMES.put("ttl", "ttl");
        WIDGET_PROP_TO_COLUMN_NAMES.put("hardTTL", "hard_ttl");
        WIDGET_PROP_TO_COLUMN_NAMES.put("data", "data");
        WIDGET_PROP_TO_COLUMN_NAMES.put("header", "widget_header");
        WIDGET_PROP_TO_COLUMN_NAMES.put("footer", "widget_footer");
        WIDGET_PROP_TO_COLUMN_NAMES.put("tracking", "widget_tracking");
        WIDGET_PROP_TO_COLUMN_NAMES.put("type", "widget_type");
        WIDGET_PROP_TO_COLUMN_NAMES.put("viewType", "widget_view_type");
        WIDGET_PROP_TO_COLUMN_NAMES.put("widgetAttributes", "widget_attributes");
        WIDGET_PROP_TO_COLUMN_NAMES.put("params", "widget_params");
        WIDGET_PROP_TO_COLUMN_NAMES.put("sharedData", "sharedData");
        WIDGET_PROP_TO_COLUMN_NAMES.put("elementId", "element_id");
        WIDGET_PROP_TO_COLUMN_NAMES.put("cyvaLorData", "guided_nav_list");
    }

    /**
     * Passes "MultiWidgetStorage" to the base constructor together with both contexts.
     */
    public MultiWidgetStorageModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "MultiWidgetStorage");
    }

    /**
     * Resolves true when the processor reports at least one result, and rejects on a parse
     * IOException, on a null parse result or on an empty result array. The processing runs inside
     * the framework-ready callback, so it may happen after this method returns.
     */
    @SuppressWarnings("unused")
    public void handlePageResponse(final String screenName,
            final ReadableMap data, final Promise promise) {
        DetailContainer detailsPageData;
        try {
            detailsPageData = getResponse(data);
        } catch(IOException e) {
            promise.reject(ERROR_STRING, e);
            return;
        }
        if (detailsPageData == null) {
            promise.reject(ERROR_STRING, " After parsing response is null");
            return;
        }
        // Taken before the callback so the lambda captures the resolver instead of looking it up
        // again later.
        final ContentResolver contentResolver = this.getContext().getContentResolver();
        getFrameworkHelper().onFrameworkReady(frameworkContext -> {
            PageDataProcessor processor = frameworkContext.getPageProcessorFactory().getProcessor("multi_widget");

            if (!(processor instanceof MultiWidgetPageProcessor)) {
                // This should never happen.
                CrashLogger
                        .logException(new Throwable("MultiWidgetProcessor is not registered for screenType multi_widget"));
                return;
            }

            // This is the same class lock used by updatePageToDB and the invalidation methods, so
            // a page response write never interleaves with those updates.
            synchronized (BaseDataProcessor.class) {

                // screenName is passed as both screen arguments. A zero-length result array from
                // the processor is treated as failure.
                if(((MultiWidgetPageProcessor) processor).processNetworkResponse(this.getContext(),
                        contentResolver, detailsPageData, null, screenName,
                        screenName, null, null).length == 0) {
                    promise.reject(ERROR_STRING, "failed");
                } else {
                    promise.resolve(true);
                }
            }
        });
    }

    /**
     * Wraps the bridge map in ActionJsonMap so the app serializer can read it as JSON. A parse
     * failure surfaces as IOException to the caller.
     */
    public DetailContainer getResponse(final ReadableMap data) throws IOException {
        ActionJsonMap jsonMap = new ActionJsonMap(data);
        Serializer serializer = JsonUtils2.getSerializer(getContext());
        return serializer.deserializePageResponse(jsonMap);
    }

    /**
     * For example "/" becomes "homepage", while "/search" is returned unchanged.
     */
    private String getPageUri(String screenName) {
        return "/".equals(screenName) ? HOME_PAGE : screenName;
    }

    /**
     * The page response part is appended only when data is null. For screenName "abc" and null
     * data the result is "Screen_Url:abc. Screen_Nameabc. Page_Response: null.".
     */
    private String getErrorMessage(final String screenName, final String screenURLPageURLMap, final ReadableMap data) {
        final StringBuilder errorMessage = new StringBuilder();
        errorMessage.append(SCREEN_URL).append(":").append(screenName).append(". ").append(SCREEN_NAME).append(screenURLPageURLMap).append(". ");
        if (data == null) {
            errorMessage.append(PAGE_RESPONSE).append(": ").append(data).append(".");
        }
        return errorMessage.toString();
    }

    /**
     * Null arguments are rejected at once on the calling thread. Otherwise parsing and storing
     * move to a background thread through handlePageResponse.
     */
    public void insertPageResponse(final String screenName, final ReadableMap data, final Promise promise) {
        if(screenName == null || data == null) {
            promise.reject(ERROR_STRING, getErrorMessage(screenName, screenName, data));
            return;
        }
        AsyncRunner.runAsyncParallel(() -> {
            handlePageResponse(screenName, data, promise);
        });
    }

    /**
     * Runs on the calling thread and returns only the "data" column of the first widget row for
     * the screen. It resolves "" when there is no resolver, no cursor, no rows or a null value,
     * and rejects only when an exception is thrown.
     */
    public void getPageWidgetData(final String screenName, final Promise promise) {

        final Context context = getContext();
        final ContentResolver resolver = context != null ?
                context.getContentResolver() : null;
        if (resolver == null) {
            promise.resolve("");
            return;
        }

        try {
            final Uri widgetUri = WidgetTable.getUriForAllWidgetsOfScreen(
                    screenName);
            final Cursor widgetCursor = resolver.query(widgetUri, null, null,
                    null, null);
            String jsonData = null;
            if(widgetCursor != null) {
                if (widgetCursor.moveToFirst()) {
                    final int columnIndex = widgetCursor
                            .getColumnIndex("data");
                    jsonData = widgetCursor.getString(columnIndex);
                }
                widgetCursor.close();
            }

            promise.resolve(jsonData != null ? jsonData : "");
        } catch (Exception ex) {
            CrashLogger.logException(ex);
            promise.reject(ex);
        }
    }

    /**
     * Turns each entry into optional page and widget operations and applies all of them in one
     * batch. It resolves true when the batch returns results. It rejects when the input is empty,
     * when no valid operation was built or when applyBatch throws. It holds the BaseDataProcessor
     * lock for the whole build-and-apply, so screen ids looked up here cannot be changed by the
     * other locked writers before the batch runs.
     */
    protected void updatePageToDB(ReadableArray param, Promise promise) {
        synchronized (BaseDataProcessor.class) {
            if (param != null && param.size() > 0) {

                int size = param.size();
                ContentResolver contentResolverToRun = getContext().getContentResolver();
                ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();


                for (int index = 0; index < size; index++) {
                    ReadableMap dataMap = param.getMap(index);
                    String pageUri = null;
                    if (dataMap.hasKey(PAGE_URI)) {
                        pageUri = dataMap.getString(PAGE_URI);
                    }

                    // Entries without a non-empty pageURI add nothing, but later entries are still
                    // processed.
                    if (pageUri == null || pageUri.isEmpty()) {
                        // If there is no page uri key there is no way to begin the insertion process
                        continue;
                    }
                    // One timestamp per entry, shared by that entry's screen insert
                    // (last_layout_call_time) and its widget inserts (last_updated).
                    long lastUpdatedTime = System.currentTimeMillis();
                    // -1 means no screen row exists yet for this URI. pageDataExists reads the
                    // same sentinel.
                    long screenId = MultiWidgetProviderUtils.getScreenId(contentResolverToRun, pageUri);

                    // See if there is a page object in the map.
                    int backReference = -1;
                    if (dataMap.hasKey(PAGE_DATA)) {
                        ReadableMap pageMap = dataMap.getMap(PAGE_DATA);
                        if (pageMap != null) {
                            ContentProviderOperation operation = addPageLevelDBOperation(pageUri, screenId, pageMap, lastUpdatedTime);
                            if (operation != null) {
                                contentProviderOperations.add(operation);
                                // A page operation on an existing screen is never an insert (see
                                // addPageLevelDBOperation), so only a new screen sets the back
                                // reference.
                                if (screenId == -1) {
                                    backReference = contentProviderOperations.size() - 1;
                                }
                            }
                        }
                    }

                    // With no existing screen and no screen insert in this batch, widget rows
                    // would have no screen_id, so the slots are skipped.
                    if(screenId < 0 && backReference < 0) {
                        // Screen was not inserted, no reason to add records for widgets then.
                        continue;
                    }

                    for (String slotKey : SLOT_PROPS) {
                        ReadableArray slotMap = null;
                        if (dataMap.hasKey(slotKey)) {
                            slotMap = dataMap.getArray(slotKey);
                        }
                        if (slotMap != null) {
                            addWidgetSlotsOperations(pageUri, slotMap, contentProviderOperations, screenId, backReference, lastUpdatedTime);
                        }
                    }
                }

                // A non-empty input that produced no operations (for example, every entry lacked
                // pageURI) is rejected here rather than by the final "no DB operation" rejection.
                if (!contentProviderOperations.isEmpty()) {
                    try {
                        // Sends all operations to the multi-widget provider authority in one call.
                        // results.length counts the operations applied, and the promise is
                        // resolved with whether any were applied.
                        ContentProviderResult[] results = contentResolverToRun.applyBatch("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", contentProviderOperations);
                        promise.resolve(results.length > 0);
                        return;
                    } catch (RemoteException | OperationApplicationException e) {
                        Logger2.printStackTrace(e);
                        CrashLogger.logException(e);
                        promise.reject(ERROR_STRING, e);
                        return;
                    }
                } else {
                    promise.reject(ERROR_STRING, "no operations which are valid");
                    return;
                }
            }

            promise.reject(ERROR_STRING, "no DB operation");
        }
    }

    /**
     * Forwards to PageCacheRegistry, which settles the promise.
     */
    public void invalidateCache(final Promise promise) {
        PageCacheRegistry.invalidateCache(promise);
    }

    /**
     * Clears the multi-widget database with the flag set to true, then resolves true once that
     * call returns.
     */
    public void clearCache(Promise promise) {
        FlipkartApplication.clearMultiWidgetDB(true);
        promise.resolve(true);
    }

    /**
     * Forwards the raw screen name and promise to PageCacheRegistry.
     */
    public void invalidateCacheForPage(final String rawScreenName, final Promise promise) {
        PageCacheRegistry.invalidateCacheForPage(rawScreenName, promise);
    }

    /**
     * Uses only the path of baseURI as a prefix match. For "/p/list?x=1" the path is "/p/list",
     * and the pattern "/p/list%" marks "/p/list" and "/p/list/abc" for refresh. Resolves with
     * whether any row was updated. Any "%" or "_" in the path also acts as a LIKE wildcard.
     */
    @SuppressWarnings("unused")
    public void invalidateCacheForPageWithBaseUri(final String baseURI, final Promise promise) {
        final Context context = getContext();
        final String screenName = Uri.parse(baseURI).getPath();
        ContentResolver resolver =  context != null ? context.getContentResolver() : null;
        ContentValues values = new ContentValues();
        values.put("force_refresh_data", 1);
        AsyncRunner.runAsyncParallel(() -> {
            if(resolver != null) {
                synchronized (BaseDataProcessor.class) {
                    int updated = resolver.update(MultiWidgetScreenTable.multiWidgetScreenUri,
                            values, "screen_name LIKE ?", new String[]{screenName + "%"});
                    promise.resolve(updated > 0);
                }
            } else {
                promise.resolve(false);
            }
        });
    }

    /**
     * Resolves false without running anything when there is no context. Otherwise it deletes every
     * entry for pageUri on a background thread, resolving true or logging and rejecting.
     */
    public void clearCacheForPage(final String pageUri, final Promise promise) {
        final Context context = getContext();
        ContentResolver resolver =  context != null ? context.getContentResolver() : null;
        if(context == null || resolver == null) {
            promise.resolve(false);
            return;
        }
        AsyncRunner.runAsyncParallel(() -> {
            try {
                MultiWidgetProviderUtils.deletePageEntries(resolver, pageUri);
                promise.resolve(true);
            } catch (Exception ex) {
                CrashLogger.logException(ex);
                promise.reject(ex);
            }
        });
    }

    /**
     * Reads the screen's events_map JSON, removes eventId, encodes the map again and writes it
     * back. It rejects when the column is empty or decoding gives null. Removing an id that is not
     * present still rewrites the map and resolves true.
     */
    public void deletePageEvent(final String pageUri, final String eventId, Promise promise) {
        final Context context = getContext();
        ContentResolver resolver =  context != null ? context.getContentResolver() : null;
        if(context == null || resolver == null) {
            promise.reject(ERROR_STRING, "Context or ContentResolver was null");
            return;
        }
        AsyncRunner.runAsyncParallel(() -> {
            try {
                String eventsMapString = null;
                Cursor eventsMapCursor = resolver.query(MultiWidgetScreenTable.buildScreenUri(pageUri), null,
                        "screen_name = ? ", new String[]{pageUri}, null);

                if(eventsMapCursor != null) {
                    if (eventsMapCursor.moveToFirst()) {
                        int index = eventsMapCursor.getColumnIndex("events_map");
                        eventsMapString = eventsMapCursor.getString(index);
                    }
                    eventsMapCursor.close();
                }

               HashMap<String, NavigationData> eventCallbackMap = null;
               if(!TextUtils.isEmpty(eventsMapString)) {
                   eventCallbackMap = PageCursorMapper.Companion.getEventMapAdapter().decode(eventsMapString);
               }
               if(eventCallbackMap != null) {
                   ContentValues valuesToUpdate = new ContentValues();
                   eventCallbackMap.remove(eventId);
                   valuesToUpdate.put("events_map", PageCursorMapper.Companion.getEventMapAdapter().encodeGenericMap(eventCallbackMap));
                   resolver.update(MultiWidgetScreenTable.buildScreenUri(pageUri), valuesToUpdate,
                           "screen_name = ? ", new String[]{pageUri});
                   promise.resolve(true);
               } else {
                   promise.reject(ERROR_STRING, "DB operation failed");
               }
            } catch(Exception ex) {
                promise.reject(ex);
            }
        });
    }

    /**
     * Copies mapped widget properties into cv. Nested maps under unmapped keys are searched with
     * the same column map and the same cv, so their properties flatten into one row. When two keys
     * map to the same column, the one visited last wins.
     */
    private void putValuesFromWidgetSlotData(final ContentValues cv,
            final ReadableMap data, final Map<String, String> columnNames) {
        final ReadableMapKeySetIterator iterator = data.keySetIterator();
        while (iterator.hasNextKey()) {
            final String currentKey = iterator.nextKey();
            final String dbKey = columnNames.get(currentKey);
            if (dbKey != null) {
                // The "data" column stores the payload together with the widget's "type" from the
                // same map level. If that type is empty the data is not stored at all.
                if ("data".equalsIgnoreCase(dbKey)) {
                    final String type = data.getString("type");
                    if (!TextUtils.isEmpty(type)) {
                        // Copies the bridge map into a new WritableNativeMap before wrapping it in
                        // NativeDataEvent for the adapter to serialize.
                        WritableNativeMap resultMap = new WritableNativeMap();
                        resultMap.merge(data.getMap(currentKey));
                        cv.put("data", ReactWidgetDataModelAdapter.to(new NativeDataEvent(type, resultMap))) ;
                    }
                } else {
                    addContentValue(cv, dbKey, currentKey, data);
                }
            } else {
                // Any unmapped key that is not a map is ignored.
                final ReadableType currentKeyType = data.getType(currentKey);

                if(ReadableType.Map.equals(currentKeyType)) {
                    putValuesFromWidgetSlotData(cv, data.getMap(currentKey), columnNames);
                }
            }
        }
    }

    /**
     * Moves the whole batch build and apply off the calling thread. updatePageToDB settles the
     * promise.
     */
    public void updatePages(final ReadableArray param, final Promise promise) {
        AsyncRunner.runAsyncParallel(() -> updatePageToDB(param, promise));
    }

    /**
     * Keeps array order. Null slot maps and slots that produce no operation are skipped without
     * error.
     */
    private void addWidgetSlotsOperations(final String screenName,
            final ReadableArray widgetSlotsArray,
            final ArrayList<ContentProviderOperation> operationsArray,
            final long screenId, final int screenBackReference,
            final long lastUpdatedTime) {
        int slotArrayLength = widgetSlotsArray.size();
        for (int index = 0; index < slotArrayLength; index++) {
            ReadableMap currentSlot = widgetSlotsArray.getMap(index);
            if (currentSlot != null) {
                ContentProviderOperation newOperation = addSlot(currentSlot,
                        screenName, screenId, screenBackReference, lastUpdatedTime);
                if (newOperation != null) {
                    operationsArray.add(newOperation);
                }
            }
        }
    }

    /**
     * Stores a bridge value according to its runtime type. Numbers come in as double and are
     * truncated to long, so 3.9 is stored as 3 and -2.5 as -2. Maps and arrays are stored as JSON
     * strings through JsonConverter.
     */
    private static void addContentValue(ContentValues values, String dbKey,
            String currentKey, ReadableMap data) {
        ReadableType type = data.getType(currentKey);
        switch(type) {
            case Null:
                values.putNull(dbKey);
                break;
            case Boolean:
                values.put(dbKey, data.getBoolean(currentKey));
                break;
            case Number:
                values.put(dbKey, (long)data.getDouble(currentKey));
                break;
            case String:
                values.put(dbKey, data.getString(currentKey));
                break;
            case Map:
                values.put(dbKey, JsonConverter.to(data.getMap(currentKey)));
                break;
            case Array:
                values.put(dbKey, JsonConverter.to(data.getArray(currentKey)));
                break;
        }
    }

    /**
     * The widget row id comes from the slot's data map. -1 when absent, which stops UPDATE and
     * DELETE from building an operation.
     */
    private int getWidgetRowId(ReadableMap interactionMap) {
        return interactionMap.hasKey("rowId") ? interactionMap.getInt("rowId") : -1;
    }

    /**
     * Same lookup as getWidgetRowId, applied to the page operation's data map.
     */
    private int getScreenRowId(ReadableMap interactionMap) {
        return interactionMap.hasKey("rowId") ? interactionMap.getInt("rowId") : -1;
    }

    /**
     * Builds one widget operation, or returns null when type or data is missing or the type is not
     * one of the three exact uppercase names. INSERT works for both existing and new screens.
     * UPDATE and DELETE need a known screenId and a rowId, so on a screen inserted in the same
     * batch they return null.
     */
    private ContentProviderOperation addSlot(ReadableMap slot,
            String screenName, long screenId, int screenReferenceId, long updatedTime) {
        String type = slot.hasKey(OPERATION_TYPE) ? slot.getString(OPERATION_TYPE) : null;
        ReadableMap data = slot.hasKey(DB_OPERATION_DATA) ? slot.getMap(DB_OPERATION_DATA) : null;
        if(type == null || null == data) {
            return null;
        }
        ContentValues cv = new ContentValues();
        ContentProviderOperation providerOperation = null;
        // DELETE only needs the row id, so column values are collected only for the other types.
        if(!"DELETE".equals(type)) {
            putValuesFromWidgetSlotData(cv, data, WIDGET_PROP_TO_COLUMN_NAMES);
        }
        switch(type) {
            case "INSERT": {
                Uri allWidgetsUri =
                        WidgetTable.getUriForAllWidgetsOfScreen(screenName);
                cv.put("last_updated", updatedTime);
                // A known screen gets its id directly. Otherwise screen_id is filled when the
                // batch runs from the result of the screen insert at screenReferenceId.
                if(screenId > -1) {
                    cv.put("screen_id", screenId);
                    providerOperation = ContentProviderOperation.newInsert(allWidgetsUri)
                            .withValues(cv).build();
                } else {
                    providerOperation = ContentProviderOperation.newInsert(allWidgetsUri)
                            .withValues(cv).withValueBackReference("screen_id", screenReferenceId)
                            .build();
                }
                break;
            }
            case "UPDATE": {
                int widgetRowId = getWidgetRowId(data);
                String[] selectionArgs;
                // Both ids go into the selection as well as the URI. For screenId 7 and rowId 42
                // the selection is "screen_id = ? AND _id = ?" with args {"7", "42"}.
                if(widgetRowId >= 0 && screenId >= 0) {
                    selectionArgs = new String[] {screenId + "", widgetRowId + ""};
                    providerOperation = ContentProviderOperation.newUpdate(WidgetTable.getWidgetIdUri(
                            widgetRowId, screenId, true))
                            .withSelection("screen_id = ? AND _id = ?", selectionArgs).withValues(cv)
                            .build();
                }
                break;
            }
            case "DELETE": {
                int widgetRowId = getWidgetRowId(data);
                String[] selectionArgs;
                if(widgetRowId >= 0 && screenId >= 0) {
                    selectionArgs = new String[]{screenId + "", widgetRowId + ""};
                    providerOperation = ContentProviderOperation.newDelete(
                            WidgetTable.getWidgetIdUri(widgetRowId, screenId, false))
                            .withSelection("screen_id = ? AND _id = ?", selectionArgs).build();
                }
                break;
            }
        }
        return providerOperation;
    }

    /**
     * Builds the screen-table operation, or returns null when type or data is missing, when an
     * UPDATE or DELETE lacks rowId, or when the type is unknown. INSERT and DELETE are compared
     * without case when choosing the type, but the switch matches only uppercase names.
     */
    private ContentProviderOperation addPageLevelDBOperation(String uri, long screenId, ReadableMap pageOperationMap, long lastUpdatedTime) {
        ContentProviderOperation operationForPage = null;
        if(!(pageOperationMap.hasKey(OPERATION_TYPE) && pageOperationMap.hasKey(DB_OPERATION_DATA))) {
            return operationForPage;
        }
        String operationType = pageOperationMap.getString(OPERATION_TYPE);
        ReadableMap operationData = pageOperationMap.getMap(DB_OPERATION_DATA);
        // An INSERT for a screen that already exists becomes an UPDATE. That path then needs rowId
        // in the data map. For screenId 12 and data {rowId: 12, pageTitle: "X"}, it updates row 12
        // setting screen_title.
        if(screenId >= 0 && operationType.equalsIgnoreCase("INSERT")) {
            operationType = "UPDATE";
        }
        ContentValues cv = null;
        if(!("DELETE".equalsIgnoreCase(operationType))) {
            cv = new ContentValues(PAGE_PROP_TO_COLUMN_NAMES.size());
            final ReadableMapKeySetIterator iterator = operationData.keySetIterator();
            while (iterator.hasNextKey()) {
                final String currentKey = iterator.nextKey();
                final String dbKey = PAGE_PROP_TO_COLUMN_NAMES.get(currentKey);
                if (dbKey != null) {
                    addContentValue(cv, dbKey, currentKey, operationData);
                }
            }
        }
        switch(operationType) {
            case "INSERT": {
                if(cv != null) {
                    // These columns are set only on insert: the loaded state, the screen name that
                    // getScreenId later looks up, the layout time and the "multi_widget" screen
                    // type.
                    cv.put("NETWORK_STATE", "LOADED");
                    cv.put("screen_name", uri);
                    cv.put("last_layout_call_time", lastUpdatedTime);
                    cv.put("screen_type", "multi_widget");
                    operationForPage = ContentProviderOperation.newInsert(
                            MultiWidgetScreenTable.multiWidgetScreenUri).withValues(cv).build();
                }
                break;
            }
            case "UPDATE": {
                int screenRowId = getScreenRowId(operationData);
                String[] selectionArgs;
                if(screenRowId >= 0) {
                    selectionArgs = new String[] {screenRowId + ""};
                    operationForPage = ContentProviderOperation.newUpdate(MultiWidgetScreenTable.buildScreenUri(screenRowId))
                            .withSelection("_id = ? ", selectionArgs)
                            .withValues(cv).build();
                }
                break;
            }
            case "DELETE": {
                int screenRowId = getScreenRowId(operationData);
                String[] selectionArgs;
                if(screenRowId >= 0) {
                    selectionArgs = new String[] {screenRowId + ""};
                    operationForPage = ContentProviderOperation.newDelete(MultiWidgetScreenTable.buildScreenUri(screenRowId))
                            .withSelection("_id = ? ", selectionArgs).build();
                }
                break;
            }
            default: {
                operationForPage = null;
            }
        }
        return operationForPage;
    }

    /**
     * Runs the lookup on the calling thread and resolves whether a screen row exists for
     * screenUri. It resolves false when there is no context and rejects only if the lookup throws.
     */
    public void pageDataExists(String screenUri, Promise promise) {
        final Context context = getContext();
        ContentResolver resolver =  context != null ? context.getContentResolver() : null;
        if(context == null || resolver == null) {
            promise.resolve(false);
            return;
        }
        try {
            promise.resolve(MultiWidgetProviderUtils.getScreenId(resolver, screenUri) != -1);
        } catch(Exception ex) {
            CrashLogger.logException(ex);
            promise.reject(ex);
        }
    }

    /**
     * Forwards the tag array and promise to PageCacheRegistry.
     */
    public void deletePagesWithTags(ReadableArray array, Promise promise) {
        PageCacheRegistry.deletePagesWithTags(array, promise);
    }

    /**
     * Forwards the tag array and promise to PageCacheRegistry.
     */
    public void invalidatePagesWithTags(ReadableArray array, Promise promise) {
        PageCacheRegistry.invalidatePagesWithTags(array, promise);
    }

    /**
     * Marks one screen for refresh by exact name match after "/" becomes "homepage". It resolves
     * true after the update regardless of how many rows changed, and false only when there is no
     * context.
     */
    @Override
    public void invalidateCacheForPage(String url, AggregateResolver resolver) {

        final Context context = getContext();
        ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
        final String pageUri = getPageUri(url);

        if(context == null || contentResolver == null) {
            resolver.resolve(false);
            return;
        }

        AsyncRunner.runAsyncParallel(() -> {
            synchronized (BaseDataProcessor.class) {
                ContentValues valuesToUpdate = new ContentValues();
                valuesToUpdate.put("force_refresh_data", 1);
                contentResolver.update(MultiWidgetScreenTable.multiWidgetScreenUri, valuesToUpdate,
                        "screen_name = ? ", new String[]{pageUri});
                resolver.resolve(true);
            }
        });
    }

    /**
     * Sets force_refresh_data on every screen row, with no selection, under the shared lock.
     */
    @Override
    public void invalidateCache(AggregateResolver aggregateResolver) {
        final Context context = getContext();
        ContentResolver resolver =  context != null ? context.getContentResolver() : null;
        if(context == null || resolver == null) {
            aggregateResolver.resolve(false);
            return;
        }

        AsyncRunner.runAsyncParallel(() -> {
            synchronized (BaseDataProcessor.class) {
                ContentValues values = new ContentValues();
                values.put("force_refresh_data", 1);
                resolver.update(MultiWidgetScreenTable.multiWidgetScreenUri, values, null, null);
                aggregateResolver.resolve(true);
            }
        });
    }

    @Override
    public void deletePagesWithTags(ReadableArray array, AggregateResolver resolver) {
        final int size = array.size();
        if(size <= 0) {
            return;
        }

        Context context = getContext();
        ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
        if(context == null || contentResolver == null) {
            resolver.resolve(false);
            return;
        }

        AsyncRunner.runAsyncParallel(() -> {
            // Tags are read from the bridge array on the background thread, and duplicates
            // collapse in the set.
            final Set<String> tags = new HashSet<>(size);
            for(int index = 0; index < size; index++) {
                tags.add(array.getString(index));
            }

            try {
                MultiWidgetProviderUtils.deletePagesWithTags(contentResolver, tags);
                resolver.resolve(true);
            } catch (Exception ex) {
                resolver.resolve(false);
                CrashLogger.logException(ex);
            }
        });
    }

    @Override
    public void invalidatePagesWithTags(ReadableArray array, AggregateResolver resolver) {
        final int size = array.size();
        if(size <= 0) {
            return;
        }

        Context context = getContext();
        ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
        if(context == null || contentResolver == null) {
            resolver.resolve(false);
            return;
        }

        AsyncRunner.runAsyncParallel(() -> {
            // Same collection as in deletePagesWithTags: tags are read on the background thread
            // and duplicates collapse.
            final Set<String> tags = new HashSet<>(size);
            for(int index = 0; index < size; index++) {
                tags.add(array.getString(index));
            }

            try {
                MultiWidgetProviderUtils.invalidatePagesWithTags(contentResolver, tags);
                resolver.resolve(true);
            } catch (Exception ex) {
                resolver.resolve(false);
                CrashLogger.logException(ex);
            }
        });
    }

    /**
     * Depends on the application context being a FlipkartApplication. handlePageResponse uses this
     * helper to wait for the framework before processing.
     */
    public FrameworkHelper getFrameworkHelper() {
        return ((FlipkartApplication) FlipkartApplication.getAppContext()).getFrameworkHelper();
    }

    /**
     * Returns this module as its PageCacheModule.
     */
    public PageCacheModule getStorageModule() {
        return this;
    }

    /**
     * Reads the "sharedData" map, deserializes it and writes it through MultiWidgetProviderUtils.
     * It resolves false on a missing map, a null parse result, a failed update or any exception,
     * so it never rejects.
     */
    public void updateSharedData(final ReadableMap data, final Promise promise) {
        Context context = getContext();
        ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
        if(context == null || contentResolver == null) {
            promise.resolve(false);
            return;
        }
        AsyncRunner.runAsyncParallel(() -> {
            ReadableMap sharedDataMap = data.hasKey(SHARED_DATA_KEY) ? data.getMap(SHARED_DATA_KEY) : null;
            if(sharedDataMap != null) {
                ActionJsonMap jsonMap = new ActionJsonMap(sharedDataMap);
                Serializer serializer = JsonUtils2.getSerializer(context);
                Map<String, Map<String, AttributeValue>> sharedData = null;
                try {
                    sharedData = serializer.deserializePageSharedData(jsonMap);
                    promise.resolve(sharedData != null && MultiWidgetProviderUtils.updateSharedData(contentResolver, sharedData));
                } catch (Exception e) {
                    promise.resolve(false);
                }
            } else {
                promise.resolve(false);
            }
        });
    }
}
