/*
 * Expands an infinite-scroll loader row of a multi-widget screen into fetched cards. fetchPageData
 * reads the row named by the last two URI path segments and marks its ScreenDetails as LOADING. It
 * then builds a request from the first ten tags and calls the infinite-data service, unless an
 * equal request is already pending. On a response, the loader row is deleted and one row per
 * returned item is inserted from its position on, then a PAGE_BREAK row holding the leftover tags.
 * On failure, the row is marked FAILURE. Database batches run under a lock on
 * BaseDataProcessor.class, while pendingRequest is guarded by the instance lock.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import app.cart.model.ApiEnvelope;

import error.ErrorInfo;

import app.log.Logger2;

import app.data.UserProfile;

import app.event.ResponseDataEvent;

import app.model8.ListSection;

import app.network3.ResultCallback2;

import app.response.ComponentCollection;

import app.response.RenderableList;

import app.response.ScreenDetails;

import app.session.Call2;

import widget.WidgetResponseItem;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.flipkart.shopsy.init.FlipkartApplication;

import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract.WidgetTable;

import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;

import database.WidgetRecordMappers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model2.BaseBlock;

import retrofit2.Response;

/**
 * Processor for the infinite page type; one shared instance is handed out by
 * InfiniteProcessorFactory, so its pendingRequest is shared by every caller.
 */
public class InfiniteProcessor extends BaseDataProcessor {

    /**
     * Column order matters: fetchPageData reads this cursor by index (0 data, 1 widget_position, 2
     * last_updated, 3 expanded_from), so reordering would mix up the WidgetKey fields.
     */
    private static final String[] BASIC_PROJECTION = new String[]{"data", "widget_position", "last_updated",
        "expanded_from"};

    /**
     * Adds the columns that findWidgetRecord reads by name and that putWidgetValues copies into
     * every inserted row.
     */
    private static final String[] FULL_PROJECTION = new String[]{"data", "widget_position", "last_updated",
        "expanded_from", "layout_details", "ttl", "widget_data_id"};

    /**
     * Fills the columns shared by card and page-break rows. ttl, layout_details and widget_data_id
     * come from the loader row's WidgetRecord, so new rows inherit them. widget_id is derived from
     * the parent id and position.
     */
    private void putWidgetValues(long updatedAt, long screenId, String id, int widgetPos, ContentValues values,
        String type, WidgetRecord widgetRecord) {
        values.put("screen_id", screenId);
        values.put("widget_type", type);
        values.put("last_updated", updatedAt);
        values.put("widget_id", buildWidgetId(id, widgetPos));
        values.put("widget_position", widgetPos);
        values.put("expanded_from", id);
        values.put("widget_behavior", 0);
        values.put("ttl", widgetRecord.ttl);
        values.put("layout_details", widgetRecord.layoutDetails);
        values.put("widget_data_id", widgetRecord.widgetDataId);
    }

    /**
     * Joins the parent id and position with a dot, so id X at position 7 gives "X.7"; a null
     * parent id yields a null widget id.
     */
    private String buildWidgetId(String id, int widgetPos) {
        return id != null ? (id + "." + widgetPos) : null;
    }

    /**
     * Splits the tags into the ids sent now and the overflow kept for the next page, and packs the
     * rest of the details into a UserProfile used as request parameters.
     */
    private static InfiniteRequest buildRequest(ScreenDetails details, WidgetKey widgetKey) {
        final List<String> tags = details.tags;

        List<String> requestTags = new ArrayList<>();
        List<String> extraTags = new ArrayList<>();

        // Only the first 10 ids are requested now; the rest are kept for the next page.
        if (tags != null) {
            // Example: with 25 tags, limit is 10, so indexes 0 to 9 go to requestTags and indexes
            // 10 to 24 (15 ids) go to extraTags. With 4 tags, all 4 are requested and the overflow
            // is empty.
            int len = tags.size();
            int limit = Math.min(len, 10);

            for (int i = 0; i < len; i++) {
                String tag = tags.get(i);
                if (i < limit) {
                    requestTags.add(tag);
                } else {
                    extraTags.add(tag);
                }
            }
        }

        final String pageId = details.type;
        UserProfile profile = new UserProfile();
        profile.tags = requestTags;
        // An empty map replaces null because InfiniteRequest.equals and hashCode call methods on
        // attributes directly.
        profile.attributes = details.attributes == null ? new HashMap<>() : details.attributes;
        // The widget position is carried in age, so two requests for the same tags at different
        // positions are not treated as duplicates.
        profile.age = widgetKey.widgetPosition;
        profile.name = details.subtitle;
        return new InfiniteRequest(pageId, profile, extraTags);
    }

    /**
     * Enqueues the service call; callbacks re-read the loader row by its key rather than trusting
     * state captured now, because the row may have changed meanwhile.
     */
    private void fetchInfiniteData(final ContentResolver cr, final WidgetKey widgetKey,
        final InfiniteRequest request) {
        FlipkartApplication.getMAPIHttpService().getInfiniteData(request.pageId, request.requestParams).enqueue(
            new ResultCallback2<Map<String, WidgetResponseItem>, Object>() {
                @Override
                public void onFailure(Call2<ApiEnvelope<Map<String, WidgetResponseItem>>, ApiEnvelope<Object>> failureCall, ErrorInfo<ApiEnvelope<Object>> e) {
                    // Only clears the pending slot if it still holds this request, so a newer
                    // request started meanwhile is not forgotten.
                    clearPendingRequest(request);
                    synchronized (BaseDataProcessor.class) {
                        // Matches only while expanded_from and last_updated still equal the values
                        // captured at request time; otherwise event is null and nothing is
                        // written.
                        final ResponseDataEvent event = findWidgetData(cr, widgetKey);
                        if (event != null) {
                            final Object entity = event.data;
                            if (entity instanceof ScreenDetails) {
                                final Uri uri = WidgetTable.getWidgetIdUri(widgetKey.widgetId,
                                    widgetKey.screenId, false);
                                ((ScreenDetails) entity).id = "FAILURE";
                                ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
                                // The row is kept and only its data column is rewritten, now
                                // carrying the id FAILURE.
                                final ContentProviderOperation deleteOperation = ContentProviderOperation.newUpdate(uri)
                                                                                                         .withValue(
                                                                                                             "data",
                                                                                                             WidgetRecordMappers.Companion
                                                                                                                 .getWidgetDataAdapter()
                                                                                                                 .encode(
                                                                                                                     event))
                                                                                                         .build();
                                operations.add(deleteOperation);
                                applyBatch(cr, operations);
                            }
                        }
                    }
                }

                @Override
                public void performUpdate(Response<ApiEnvelope<Map<String, WidgetResponseItem>>> response) {
                    // Runs the base handling before the widget rows are touched.
                    super.performUpdate(response);

                    synchronized (BaseDataProcessor.class) {
                        // A null record means the loader row no longer matches the captured
                        // expanded_from and last_updated, or no longer holds ScreenDetails, so the
                        // response is dropped without changing the table.
                        final WidgetRecord widgetRecord = findWidgetRecord(cr, widgetKey);
                        if (widgetRecord == null) {
                            return;
                        }

                        final ResponseDataEvent event = widgetRecord.widgetData;
                        if (event != null) {
                            final Object entity = event.data;
                            if (entity instanceof ScreenDetails) {
                                Map<String, WidgetResponseItem> map = null;
                                if (response != null && response.body() != null) {
                                    map = response.body().response;
                                }
                                // Only a capacity hint: one slot for the delete, or the delete
                                // plus the returned items and room for a page break; the list
                                // grows if more is needed.
                                int size = 1;

                                if (map != null) {
                                    size = 3 + map.size();
                                }
                                final ArrayList<ContentProviderOperation> dboperations = new ArrayList<>(size);

                                final Uri uri = WidgetTable.getWidgetIdUri(widgetKey.widgetId, widgetKey.screenId,
                                    false);

                                // The loader row is replaced by the fetched cards, plus a page break if ids remain.
                                final ContentProviderOperation deleteOperation = ContentProviderOperation.newDelete(uri)
                                                                                                         .build();
                                dboperations.add(deleteOperation);

                                // With no response body map, the batch holds only the delete, so
                                // the loader row disappears and nothing replaces it.
                                if (map != null) {
                                    final ScreenDetails screenDetails = (ScreenDetails) entity;
                                    final long updatedAt = System.currentTimeMillis();
                                    final Uri screenUri = WidgetTable.getUriForAllWidgetsOfScreen(screenDetails.label);
                                    // addCards returns the first position after the last inserted
                                    // card, which is where the page break goes.
                                    final int widgetPos = addCards(widgetKey, screenUri, map, dboperations, updatedAt, widgetRecord);

                                    if (!request.overflowIds.isEmpty()) {
                                        // screenDetails is the same object as event.data, so these
                                        // changes are what addPageBreak encodes; the page-break
                                        // row then holds the overflow tags as its own tags for the
                                        // next fetch.
                                        screenDetails.id = "NONE";
                                        screenDetails.tags = request.overflowIds;
                                        addPageBreak(dboperations, screenUri, event, widgetKey, updatedAt, widgetPos, widgetRecord);
                                    }
                                }

                                if (!dboperations.isEmpty()) {
                                    applyBatch(cr, dboperations);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(Map<String, WidgetResponseItem> responseMap) {
                    // Frees the pending slot so a later fetchPageData with the same parameters can
                    // start a new call.
                    clearPendingRequest(request);
                }
            });
    }

    /**
     * Stores the request and returns true only if it differs from the pending one; an equal
     * request returns false and leaves the slot as it is.
     */
    private synchronized boolean updatePendingRequest(InfiniteRequest request) {
        boolean updated = false;
        if (!request.equals(pendingRequest)) {
            pendingRequest = request;
            updated = true;
        }
        return updated;
    }

    @Override
    public void fetchPageData(Context context, ContentResolver cr, final Uri uri, boolean triggerNetwork) {
        final List<String> segments = uri.getPathSegments();

        if (segments != null && segments.size() >= 2) {
            // Long.parseLong throws NumberFormatException if either of the last two segments is
            // not a number.
            long widgetId = Long.parseLong(segments.get(segments.size() - 1));
            long screenId = Long.parseLong(segments.get(segments.size() - 2));

            final Uri widgetUri = WidgetTable.getWidgetIdUri(widgetId, screenId, false);
            final Cursor cursor = cr.query(widgetUri, BASIC_PROJECTION, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    final ResponseDataEvent event = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(
                        cursor.getString(0));

                    if (event != null) {
                        final Object entity = event.data;
                        if (entity instanceof ScreenDetails) {
                            final ScreenDetails screenDetails = (ScreenDetails) entity;
                            final ContentValues values = new ContentValues(1);
                            // LOADING is set on the decoded object, but it reaches the table only
                            // when the request is new and the event is re-encoded below.
                            screenDetails.id = "LOADING";
                            final WidgetKey widgetKey = new WidgetKey(widgetId, screenId);
                            // These values become the selection used later to confirm the loader
                            // row is unchanged before the response is written.
                            widgetKey.expandedFrom = cursor.getString(3);
                            widgetKey.widgetPosition = cursor.getInt(1);
                            widgetKey.lastUpdated = cursor.getLong(2);
                            final InfiniteRequest request = buildRequest(screenDetails, widgetKey);


                            // The LOADING state is written before the call is enqueued, so the row
                            // is already in its loading form when a callback reads it.
                            if (updatePendingRequest(request)) {
                                values.put("data", WidgetRecordMappers.Companion
                                    .getWidgetDataAdapter().encode(event));
                                cr.update(widgetUri, values, null, null);
                                fetchInfiniteData(cr, widgetKey, request);
                            } else {
                                Logger2.debug("InfiniteProcessor",
                                    "Current Request is same as the ongoing one. Ignoring this one");
                            }
                        }
                    }
                }
                // Closed on every path once the cursor is non-null, including when moveToFirst
                // fails.
                cursor.close();
            }
        }
    }

    /**
     * Queues an insert of a PAGE_BREAK row at widgetPos holding the encoded event, which by now
     * carries the NONE id and the overflow tags.
     */
    void addPageBreak(List<ContentProviderOperation> operations, Uri screenUri,
        ResponseDataEvent event, WidgetKey widgetKey, long updatedAt, int widgetPos,
        WidgetRecord widgetRecord) {
        final ContentValues values = new ContentValues();
        values.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(event));
        putWidgetValues(updatedAt, widgetKey.screenId,
            widgetKey.expandedFrom, widgetPos, values, "PAGE_BREAK", widgetRecord);
        operations.add(ContentProviderOperation.newInsert(screenUri).withValues(values).build());
    }

    /**
     * Queues one insert per non-null entry with a component, assigning consecutive positions from
     * the loader's position in the map's iteration order. Example: position 4 and three valid
     * entries give rows at 4, 5 and 6, and the method returns 7.
     */
    int addCards(WidgetKey widgetKey, Uri screenUri, Map<String, WidgetResponseItem> responseMap,
        List<ContentProviderOperation> operations, long updatedAt,
        WidgetRecord widgetRecord) {
        int widgetPos = widgetKey.widgetPosition;

        for (Map.Entry<String, WidgetResponseItem> responseItemEntry : responseMap.entrySet()) {
            WidgetResponseItem responseItem = responseItemEntry.getValue();
            if (responseItem == null || responseItem.component == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            ListSection section;
            if ("OMUValue".equalsIgnoreCase(responseItem.type)) {
                section = new RenderableList();
                List items = new ArrayList<>(1);
                // The action params receive the id of this card's own row, built from expandedFrom
                // and the current widgetPos, so they point at the row being inserted.
                MultiWidgetProviderUtils.addUriInfoToActionParams(responseItem.component, screenUri,
                    buildWidgetId(widgetKey.expandedFrom, widgetPos), widgetKey.expandedFrom);
                items.add(responseItem.component);
                section.entries = items;
                final ResponseDataEvent event = new ResponseDataEvent("OMU_CARD", section);
                values.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(
                    event));
                // OMU cards span 6 columns, while both product card types below span 12.
                values.put("column_span", 6);
                values.put("widget_tracking",  WidgetRecordMappers.Companion
                    .getWidgetTrackingAdapter().encodeGenericMap(responseItem.component.tracking));
                putWidgetValues(updatedAt, widgetKey.screenId,
                    widgetKey.expandedFrom, widgetPos, values, "OMU_CARD", widgetRecord);
            } else if ("ProductSummaryValue".equalsIgnoreCase(responseItem.type)) {
                section = new ComponentCollection();
                List items = new ArrayList<>(1);
                MultiWidgetProviderUtils.addUriInfoToActionParams(responseItem.component, screenUri,
                    buildWidgetId(widgetKey.expandedFrom, widgetPos), widgetKey.expandedFrom);
                items.add(responseItem.component);
                section.entries = items;
                values.put("column_span", 12);
                final ResponseDataEvent event = new ResponseDataEvent("PMU_CARD", section);

                values.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(
                    event));
                values.put("widget_tracking", WidgetRecordMappers.Companion
                    .getWidgetTrackingAdapter().encodeGenericMap(responseItem.component.tracking));
                putWidgetValues(updatedAt, widgetKey.screenId,
                    widgetKey.expandedFrom, widgetPos, values, "PMU_CARD", widgetRecord);
            } else if ("ProductCardValue".equalsIgnoreCase(responseItem.type)) {
                section = new BaseBlock();
                List items = new ArrayList<>(1);
                MultiWidgetProviderUtils.addUriInfoToActionParams(responseItem.component, screenUri,
                    buildWidgetId(widgetKey.expandedFrom, widgetPos), widgetKey.expandedFrom);
                items.add(responseItem.component);
                section.entries = items;
                values.put("column_span", 12);
                final ResponseDataEvent event = new ResponseDataEvent("PMU_V3_CARD", section);

                values.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(
                    event));
                values.put("widget_tracking", WidgetRecordMappers.Companion
                    .getWidgetTrackingAdapter().encodeGenericMap(responseItem.component.tracking));
                putWidgetValues(updatedAt, widgetKey.screenId,
                    widgetKey.expandedFrom, widgetPos, values, "PMU_V3_CARD", widgetRecord);
            }
            // A row is inserted for every non-null value, also one of an unrecognised type.
            operations.add(ContentProviderOperation.newInsert(screenUri).withValues(values).build());
            // Only entries that got a row advance the position; skipped null entries do not use
            // one up.
            widgetPos += 1;
        }
        return widgetPos;
    }

    /**
     * Reads the loader row only if it still matches the captured expanded_from and last_updated,
     * and returns null unless its data decodes to ScreenDetails.
     */
    ResponseDataEvent findWidgetData(ContentResolver cr, WidgetKey widgetKey) {
        ResponseDataEvent event = null;
        final Uri widgetUri = WidgetTable.getWidgetIdUri(widgetKey.widgetId, widgetKey.screenId, false);
        final Cursor pageBreakCursor = cr.query(widgetUri, BASIC_PROJECTION,
            "expanded_from = ? AND last_updated = ?",
            new String[]{widgetKey.expandedFrom, String.valueOf(widgetKey.lastUpdated)}, null);

        if (pageBreakCursor != null) {
            if (pageBreakCursor.moveToFirst()) {
                event = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(pageBreakCursor.getString(0));

            }
            pageBreakCursor.close();
        }

        // A row that matched but no longer holds ScreenDetails is treated as not found, so callers
        // never cast the wrong type.
        if (event != null) {
            if (!(event.data instanceof ScreenDetails)) {
                event = null;
            }
        }

        return event;
    }

    /**
     * Like findWidgetData but also reads ttl, layout_details and widget_data_id, which the
     * inserted rows inherit. It returns null on no match or non-ScreenDetails data.
     */
    WidgetRecord findWidgetRecord(ContentResolver cr,
        WidgetKey widgetKey) {
        WidgetRecord record = null;
        final Uri widgetUri = WidgetTable.getWidgetIdUri(widgetKey.widgetId, widgetKey.screenId, false);
        Cursor cursor = cr.query(widgetUri, FULL_PROJECTION, "expanded_from = ? AND last_updated = ?",
            new String[]{widgetKey.expandedFrom, String.valueOf(widgetKey.lastUpdated)}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final ResponseDataEvent event = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(
                    cursor.getString(0));
                if (event != null && event.data instanceof ScreenDetails) {
                    record = new WidgetRecord();
                    record.widgetData = event;
                    // Read by name, so these columns must stay in FULL_PROJECTION.
                    record.layoutDetails = cursor.getString(cursor.getColumnIndex("layout_details"));
                    record.widgetDataId = cursor.getString(cursor.getColumnIndex("widget_data_id"));
                    record.ttl = cursor.getLong(cursor.getColumnIndex("ttl"));
                }
            }
            cursor.close();
        }
        return record;
    }

    /**
     * Clears the slot only if it holds an equal request, so a newer request stays recorded.
     */
    synchronized void clearPendingRequest(InfiniteRequest request) {
        if (request.equals(pendingRequest)) {
            pendingRequest = null;
        }
    }

    /**
     * Builds the page-load URI for this processor type and always returns the same processor
     * instance.
     */
    static class InfiniteProcessorFactory implements ProcessorBuilder {
        /**
         * A single instance per factory, so duplicate detection through pendingRequest works
         * across every create call.
         */
        private InfiniteProcessor processor = new InfiniteProcessor();

        @Override
        public Uri buildUri(Bundle args) {
            // A missing screenName falls back to an empty string before the URI is built.
            String screenName = args.getString("screenName");
            screenName = screenName != null ? screenName : "";
            return WidgetTable.getPageLoadUri(screenName, getType());
        }

        @Override
        public PageDataProcessor create() {
            return processor;
        }

        @Override
        public PageDataProcessor create(Handler handler) {
            // The handler is not used; the shared processor is returned.
            return create();
        }

        @Override
        public String getType() {
            return "infniteV4";
        }
    }

    /**
     * Parameters of one infinite-data call plus the ids left for the next page. Equality decides
     * whether a new fetch is a duplicate of the pending one.
     */
    private static class InfiniteRequest {

        String pageId;
        UserProfile requestParams;
        /**
         * Ids beyond the first ten; when non-empty they become the tags of the page-break row.
         */
        List<String> overflowIds;

        InfiniteRequest(String pageId, UserProfile requestParams, List<String> overflowIds) {
            this.pageId = pageId;
            this.requestParams = requestParams;
            this.overflowIds = overflowIds;
        }

        /**
         * Compares pageId null-safely, then age, attributes, tags and overflow ids, stopping at
         * the first mismatch.
         */
        @Override
        public boolean equals(Object obj) {
            boolean result;
            if (obj == this) {
                result = true;
            } else if (!(obj instanceof InfiniteRequest)) {
                result = false;
            } else {
                InfiniteRequest other = (InfiniteRequest) obj;
                result = TextUtils.equals(pageId, other.pageId);
                if (result) {
                    Integer age = requestParams.age;
                    // A null age on this side makes the requests unequal; buildRequest sets age
                    // from an int position, so it is non-null there.
                    result = age != null && age.equals(other.requestParams.age);
                }
                if (result) {
                    result = requestParams.attributes.equals(other.requestParams.attributes);
                }
                if (result) {
                    result = requestParams.tags.equals(other.requestParams.tags);
                }
                if (result) {
                    result = overflowIds.equals(other.overflowIds);
                }
            }
            return result;
        }

        /**
         * Combines the same fields equals compares, multiplying the running value by 31 before
         * adding each one, so equal requests hash alike.
         */
        @Override
        public int hashCode() {
            int result = pageId.hashCode();
            Integer age = requestParams.age;
            result = (age != null ? age.hashCode() : 0) + 31 * result;
            result = requestParams.attributes.hashCode() + 31 * result;
            result = requestParams.tags.hashCode() + 31 * result;
            result = overflowIds.hashCode() + 31 * result;
            return result;
        }
    }

    /**
     * Identifies the loader row by widget and screen id. It also holds its position, last_updated
     * and expanded_from, which later queries use as the selection to check that the row is
     * unchanged.
     */
    private static class WidgetKey {
        long widgetId;
        long screenId;
        int widgetPosition;
        long lastUpdated;
        String expandedFrom;

        WidgetKey(long widgetId, long screenId) {
            this.widgetId = widgetId;
            this.screenId = screenId;
        }
    }

    /**
     * The decoded data of the loader row plus the columns copied into each inserted card and
     * page-break row.
     */
    private static class WidgetRecord {
        public ResponseDataEvent widgetData;
        public String layoutDetails;
        public Long ttl;
        public String widgetDataId;
    }

    /**
     * The request whose call is in flight, or null; written only through the synchronized methods
     * above.
     */
    private InfiniteRequest pendingRequest = null;
}
