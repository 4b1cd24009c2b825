/*
 * Loads the next page of a paginated multi-widget screen for a page-break widget row and writes
 * the returned sections into the widget and screen tables. fetchPageData reads the page-break row,
 * marks its stored screen details LOADING, and calls makeV4Call, which records the requested page
 * in pageState and enqueues the request with a NetworkCallbackHandler. That handler calls
 * processNetworkResponse when a page arrives and updateWidgetState with FAILURE otherwise. Each
 * read-modify-write of widget rows runs inside a lock on BaseDataProcessor.class. The network-call
 * keeper entry added before the request is removed by the handler.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.analytics2.OmnitureTracker;
import app.cart.model.ApiEnvelope;
import app.session.Call2;
import model.checkout.CheckoutInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.voice.VellatroRequestInfo;
import app.crash.CrashLogger;
import database.WidgetRecordMappers;
import app.event.ResponseDataEvent;
import cyvalor.CyvaLorItem;
import app.model8.Badge;
import app.model8.BannerSection;
import app.model8.BaseEntity;
import app.model8.BaseSection;
import app.model8.DetailContainer;
import app.model8.DetailPage;
import app.model8.LinkedSection;
import app.model8.Meta2;
import app.model8.Widget;
import app.model8.WidgetSection;
import app.perf.PerfTrace;
import app.perf.PerfTrackers;
import app.model.page2.BaseModel;
import app.model.page2.ItemState;
import app.model.page2.StateWrapper;
import app.response.ScreenDetails;
import app.request2.OptionsRequest;
import app.request2.ProductRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageDataFetcher extends MultiWidgetPageProcessor {

    /**
     * Column order matters: fetchPageData and updateWidgetState read the serialized widget data
     * with getString(0), and fetchPageData reads widget_position by name.
     */
    public static final String[] WIDGET_COLUMNS = new String[]{
            "data",
            "widget_position",
            "last_updated",
            "expanded_from"
    };

    /**
     * Last request state built by makeV4Call. isCurrentPage compares against it, and
     * NetworkCallbackHandler passes its base model on. It lives per instance, and
     * PaginationBuilder.create returns a new instance on every call.
     */
    StateWrapper pageState = null;

    /**
     * True only when the last request's state.quantity (the page number sent) equals page. For
     * example, a widget whose count is 2 asks for page 3, and a second fetch for page 3 is skipped
     * while pageState still holds 3. A null anywhere along the chain yields false.
     */
    private synchronized boolean isCurrentPage(Integer page) {
        final StateWrapper wrapper = this.pageState;
        if (null != wrapper) {
            final ItemState state = wrapper.state;
            if (null != state) {
                final Integer quantity = state.quantity;
                if (null != quantity && quantity.equals(page)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Appends the insert or update for one widget row, plus any child card rows. It returns the
     * last position used, so the caller's loop continues after the children.
     */
    private int addWidgetOperations(WidgetSection widgetSection, ArrayList<ContentProviderOperation> operations, Uri uri,
                                    int itemPosition, long now, long screenId, String urlLabel, int pageBreakTrigger,
                                    Map<String, String> existingWidgetIdMap, HashMap<String, PageNode> rankPageNodeMap,
                                    Map<String, List<CyvaLorItem>> cyvaLorMemoryModel) {
        final Widget widget = widgetSection.widget;
        final ContentValues contentValues = new ContentValues();
        putWidgetCommonValues(widgetSection, contentValues, false);
        contentValues.put("widget_position", itemPosition);
        contentValues.put("last_updated", now);
        contentValues.put("screen_id", screenId);
        // Column span comes from the page tree built from the same sections and is looked up by
        // the section's rank; a section missing from the tree leaves the column unset.
        final PageNode pageNode = rankPageNodeMap.get(String.valueOf(widgetSection.rank));
        if (pageNode != null) {
            contentValues.put("column_span", pageNode.columnSpan);
        }
        // The prefetch trigger flag is raised only for the widget at pageBreakTrigger; a null
        // widget writes no data and has no children.
        final boolean hasChildren = widget != null
                ? putWidgetData(widgetSection, contentValues, widget, urlLabel, itemPosition == pageBreakTrigger, cyvaLorMemoryModel)
                : false;
        // Index of the insert inside operations, handed to insertWidgetToSharedData; it stays -1
        // when the row is updated instead.
        int insertIndex = -1;
        final String widgetKey = String.valueOf(widgetSection.rank);
        // Existing rows are matched by rank. A known rank is updated in place with the rank as
        // widget_id, so reloading a page does not add a second row for it.
        final String existingWidgetId = existingWidgetIdMap.get(widgetKey);
        if (existingWidgetId == null) {
            insertIndex = operations.size();
            operations.add(ContentProviderOperation.newInsert(uri).withValues(contentValues).build());
        } else {
            operations.add(ContentProviderOperation.newUpdate(uri)
                    .withSelection("screen_id = ? AND widget_id = ? ", new String[]{String.valueOf(screenId), widgetKey})
                    .withValues(contentValues).build());
        }
        insertWidgetToSharedData(widgetSection, existingWidgetId, insertIndex, operations);
        if (hasChildren) {
            // expandable widget data adds its child rows after the widget
            final BaseEntity widgetData = widget.payload;
            // Child cards take the positions after the widget, so itemPosition advances by as many
            // rows as the helper adds; other payload types add no children.
            if (widgetData instanceof OptionsRequest) {
                itemPosition = addImageGridCards((OptionsRequest) widgetData, operations, now, screenId, widgetSection, uri,
                        urlLabel, itemPosition);
            } else if (widgetData instanceof ProductRequest) {
                itemPosition = addMediaGridCards((ProductRequest) widgetData, operations, now, screenId, widgetSection, uri,
                        urlLabel, itemPosition);
            }
        }
        return itemPosition;
    }

    /**
     * Builds an update that clears is_prefetch_index on the row named by the prefetch query
     * parameter, or returns null when the parameter is missing or empty. A non-numeric value makes
     * Long.parseLong throw NumberFormatException.
     */
    private ContentProviderOperation buildPrefetchUpdate(Uri uri, long screenId) {
        final String prefetchRow = uri.getQueryParameter("query_parameter_prefetch_row");
        long prefetchRowId;
        if (TextUtils.isEmpty(prefetchRow)) {
            prefetchRowId = -1L;
        } else {
            prefetchRowId = Long.parseLong(prefetchRow);
        }
        // Row ids of 0 and above qualify; the default of -1 means no row.
        if (prefetchRowId > -1L) {
            final ContentValues contentValues = new ContentValues(1);
            contentValues.put("is_prefetch_index", 0);
            return ContentProviderOperation.newUpdate(MultiWidgetContract.WidgetTable.getWidgetIdUri(prefetchRowId, screenId, true))
                    .withSelection("screen_id = ? AND _id = ?", new String[]{String.valueOf(screenId), String.valueOf(prefetchRowId)})
                    .withValues(contentValues).build();
        }
        return null;
    }

    /**
     * Uses the last two path segments as screen id, then widget id; a path ending in /12/34 gives
     * screen 12 and widget 34. With fewer than two segments it returns at once, and a non-numeric
     * segment throws NumberFormatException. A request is sent only if four things hold: the row
     * decodes to ScreenDetails, that page is not the one last requested, the LOADING write changes
     * something, and no call for the same screen type is in progress.
     */
    @Override
    public void fetchPageData(final Context context, final ContentResolver contentResolver, final Uri uri, boolean isPaginationCall) {
        final List<String> pathSegments = uri.getPathSegments();
        final String requestHostName = uri.getQueryParameter("hostName");
        final String requestBasePath = uri.getQueryParameter("basePath");
        if (pathSegments == null || pathSegments.size() < 2)
            return;
        final long widgetId = Long.parseLong(pathSegments.get(pathSegments.size() - 1));
        final long screenId = Long.parseLong(pathSegments.get(pathSegments.size() - 2));
        // Built before the lock but applied only in the same batch as the LOADING write, so when
        // that write is skipped the prefetch flag stays set.
        final ContentProviderOperation prefetchIndexOp = buildPrefetchUpdate(uri, screenId);
        final Uri widgetIdUri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, false);
        int pageNumber = 1;
        WidgetPosition position = null;
        ScreenDetails screenDetail = null;
        // Takes the class-level lock shared with processNetworkResponse and updateWidgetState, so
        // reading, rewriting and writing back the row cannot interleave with them.
        synchronized (BaseDataProcessor.class) {
            final Cursor cursor = contentResolver.query(widgetIdUri, WIDGET_COLUMNS, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String widgetData = cursor.getString(0);
                    ResponseDataEvent updatedData = null;
                    try {
                        updatedData = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(widgetData);
                    } catch (JsonParseException jsonParseException) {
                        // A parse failure logs the raw data and the registered BaseModel adapter,
                        // then rethrows, so the caller still sees the exception.
                        CrashLogger.logLongMessage("Data to be parsed: " + widgetData);
                        CrashLogger.logMessage(
                                "type adapter: " + ((FlipkartApplication)context.getApplicationContext()).getSerializer().getGson().getAdapter(BaseModel.class)
                        );
                        throw jsonParseException;
                    }

                    // The capacity fits the optional prefetch update plus the LOADING update.
                    final ArrayList<ContentProviderOperation> list = new ArrayList<>(prefetchIndexOp == null ? 1 : 2);
                    if (prefetchIndexOp != null)
                        list.add(prefetchIndexOp);

                    if (updatedData != null && updatedData.data instanceof ScreenDetails) {
                        screenDetail = (ScreenDetails) updatedData.data;
                        final ContentValues contentValues = new ContentValues(1);

                        // The id field carries the widget's load state: LOADING here and FAILURE
                        // from updateWidgetState.
                        screenDetail.id = "LOADING";
                        if (null != screenDetail.count) {
                            // The next page is one past the stored count, so a count of 4 requests
                            // page 5; without a count the page stays 1.
                            pageNumber = screenDetail.count + 1;
                        }
                        if (!isCurrentPage(pageNumber)) {
                            contentValues.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(updatedData));
                            list.add(ContentProviderOperation.newUpdate(widgetIdUri).withValues(contentValues).build());
                            // An empty result array means nothing was written; position then stays
                            // null and no request is made.
                            if (applyBatch(contentResolver, list).length > 0) {
                                position = new WidgetPosition(widgetId, screenId);
                                // The row's own position becomes the starting position for the new
                                // page's sections in processNetworkResponse.
                                position.position = cursor.getInt(cursor.getColumnIndex("widget_position"));
                                position.trackingInfo = screenDetail.style;
                            }
                        }
                    }
                }
                cursor.close();
            }
        }
        // The keeper is keyed by screen type. The NetworkCallbackHandler removes that key on
        // success or failure, so the next page can be requested after the callback.
        if (position != null && screenDetail != null
                && FlipkartApplication.getMultiWidgetFetchNetworkCallKeeper().isCallNotInProgress(screenDetail.type)) {
            FlipkartApplication.getMultiWidgetFetchNetworkCallKeeper().putNetworkCallInProgress(screenDetail.type);

            makeV4Call(context, contentResolver, screenDetail.label, screenDetail, position, pageNumber, requestHostName, requestBasePath);
        }
    }

    /**
     * Builds the page request state, stores it in pageState, starts two perf traces and enqueues
     * the call with a NetworkCallbackHandler that carries everything processNetworkResponse needs.
     * position must not be null, because its screen and widget ids are read at the start.
     */
    public void makeV4Call(Context context, final ContentResolver contentResolver, final String urlLabel, final ScreenDetails screenDetail,
                           WidgetPosition position, int requestPageNumber, String requestHostName, String requestBasePath) {

        final StateWrapper wrapper = new StateWrapper();
        wrapper.name = screenDetail.type;
        String widgetType = screenDetail.type;
        final long screenId = position.screenId;
        final long widgetId = position.widgetId;
        ItemState state = null;
        // State is built only for a screen id of 0 or above; otherwise the request has no state,
        // and itemPosition and speed stay -1 for the traces.
        if (screenId > -1) {
            state = new ItemState();
            Integer screenDetailCount = screenDetail.count;
            // Same rule as pageNumber in fetchPageData, so isCurrentPage later sees the page just
            // requested; a count of 4 gives 5.
            state.quantity = screenDetailCount != null ? screenDetailCount + 1 : 1;

            state.available = true;
            state.price = position.trackingInfo;

            // The average network speed is truncated to a long and reused as the speed passed to
            // the perf trackers.
            state.timestamp = (long) FlipkartApplication.getRequestQueueHelper().getAverageNetworkSpeed();
        }
        if (null != state) {
            state.info = OmnitureTracker.getV4TrackingContext(urlLabel);
        }
        wrapper.state = state;
        wrapper.base = screenDetail.payload;
        // Set before the call is enqueued, so a repeated fetch for the same page finds it through
        // isCurrentPage.
        pageState = wrapper;

        int itemPosition = -1;
        long speed = -1l;
        if (null != state) {
            itemPosition = state.quantity;
            speed = state.timestamp;
        }
        final Boolean visibleState = screenDetail.visible;
        // A missing visible flag counts as false.
        boolean visible = visibleState == null ? false
                : visibleState ? true : false;

        Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> call = fetchPageResponse(wrapper, getClientInfo(context), visible, requestHostName, requestBasePath);

        VellatroRequestInfo.Companion.getInstance().setPageRequestAndEndpoint(call.request().url().encodedPath(), urlLabel, pageState);

        final PerfTrackers perfTrackers = new PerfTrackers();
        final PerfTrace perfTrace = perfTrackers.startAndGetPerfTracker(widgetType, itemPosition, speed);
        final PerfTrace homePageTrace = perfTrackers.startAndGetPerfTrackerForHomePage(context, widgetType, itemPosition, speed);

        // widgetType doubles as the handler's call key, matching the key registered in
        // fetchPageData; requestPageNumber passes through to the screen row update.
        call.enqueue(new NetworkCallbackHandler(this, homePageTrace, perfTrace, widgetType, contentResolver, widgetId, screenId, urlLabel, position, requestPageNumber, visible));
    }


    /**
     * Writes one returned page as a single batch. The batch deletes the rows at this widget's
     * paginated uri and writes page shared data and tags. It adds a row for each section from
     * itemPosition on, adds a pagination row when more pages exist, and updates the screen row. It
     * runs under the shared class lock and marks the widget FAILURE if the batch applies nothing.
     */
    protected void processNetworkResponse(ContentResolver contentResolver, DetailContainer pagePayload, CheckoutInfo vellatro,
                                          String urlLabel, String widgetType, long screenId, long widgetId, int itemPosition,
                                          int requestPageNumber, BaseModel baseModel, boolean visible) {
        synchronized (BaseDataProcessor.class) {

            // nothing to paginate unless the widget is still a page break
            final Cursor cursor = contentResolver.query(MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, false),
                    null, "widget_type = ? ", new String[]{"PAGE_BREAK"}, null, null);
            // If the widget row is no longer a PAGE_BREAK, the query finds nothing and the
            // response is dropped; a null cursor does not stop processing.
            if (cursor != null) {
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    return;
                }
                cursor.close();
            }

            final long now = System.currentTimeMillis();
            final Uri uri = MultiWidgetContract.WidgetTable.getUriForAllWidgetsOfScreen(urlLabel);

            final DetailPage pageAttribute = pagePayload.page;
            final List<BaseSection> pageContent = pagePayload.sections;

            // Marks which position gets the prefetch trigger flag. It is set only when prefetch is
            // enabled and the meta badge is highlighted with a count: a count of 5 starting from
            // itemPosition 10 gives 14, the fifth position. Otherwise it stays Integer.MIN_VALUE.
            int pageBreakTrigger = Integer.MIN_VALUE;

            final Meta2 meta = pagePayload.meta;
            if (FlipkartApplication.getConfigManager().isPreFetchEnabled()) {
                if (null != meta) {
                    final Badge badge = meta.badge;
                    if (null != badge && badge.highlighted) {
                        final Integer count = badge.count;
                        if (null != count) {
                            pageBreakTrigger = count + itemPosition - 1;
                        }
                    }
                }
            }

            final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            // The delete comes first in the batch, and batch operations apply in order, so the
            // rows written after it are not removed by it.
            operations.add(ContentProviderOperation.newDelete(MultiWidgetContract.WidgetTable.getPaginatedUri(screenId, widgetId)).build());

            // A screen id of -1 or below passes a null screen id for the page tags.
            final String screenUid = screenId > -1 ? String.valueOf(screenId) : null;
            final Map<String, List<CyvaLorItem>> cyvaLorMemoryModel = MultiWidgetProviderUtils.getCyvaLorMapData(contentResolver, urlLabel);
            if (null != pageAttribute) {
                MultiWidgetProviderUtils.fillPageSharedData(pageAttribute.specs, operations);
                processPageTags(pageAttribute.excluded, screenUid, -1, operations);
            }
            if (pageContent != null) {
                final HashMap<String, PageNode> rankPageNodeMap = createPageTree(pageContent);
                final Map<String, String> existingWidgetIdMap = getExpandedWidgetIds(contentResolver, screenId, urlLabel);
                // for handling sections
                for (int i = 0; i < pageContent.size(); i++, itemPosition++) {
                    BaseSection baseSection = pageContent.get(i);
                    if (baseSection instanceof LinkedSection) {
                        // linked sections are skipped
                    } else if (baseSection instanceof WidgetSection) {
                        itemPosition = addWidgetOperations((WidgetSection) baseSection, operations, uri, itemPosition, now,
                                screenId, urlLabel, pageBreakTrigger, existingWidgetIdMap, rankPageNodeMap, cyvaLorMemoryModel);
                    } else if (baseSection instanceof BannerSection) {
                        // Banner sections are turned into a widget section and go through the same
                        // insert-or-update path.
                        WidgetSection section = getCustomTabWidget((BannerSection) baseSection, rankPageNodeMap, pageContent);
                        itemPosition = addWidgetOperations(section, operations, uri, itemPosition, now, screenId, urlLabel, pageBreakTrigger,
                                existingWidgetIdMap, rankPageNodeMap, cyvaLorMemoryModel);
                    }
                }
            }

            // Only pages marked available get a pagination row, placed at the first position after
            // this page's sections.
            if (pageAttribute != null && pageAttribute.available) {
                insertPaginationRow(pageAttribute.banner, operations, widgetType, urlLabel, now,
                        screenId, uri, itemPosition, toReversePosition(itemPosition), requestPageNumber, baseModel, pagePayload.meta, visible);
            }

            final ContentValues contentValues = new ContentValues();
            contentValues.put("last_layout_call_time", now);
            // Follows the same available flag: 1 when a pagination row was added, 0 otherwise.
            contentValues.put("has_more_pages", pageAttribute != null && pageAttribute.available ? 1 : 0);
            contentValues.put("page_number", requestPageNumber);
            contentValues.put("base_impression_id", meta != null ? meta.id : null);
            contentValues.put("parent_request_id", meta != null ? meta.primaryLabel : null);
            if (vellatro != null && null != vellatro.message) {
                contentValues.put("vellatro_context", vellatro.message);
            }

            // Without meta, the refresh and error columns are left unchanged. Cacheable pages get
            // force_refresh_data 2, with secondaryLabel as error_message when it is non-empty;
            // other pages get 0 and the message is cleared.
            if (null != meta) {
                if (null != meta.cacheable && meta.cacheable) {
                    contentValues.put("force_refresh_data", 2);
                    if (!TextUtils.isEmpty(pagePayload.meta.secondaryLabel)) {
                        contentValues.put("error_message", pagePayload.meta.secondaryLabel);
                    } else {
                        contentValues.putNull("error_message");
                    }
                } else {
                    contentValues.put("force_refresh_data", 0);
                    contentValues.putNull("error_message");
                }
            }
            operations.add(ContentProviderOperation.newUpdate(MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(urlLabel))
                    .withValues(contentValues).withSelection("_id = ? ", new String[]{String.valueOf(screenId)}).build());
            // An empty result array means the batch wrote nothing, so the page-break widget is
            // marked FAILURE.
            if (applyBatch(contentResolver, operations).length == 0) {
                updateWidgetState(contentResolver, widgetId, screenId, "FAILURE");
            }
            // Cleanup runs after the batch whether or not it wrote anything, still inside the
            // lock.
            runDBCleanOperations(contentResolver);
        }
    }

    /**
     * Rewrites only the id field of the row's stored ScreenDetails to the given state, under the
     * shared class lock. A missing row, or data that is not ScreenDetails, is left as it is. The
     * callback handler, FailureRunnable and processNetworkResponse call it with FAILURE.
     */
    protected void updateWidgetState(ContentResolver contentResolver, long widgetId, long screenId, String state){
        synchronized (BaseDataProcessor.class) {
            Uri widgetUri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, false);
            final Cursor cursor = contentResolver.query(widgetUri, WIDGET_COLUMNS, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String widgetData = cursor.getString(0);
                    ResponseDataEvent updatedData = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(widgetData);
                    if (updatedData != null && updatedData.data instanceof ScreenDetails) {
                        ScreenDetails screenDetail = (ScreenDetails) updatedData.data;
                        screenDetail.id = state;
                        final ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
                        operations.add(ContentProviderOperation.newUpdate(widgetUri).withValue("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(updatedData)).build());
                        applyBatch(contentResolver, operations);
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * Registered by ProcessorRegistry under multi_widget_pagination. It builds a page-load uri
     * from the screenName bundle entry, using an empty name when that entry is absent, and each
     * create call returns a new fetcher, ignoring any Handler.
     */
    static class PaginationBuilder implements ProcessorBuilder {

        @Override
        public Uri buildUri(Bundle bundle) {
            String urlLabel = bundle.getString("screenName");
            if (null == urlLabel) {
                urlLabel = "";
            }
            return MultiWidgetContract.WidgetTable.getPageLoadUri(urlLabel, getType());
        }

        @Override
        public PageDataProcessor create() {
            return new PageDataFetcher();
        }

        @Override
        public PageDataProcessor create(Handler handler) {
            return create();
        }

        @Override
        public String getType() {
            return "multi_widget_pagination";
        }
    }

    /**
     * Where the page-break widget sits. position is its widget_position column and the starting
     * position for the next page's rows; trackingInfo is its style, sent as the request state's
     * price.
     */
    static class WidgetPosition {
        int position;
        JsonObject trackingInfo;
        long widgetId;
        long screenId;

        WidgetPosition(long widgetId, long screenId) {
            this.widgetId = widgetId;
            this.screenId = screenId;
        }
    }
}
