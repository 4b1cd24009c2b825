/*
 * Turns a fetched page response into one batch of ContentProviderOperations and applies it, and
 * also starts the fetch. fetchPageData lets one call per screen URL run at a time, marks the
 * screen row LOADING and calls makeV4Call; NetworkCallback later hands the body to
 * applyResponseOperations. processResponse and buildPageOperations upsert the screen row, its
 * tags, the widget rows keyed by slot rank, the shared-data links and the expanded card rows. When
 * the screen row is new, child rows reach its id through back references to the batch index of its
 * insert. createPageTree lays sections out on a 12-column grid. The screen batch is built under a
 * lock on BaseDataProcessor.class.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import com.google.gson.JsonObject;

import app.model8.BannerSection;
import app.model8.BaseEntity;
import app.model8.BaseSection;
import app.model8.Container;
import app.model8.DetailContainer;
import app.model8.DetailPage;
import app.model8.ExcludedKeys;
import app.model8.LinkedSection;
import app.model8.ListSection;
import app.model8.Meta2;
import app.model8.PageContainer;
import app.model8.PageData;
import app.model8.Pricing;
import app.model8.TextSection;
import app.model8.Widget;
import app.model8.WidgetSection;

import cyvalor.CyvaLorItem;

import model.PmuCardData;

import wrapper.ValueWrapper;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.init.PageLoadTraceManager;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.newmultiwidget.utils.WidgetRegistry;
import com.flipkart.shopsy.perf.AppPerfTrackerConsolidated;
import com.flipkart.shopsy.utils.ObjectWrapper;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.voice.VellatroRequestInfo;

import app.ui.NamespacedKey;
import app.ui.ProductData;

import app.analytics2.OmnitureTracker;
import app.cart.model.ApiEnvelope;
import app.crash.CrashLogger;
import app.event.PageCursorMapper;
import app.event.ResponseDataEvent;
import app.model.page2.BaseModel;
import app.model.page2.ItemState;
import app.model.page2.StateWrapper;
import app.model.page2.ValueFlag;
import app.model3.PlwMapping;
import app.model12.Button2;
import app.model12.Node;
import app.model12.TextNode;
import app.perf.PageLoadEvent;
import app.perf.PerfTrace;
import app.perf.PerfTrackers;
import app.product.widget.FaqDataEnvelope;
import app.product.widget.ProductEnvelope;
import app.product.widget.QuestionEnvelope;
import app.request2.ItemRequest;
import app.request2.OptionsRequest;
import app.request2.ProductRequest;
import app.response.ComponentCollection;
import app.response.ExtendedComponent;
import app.response.KeyValue;
import app.response.RenderableList;
import app.response.RowList;
import app.response.ScreenDetails;
import app.serialization.provider.JsonUtils2;
import app.session.Call2;
import model.checkout.CheckoutInfo;
import model.product.ProductModel;
import model2.BaseBlock;
import model2.DetailedBlock;
import model2.ExtendedTrackingBlock;
import telbefen.SerializedPayload;
import varys.metadata.AppVersionInfo;
import vellatro.VellatroHelper;
import database.WidgetRecordMappers;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiWidgetPageProcessor extends BaseDataProcessor {
    /**
     * Serialized client info, built once on first use and shared by every instance; it is read and
     * written under the BaseDataProcessor.class lock.
     */
    private static String cachedAppVersion;

    /**
     * Returns the list mapped to the id as it is, or a new empty list when the key is absent, so
     * the guided-nav column gets a list encoded instead of a null.
     */
    private List<CyvaLorItem> getWidgetsOrEmpty(String widgetElementId, Map<String, List<CyvaLorItem>> cyvaLorMap) {
        if (cyvaLorMap.containsKey(widgetElementId)) {
            return cyvaLorMap.get(widgetElementId);
        }
        // Capacity 1 is only a size hint; the list is handed straight to the encoder.
        return new ArrayList<>(1);
    }

    /**
     * Returns null when meta2 is null, so the pagination row stores a null tracking column.
     * Otherwise it returns three entries that tag the row as a page break and carry the request id
     * and parent request id.
     */
    private Map<String, String> buildTrackingParams(Meta2 meta2) {
        Map<String, String> widgetTracking = null;
        if (meta2 != null) {
            widgetTracking = new HashMap<>(3);
            widgetTracking.put("widgetKey", "PAGE_BREAK");
            widgetTracking.put("requestId", meta2.id);
            widgetTracking.put("parentRequestId", meta2.primaryLabel);
        }
        return widgetTracking;
    }

    /**
     * Carries what is needed to insert the pagination row for a screen whose row is created in the
     * same batch. That row's id exists only after applyBatch, so it is read from the batch result
     * at resultIndex.
     */
    private static class ResultHolder {
        /**
         * Timestamp shared by every row written for this response, so the stale-row delete spares
         * the pagination row.
         */
        long timestamp;
        /**
         * Widgets URI of the screen, the target of the deferred pagination insert.
         */
        Uri targetUri;
        /**
         * Widget position of the pagination row, one past the last top-level section.
         */
        int position;
        /**
         * Reverse-position string for the pagination row, stored as its widget_id.
         */
        String label;
        /**
         * Index in the batch of the screen-row insert, or -1 when no insert was queued.
         */
        int resultIndex;

        ResultHolder(long timestamp, Uri uri, int position, String label, int resultIndex) {
            this.timestamp = timestamp;
            this.targetUri = uri;
            this.position = position;
            this.label = label;
            this.resultIndex = resultIndex;
        }
    }

    /**
     * Builds the per-widget state sent with the next request. An empty or null data id becomes
     * "0", so the key is never empty. selected is true when the row's last_updated plus ttl is
     * later than the current time.
     */
    private ValueFlag createWidgetState(String widgetDataId, boolean visible) {
        ValueFlag state = new ValueFlag();
        if (TextUtils.isEmpty(widgetDataId)) {
            widgetDataId = "0";
        }
        state.key = widgetDataId;
        state.selected = visible;
        return state;
    }

    /**
     * Builds the message logged when a supported widget type fails validation; the section rank is
     * reported as the slot id.
     */
    static String buildValidationError(WidgetSection widgetSection, String screenName, String
            encodedWidget) {
        StringBuilder builder = new StringBuilder();
        builder.append("Widget Validation failed : screenName = ").append(screenName)
                .append(", slotId = ").append(widgetSection.rank)
                .append(", widget.viewType = ").append(encodedWidget);
        return builder.toString();
    }

    /**
     * Load metadata columns are always written. The boolean comes from putScreenInfo and is true
     * only when meta2 is present and hasMore is false. Callers add the page columns only in that
     * case.
     */
    private boolean fillScreenValues(String pageName, long moment, Meta2 result, Integer local, int step, ContentValues cv) {
        putLoadMetadata(moment, result, local, step, cv);
        return putScreenInfo(pageName, result, cv);
    }


    /**
     * Wraps one card in a single-entry RenderableList and encodes it as an OMU_CARD event, which
     * becomes the data column of its own expanded row.
     */
    private String buildOmuCardData(ValueWrapper<ProductData> card, Uri
            dataBaseUri, int position, int widgetSlotId) {
        ListSection container = new RenderableList();
        List<ValueWrapper<ProductData>> cards = new ArrayList<>(1);
        // The card is passed, with the widgets URI, its reverse-position id and the slot rank, to
        // addUriInfoToActionParams before encoding, so any change that call makes is part of the
        // stored data.
        MultiWidgetProviderUtils.addUriInfoToActionParams(card, dataBaseUri, toReversePosition(position), String.valueOf(widgetSlotId));
        cards.add(card);
        container.entries = cards;
        ResponseDataEvent event = new ResponseDataEvent("OMU_CARD", container);
        return WidgetRecordMappers.Companion
                .getWidgetDataAdapter().encode(event);
    }

    /**
     * Same shape as the OMU builder, but uses a ComponentCollection wrapper and the PMU_CARD event
     * type.
     */
    private String buildPmuCardData(ValueWrapper<ProductListingData> pdp
            , Uri dataBaseUri, int position, int widgetSlotId) {
        ListSection rootWrapper
                = new ComponentCollection();
        List<ValueWrapper<ProductListingData>> cards
                = new ArrayList<>(1);
        MultiWidgetProviderUtils.addUriInfoToActionParams(pdp, dataBaseUri, toReversePosition(position), String.valueOf(widgetSlotId));
        cards.add(pdp);
        rootWrapper.entries = cards;
        ResponseDataEvent event
                = new ResponseDataEvent("PMU_CARD", rootWrapper);
        return WidgetRecordMappers.Companion
                .getWidgetDataAdapter().encode(event);
    }

    /**
     * Unlike the OMU and PMU builders, adds no URI or slot information to the card before encoding
     * it as PMU_V3_CARD.
     */
    private String buildPmuV3CardData(ValueWrapper<PmuCardData> data) {
        ListSection rootWrapper
                = new BaseBlock();
        List<ValueWrapper<PmuCardData>> cards = new ArrayList<>(1);
        cards.add(data);
        rootWrapper.entries = cards;
        ResponseDataEvent event
                = new ResponseDataEvent("PMU_V3_CARD", rootWrapper);
        return WidgetRecordMappers.Companion
                .getWidgetDataAdapter().encode(event);
    }

    /**
     * The column is nulled explicitly when there is no primary widget, so an update of an existing
     * screen row clears a stale navigation widget.
     */
    private void putNavigationWidget(ContentValues values,
                                     DetailPage page) {
        if (page.primaryWidget != null) {
            ResponseDataEvent event = new ResponseDataEvent(page.primaryWidget.widgetType, page.
                    primaryWidget.payload);
            values.put("navigation_widget", PageCursorMapper.Companion.getWidgetDataAdapter()
                    .encode(event));
        } else {
            values.putNull("navigation_widget");
        }
    }

    /**
     * Screen values for a plain PageData (subpages and redirect targets). The page columns are
     * only added when fillScreenValues returns true. For a response with hasMore set, only the
     * load and screen-info columns are written. 26 is a capacity hint.
     */
    private ContentValues buildPageValues(String screenName,
                                          PageData page,
                                          long timestamp, Meta2 meta2,
                                          Integer local, int pageNum) {
        ContentValues values = new ContentValues(26);
        // When meta2 is null or hasMore is true, the page columns are skipped, and an update keeps
        // the row's previous page values.
        if (fillScreenValues(screenName, timestamp,
                meta2, local, pageNum, values)) {
            putPageValues(page, values);
        }

        return values;
    }

    /**
     * Full variant for a DetailPage. It also writes hash, pagination, events, guided navigation,
     * redirection and vellatro columns.
     */
    private ContentValues buildFullPageValues(String screenName,
                                              DetailPage page, long
                                                      timestamp, Meta2 meta2,
                                              Integer local, int pageNum, CheckoutInfo vellatro) {
        ContentValues values = new ContentValues(29);
        if (fillScreenValues(screenName, timestamp,
                meta2, local, pageNum, values)) {
            putFullPageValues(page, meta2, values, vellatro);
        }
        return values;
    }

    /**
     * Queues the full set of operations for another screen (a subpage or a redirect target) into
     * the same batch, with no vellatro handling and no pagination row. Nested subpages of a
     * DetailContainer are queued first, by recursion, before this screen's own rows.
     */
    private void queueScreenUpdate(Context context, ContentResolver resolver,
                                   Container container,
                                   String screenName, Integer local,
                                   int pageNum, ArrayList<ContentProviderOperation> ops) {
        long timestamp = System.currentTimeMillis();
        Uri screenUri = MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(screenName);
        Uri widgetUri = MultiWidgetContract.WidgetTable
                .getUriForAllWidgetsOfScreen(screenName);

        Meta2 meta2 = container.meta;
        List<BaseSection> sectionList = container.sections;
        PageData page = container.page;

        // Only a DetailContainer has subpages, so a plain PageContainer stops the recursion here.
        if (container instanceof DetailContainer) {
            Map<String, PageContainer> pageMap = ((DetailContainer) container).subpages;
            if (pageMap != null) {
                queueContainerUpdates(pageMap, context, resolver, ops);
            }
        }

        // Looks up the screen's row id before the batch runs; -1 means no row exists yet, and
        // buildPageOperations will insert one.
        long id = MultiWidgetProviderUtils.getScreenId(resolver, screenName);
        boolean existing = isExisting(id);
        // A fresh holder set to -1 is used here because no deferred pagination row is written for
        // these screens. buildPageOperations still sets it for a new screen, so child rows can
        // back-reference the insert.
        ContentValues values = buildPageValues(screenName,
                page, timestamp, meta2, local, pageNum);
        buildPageOperations(context, resolver, page, screenName,
                ops, timestamp, screenUri, widgetUri,
                meta2, sectionList, new ObjectWrapper<>(-1),
                id, existing, values);
    }

    /**
     * Builds every operation for the fetched screen under the BaseDataProcessor.class lock, in
     * this order: screen values, redirect, vellatro, page and widget rows, pagination row,
     * subpages. The pagination row for a new screen is not queued; its data is left in holder for
     * applyResponseOperations.
     */
    private void processResponse(Context context, ContentResolver resolver,
                                 DetailContainer container,
                                 CheckoutInfo vellatro,
                                 String screenName,
                                 String screenUrl,
                                 BaseModel requestContext,
                                 Integer local,
                                 int pageNum,
                                 ArrayList<ContentProviderOperation> ops,
                                 ObjectWrapper<ResultHolder> holder,
                                 boolean secureFetch) {
        // The screen id lookup and the operations built from it share one lock, so a concurrent
        // writer for the same screen cannot insert the row in between.
        synchronized (BaseDataProcessor.class) {
            long timestamp = System.currentTimeMillis();
            Uri screenUri = MultiWidgetContract.MultiWidgetScreenTable
                    .buildScreenUri(screenName);
            Uri widgetUri = MultiWidgetContract.WidgetTable
                    .getUriForAllWidgetsOfScreen(screenName);

            Meta2 meta2 = container.meta;
            List<BaseSection> sectionList = container.sections;
            // index ends as the position after the last top-level section, where the pagination
            // row goes.
            int index = -1;
            ObjectWrapper<Integer> sectionsStartIndex = new ObjectWrapper<>(index);
            // -1 when the screen has no row yet, which routes buildPageOperations to an insert
            // plus back references.
            long id = MultiWidgetProviderUtils.getScreenId(resolver, screenName);

            boolean existing = isExisting(id);
            DetailPage page = container.page;
            ContentValues values = buildFullPageValues(screenName,
                    page, timestamp,
                    meta2, local, pageNum, vellatro);
            // A redirect replaces normal processing: no vellatro handling, no section rows and no
            // subpages for this screen.
            if ((meta2 != null) && (meta2.pricing != null)) {
                redirectScreen(context, resolver, meta2.pricing,
                        container, values, screenName, ops, id);
                return;
            }

            // Vellatro handling runs before the page operations are built.
            VellatroHelper.processVellatroResponse(context, vellatro);
            // Returns the next free widget position. Grid expansions advance it by their card
            // count, and each other section advances it by one.
            index = buildPageOperations(context, resolver, page, screenName,
                    ops, timestamp, screenUri,
                    widgetUri, meta2, sectionList,
                    sectionsStartIndex, id, existing,
                    values);

            // A pagination row is added only when meta2 is present with hasMore false, the page
            // has more pages, and the screen URL is known. For example, with index 5 the row gets
            // position 5 and the label "2147483642".
            if ((meta2 != null) && !meta2.hasMore) {
                if ((page != null) && page.available && (!TextUtils.isEmpty(screenUrl))) {
                    // For an existing screen the id is known, so the pagination insert goes
                    // straight into the batch.
                    if (existing) {
                        insertPaginationRow(page.banner, ops,
                                screenUrl, screenName, timestamp, id,
                                widgetUri, index, toReversePosition(index), pageNum,
                                requestContext, container.meta, secureFetch);
                    } else {
                        // The screen row id is only known after the batch is applied
                        holder.setValue(new ResultHolder(timestamp, widgetUri,
                                index, toReversePosition
                                (index), sectionsStartIndex.getValue()));
                    }
                }
            }

            // Subpages are queued last, after this screen's operations, so their operation indices
            // never shift the screen-insert index recorded above.
            Map<String, PageContainer> pageMap = container.subpages;
            if (pageMap != null) {
                queueContainerUpdates(pageMap, context, resolver, ops);
            }
        }
    }

    /**
     * Builds the batch for the response and applies it. It then inserts any deferred pagination
     * row, sets ERROR when the batch returns no results, and finally runs the shared-data cleanup.
     * The returned array holds the results of the main batch.
     */
    final ContentProviderResult[] applyResponseOperations(Context context,
                                                          ContentResolver resolver,
                                                          DetailContainer container,
                                                          CheckoutInfo vellatro,
                                                          String screenName,
                                                          String screenUrl,
                                                          BaseModel requestContext,
                                                          Integer local, int pageNum,
                                                          boolean isSecureFetch) {
        // One list holds every operation of this response, including subpages and redirect
        // targets, so the batch indices stay valid for back references.
        ArrayList<ContentProviderOperation> dbOps = new ArrayList<>();
        // Stays null unless processResponse defers a pagination row for a new screen.
        ObjectWrapper<ResultHolder> resultHelper = new ObjectWrapper<>(null);
        processResponse(context, resolver, container, vellatro, screenName,
                screenUrl, requestContext, local, pageNum, dbOps,
                resultHelper, isSecureFetch);
        ResultHolder holder = resultHelper.getValue();
        ContentProviderResult[] result;

        // A deferred pagination row needs the id of the screen row created by this batch, so the
        // batch and the follow-up insert run under the lock.
        if ((holder != null) && (holder.resultIndex > -1)) {
            synchronized (BaseDataProcessor.class) {
                result = applyBatch(resolver, dbOps);
                // With an empty result there is no screen id to read, so the pagination row is
                // skipped, and the ERROR state is set below.
                if (result.length > 0) {
                    Meta2 meta2 = container.meta;
                    PageData page = container.page;
                    // The pagination cursor JSON becomes the style of the pagination row; the cast
                    // matches the DetailPage that processResponse reads from the same container.
                    JsonObject paginationInfo = page != null ? ((DetailPage) page).banner : null;
                    // ContentUris.parseId reads the new screen's _id from the result URI of its
                    // insert, which sits at resultIndex in the batch.
                    ContentValues cv = buildPaginationValues(paginationInfo,
                            screenUrl, screenName, holder.timestamp,
                            ContentUris.parseId(result[holder.resultIndex].uri),
                            holder.position, holder.label,
                            pageNum, requestContext, meta2, isSecureFetch);
                    // Inserted outside the batch, straight into the screen's widgets URI.
                    resolver.insert(holder.targetUri, cv);
                }
            }
        } else {
            result = applyBatch(resolver, dbOps);
        }
        // An empty result array is treated as a failed write, and the screen row is set to ERROR
        // so the UI leaves the loading state.
        if (result.length == 0) {
            setScreenState(resolver, screenName, "ERROR");
        }
        // Cleanup runs as its own batch after every applied response, whether or not the main
        // batch succeeded.
        runDBCleanOperations(resolver);
        return result;
    }

    /**
     * Marks the requested screen REDIRECTING, using the values already built for it, and queues
     * the full rows of the target screen whose name is in result.currency. The target is written
     * with local 0 and page 1 in the same batch.
     */
    private void redirectScreen(Context context, ContentResolver resolver,
                                Pricing result, Container container,
                                ContentValues values, String screenName,
                                ArrayList<ContentProviderOperation> ops, long id) {
        Uri screenUri
                = MultiWidgetContract.MultiWidgetScreenTable.buildScreenUri(screenName);
        // Recomputed from the same id that the caller already checked, so the choice between
        // update and insert matches processResponse.
        boolean update = isExisting(id);
        // Overrides the LOADED state put by putLoadMetadata; it must come after
        // buildFullPageValues.
        values.put("NETWORK_STATE", "REDIRECTING");
        if (update) {
            ops.add(ContentProviderOperation.newUpdate(screenUri)
                    .withSelection("_id = ? ", new String[]{String
                            .valueOf(id)})
                    .withValues(values).build());
        } else {
            ops.add(ContentProviderOperation.newInsert(screenUri)
                    .withValues(values).build());
        }
        queueScreenUpdate(
                context, resolver, container,
                result.currency, 0, 1, ops);
    }

    /**
     * Queues the screen row, tags, shared data and all widget rows for one screen and returns the
     * next widget position. A new screen is inserted, and its batch index goes into
     * startIndexHolder so later rows back-reference screen_id. An existing screen is updated by
     * _id, and its stale widget rows are deleted by timestamp.
     */
    private int buildPageOperations(Context context, ContentResolver resolver,
                                    PageData page, String screenName,
                                    ArrayList<ContentProviderOperation> ops,
                                    long timestamp, Uri screenUri, Uri widgetsUri,
                                    Meta2 meta2, List<BaseSection> sectionList,
                                    ObjectWrapper<Integer> startIndexHolder,
                                    long platformScreenId,
                                    boolean existing,
                                    ContentValues values) {
        // Positions start at 0 for the first top-level section.
        int index = 0;

        String screenId;
        // A known id lets every row use the real screen id; otherwise screenId stays null and
        // child rows use back references.
        if (existing) {
            screenId = String.valueOf(platformScreenId);
            ops.add(ContentProviderOperation.newUpdate(screenUri).withSelection("_id = ? ",
                    new String[]{screenId}).withValues(values)
                    .build());
        } else {
            // The value is read before add, so it is the index the insert will have in the batch.
            startIndexHolder.setValue(ops.size());
            ops.add(ContentProviderOperation.newInsert(screenUri).withValues(values).build());
            screenId = null;
        }

        // Guided-nav lists keyed by element id; it stays null for a non-detail page, and
        // putWidgetData then writes null guided_nav_list columns.
        Map<String, List<CyvaLorItem>> cyvaLor = null;
        if (page instanceof DetailPage) {
            DetailPage detailPage = (DetailPage) page;

            // Shared page data is queued before any widget row that might link to it.
            MultiWidgetProviderUtils.fillPageSharedData(
                    detailPage.specs, ops);

            // Old tags are deleted only for an existing screen; a new screen has none.
            if (screenId != null) {
                clearExistingPageTags(
                        screenId, ops);
            }

            // For a new screen the start index is the screen insert, so each tag row
            // back-references its screen_id.
            processPageTags(detailPage.excluded,
                    screenId, startIndexHolder.getValue(),
                    ops);

            cyvaLor = detailPage.reviews;

        }

        // When hasMore is set or there is no page, no widget rows are written. An existing screen
        // only has every widget's last_updated refreshed, so no row is deleted. A new screen gets
        // an ERROR state operation.
        if (((meta2 != null) && meta2.hasMore) || (
                page == null)) {
            // This update has no selection, so it touches every row under the screen's widgets
            // URI.
            if (existing) {
                ContentValues timestampValues = new ContentValues(1);
                timestampValues.put("last_updated", timestamp);
                ops.add(ContentProviderOperation.newUpdate(widgetsUri)
                        .withValues(timestampValues).build());
            } else {
                addScreenStateOperation(screenName,
                        "ERROR", ops,
                        null);
            }
        } else if (sectionList != null) {
            // Stays Integer.MIN_VALUE unless prefetch applies, so no position matches and
            // is_prefetch_index is 0 everywhere.
            int highlightIndex = Integer.MIN_VALUE;
            if (FlipkartApplication.getConfigManager()
                    .isPreFetchEnabled() &&
                    (page instanceof DetailPage) &&
                    ((DetailPage) page).available &&
                    (meta2 != null) && (meta2.badge != null) &&
                    meta2.badge.highlighted && (meta2.badge.count != null)) {
                // The badge count is 1-based; for example, a count of 3 marks the widget at
                // position 2 as the prefetch index.
                highlightIndex = meta2.badge.count - 1;
            }

            // Maps the slot id (widget_id) of each existing top-level row to its _id.
            // processWidget removes each slot it reuses, and a non-empty map at the end triggers
            // the stale-row delete.
            Map<String, String> widgetsToDelete
                    = existing ? getExpandedWidgetIds(resolver,
                    platformScreenId, screenName)
                    : new HashMap<>(1);

            // The tree is built once per response and shared by both section passes for column
            // spans and tab children.
            HashMap<String, PageNode> mappedSections
                    = createPageTree(sectionList);
            // Slots of hidden widgets without data; their expanded child rows get touched so the
            // stale delete spares them.
            Set<String> childrenIds = new HashSet<>();

            // Queued after the screen insert, so it also updates a screen row created in this same
            // batch.
            addSpanCountUpdate(screenName, ops);
            BaseSection section;
            // Every section, including a skipped linked section, advances the position by one. A
            // grid expansion also adds its card count.
            for (int i = 0; i < sectionList.size(); i++) {
                section = sectionList.get(i);
                // The +1 is applied to the value processPageItem returns. For example, a grid at
                // position 3 with 5 cards returns 8, and the next section gets 9.
                index = processPageItem(context, screenName, timestamp, widgetsUri,
                        ops, startIndexHolder.getValue(),
                        platformScreenId, existing, widgetsToDelete, childrenIds,
                        index, section, null, false, mappedSections,
                        sectionList, highlightIndex, cyvaLor) + 1;
            }

            // Keyed sections are written after the ordered list, and all of them share the next
            // free position.
            Map<String, BaseSection> allSections = page.sectionsByKey;
            if (allSections != null) {
                for (Map.Entry<String, BaseSection> set : allSections.entrySet()) {
                    section = set.getValue();
                    String paramKey = set.getKey();
                    // The returned index is dropped, so these sections do not advance positions.
                    // Passing a null section list makes a banner here keep only TAB_WIDGET
                    // children.
                    processPageItem(context, screenName, timestamp, widgetsUri,
                            ops, startIndexHolder.getValue(), platformScreenId,
                            existing, widgetsToDelete, childrenIds,
                            index, section, paramKey, true, mappedSections, null
                            , highlightIndex, cyvaLor);
                }
            }

            // Refreshes last_updated on rows expanded from hidden slots, so the timestamp delete
            // below leaves them.
            if (!childrenIds.isEmpty()) {
                String[] parentIds = new String[childrenIds.size()];
                Iterator<String> iterator = childrenIds.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    parentIds[i] = String.valueOf(iterator.next());
                    i++;
                }
                ContentValues cv = new ContentValues(1);
                cv.put("last_updated", timestamp);
                // makePlaceholders builds one "?" per id for the IN clause, matching the length of
                // parentIds.
                ops.add(ContentProviderOperation.newUpdate(widgetsUri)
                        .withValues(cv)
                        .withSelection("expanded_from IN ("
                                        + MultiWidgetProviderUtils.makePlaceholders(childrenIds.size()) +
                                        ")",
                                parentIds).build());
            }

            // Deletes run only if some old top-level row was not reused. Then every widget row of
            // the screen without this response's timestamp goes: unreused top-level rows and any
            // expanded rows not rewritten or touched.
            if (!widgetsToDelete.isEmpty()) {
                // This operation is queued last, after every insert and update of this response
                // has stamped its rows with timestamp.
                ops.add(ContentProviderOperation.newDelete(widgetsUri)
                        .withSelection("last_updated  != ? AND screen_id = ? ",
                                new String[]{String.valueOf
                                        (timestamp),
                                        String
                                                .valueOf(platformScreenId)}).build());
            }
        } else {
            // A page without a section list marks the screen ERROR instead of writing widgets.
            addScreenStateOperation(screenName,
                    "ERROR", ops,
                    null);
        }
        // The value is 0 when no sections were written; processResponse uses it as the position of
        // the pagination row.
        return index;
    }

    /**
     * Writes each subpage as its own screen, named by its map key, with local 1 and page 1, into
     * the shared batch.
     */
    private void queueContainerUpdates(Map<String, PageContainer> pageMap, Context context, ContentResolver resolver, ArrayList<ContentProviderOperation> ops) {
        for (Map.Entry<String, PageContainer> entry : pageMap.entrySet()) {
            PageContainer item = entry.getValue();
            // Null entries are skipped, so a subpage key without content leaves that screen's rows
            // as they were.
            if (item != null) {
                queueScreenUpdate(context, resolver, item,
                        entry.getKey(), 1,
                        1, ops);
            }

        }
    }

    /**
     * Encodes one image grid card inside a single-entry ProductEnvelope as an IMAGE_GRID_CARD
     * event.
     */
    private String buildImageGridCardData(ValueWrapper<TextNode> card) {
        ListSection container = new ProductEnvelope();
        List<ValueWrapper<TextNode>> cards = new ArrayList<>(1);
        cards.add(card);
        container.entries = cards;
        ResponseDataEvent event = new ResponseDataEvent("IMAGE_GRID_CARD", container);
        return WidgetRecordMappers.Companion
                .getWidgetDataAdapter().encode(event);
    }

    /**
     * Encodes one media grid card inside a single-entry FaqDataEnvelope as a MEDIA_GRID_CARD
     * event.
     */
    private String buildMediaGridCardData(ValueWrapper<Node> card) {
        ListSection container = new FaqDataEnvelope();
        List<ValueWrapper<Node>> cards = new ArrayList<>(1);
        cards.add(card);
        container.entries = cards;
        ResponseDataEvent event = new ResponseDataEvent("MEDIA_GRID_CARD", container);
        return WidgetRecordMappers.Companion
                .getWidgetDataAdapter().encode(event);
    }

    /**
     * Encodes one video grid card inside a single-entry QuestionEnvelope as a VIDEO_GRID_CARD
     * event.
     */
    private String buildVideoGridCardData(ValueWrapper<Button2> card) {
        ListSection container = new QuestionEnvelope();
        List<ValueWrapper<Button2>> cards = new ArrayList<>(1);
        cards.add(card);
        container.entries = cards;
        ResponseDataEvent event = new ResponseDataEvent("VIDEO_GRID_CARD", container);
        return WidgetRecordMappers.Companion
                .getWidgetDataAdapter().encode(event);
    }

    /**
     * Writes the page-level columns shared by the plain and full page paths. Each optional value
     * is either encoded or nulled explicitly, so an update of an existing row never keeps a stale
     * value.
     */
    private void putPageMetadata(PageData page,
                                 ContentValues values) {
        // The ttl columns come from totalCount, offset and pageSize as they stand.
        values.put("page_ttl", page
                .totalCount);
        values.put("page_back_ttl", page
                .offset);
        values.put("page_hard_ttl", page.pageSize);
        // Always cleared when a page response is written.
        values.putNull("page_transient_data");
        values.put("layout_details",
                page.header != null ? PageCursorMapper.Companion.getLayoutDetailsAdapter().
                        encode(page.header) : null);
        values.put("page_context_v4",
                page.style != null ? PageCursorMapper.Companion.getJsonObjectAdapter().
                        encode(page.style) : null);
        if (page.tracking != null) {
            values.put("tracking_context", PageCursorMapper.Companion.getTrackingContextAdapter()
                    .encode(page.tracking));
        } else {
            values.putNull("tracking_context");
        }
        if (page.footer != null) {
            values.put("page_tracking", PageCursorMapper.Companion
                    .getDalvoRixAdapter().encode(page.footer));
        } else {
            values.putNull("page_tracking");
        }
        values.put("screen_title", page.nextToken);
        if (page.widget != null && page.widget.payload != null) {
            ResponseDataEvent event = new ResponseDataEvent(page.widget.widgetType,
                    page.widget.payload);
            values.put("page_title_widget",
                    PageCursorMapper.Companion.getWidgetDataAdapter().encode(event));
        } else {
            values.putNull("page_title_widget");
        }
        // Only a DetailPage carries a navigation widget; for a plain page this column is not
        // written at all.
        if (page instanceof DetailPage) {
            putNavigationWidget(values, (DetailPage) page);
        }
    }

    /**
     * A null page gets the default column set instead, so the row never keeps columns from an
     * earlier page.
     */
    private void putPageValues(PageData page,
                               ContentValues values) {
        if (page != null) {
            putPageMetadata(page, values);
        } else {
            putDefaultPageValues(values);
        }
    }

    /**
     * Extends putPageMetadata with the columns only a DetailPage and the response metadata carry.
     * A null page falls back to the defaults, which also null the redirection and vellatro
     * columns.
     */
    private void putFullPageValues(DetailPage page,
                                   Meta2 meta2, ContentValues values,
                                   CheckoutInfo vellatro) {
        if (page != null) {
            putPageMetadata(page, values);
            // The hash stored here is read back by loadWidgetStates and sent as the request state
            // id on the next fetch.
            values.put("page_hash", page.description);
            putPaginationValues(page, values);
            if (page.links != null) {
                values.put("events_map", PageCursorMapper.Companion.
                        getEventMapAdapter().encodeGenericMap(page.links));
            } else {
                values.putNull("events_map");
            }
            if (!TextUtils.isEmpty(page.sku)) {
                values.put("element_id", page.sku);
            } else {
                values.putNull("element_id");
            }
            if ((page.reviews != null)) {
                values.put("guided_nav_list", PageCursorMapper.Companion
                        .getCyvaLorListAdapter().encode(page.reviews));
            } else {
                values.putNull("guided_nav_list");
            }
            if ((meta2 != null) && (meta2.pricing != null)) {
                values.put("redirection_context", PageCursorMapper.Companion.
                        getRedirectionObjectColumnAdapter().encode(meta2.pricing));
            } else {
                values.putNull("redirection_context");
            }
            // Only the message string of the vellatro info is stored.
            if (vellatro != null &&
                    vellatro.message != null) {
                values.put("vellatro_context", vellatro.message);
            } else {
                values.putNull("vellatro_context");
            }
        } else {
            putDefaultPageValues(values);
        }
    }

    /**
     * Boolean flags become 0 or 1 integer columns; the cursor JSON is encoded or nulled.
     */
    private void putPaginationValues(DetailPage page, ContentValues values) {
        // A null featured flag counts as 0, the same as false.
        values.put("ask_user_for_refresh", page.featured != null ?
                page.featured ?
                1 : 0 : 0);
        values.put("infinite_page", page.expanded ? 1 : 0);
        values.put("has_more_pages", page.available ?
                1 : 0);
        if (page.banner != null) {
            values.put("pagination_cursor", PageCursorMapper.Companion.
                    getJsonObjectAdapter().encode(page.banner));
        } else {
            values.putNull("pagination_cursor");
        }
    }

    /**
     * Writes refresh and error columns from the response metadata. It returns true only when
     * metadata is present and hasMore is false, and only then writes screen_type and screen_name.
     * Without metadata, the refresh flag is 0 and error_message and events_map are nulled.
     */
    private boolean putScreenInfo(String screenName,
                                  Meta2 result, ContentValues values) {
        boolean flag = false;
        if (result != null) {
            // true gives 2; false or null gives 0.
            values.put("force_refresh_data",
                    result.cacheable != null ? result.cacheable ?
                            2 : 0 : 0);
            if (!TextUtils.isEmpty(result.secondaryLabel)) {
                values.put("error_message", result.secondaryLabel);
            } else {
                values.putNull("error_message");
            }
            // screen_type "multi_widget" matches Factory.getType.
            if (!result.hasMore) {
                values.put("screen_type", "multi_widget");
                values.put("screen_name", screenName);
                flag = true;
            }
        } else {
            // With no metadata the method returns false, so no page columns follow; events_map is
            // nulled here instead.
            values.put("force_refresh_data", 0);
            values.putNull("error_message");
            values.putNull("events_map");
        }
        return flag;
    }

    /**
     * Queues an update that sets span_count to 12 on the screen row matched by name. It is queued
     * once per section pass and again after some expansions; repeated updates write the same
     * value.
     */
    private void addSpanCountUpdate(String
                                            screenName, ArrayList<ContentProviderOperation> ops) {
        ContentValues values = new ContentValues();
        values.put("span_count", 12);
        // Matches by screen_name rather than _id, so it also reaches a screen row inserted earlier
        // in the same batch.
        ops.add(ContentProviderOperation.newUpdate(MultiWidgetContract.MultiWidgetScreenTable
                .buildScreenUri(screenName))
                .withValues(values).withSelection("screen_name = ? ", new
                        String[]{screenName})
                .withValues(values).build());


    }

    /**
     * Values for a screen with no page data: zero ttls, no more pages, every optional column null.
     */
    private void putDefaultPageValues(ContentValues values) {
        Integer zero = 0;
        values.put("page_ttl", zero);
        values.put("page_back_ttl", zero);
        // The hard ttl is set to the largest int when no page data exists.
        values.put("page_hard_ttl", Integer.MAX_VALUE);
        values.putNull("page_hash");
        values.putNull("page_transient_data");
        values.putNull("layout_details");
        values.putNull("page_context_v4");
        values.putNull("tracking_context");
        values.putNull("page_tracking");
        values.putNull("screen_title");
        values.putNull("page_title_widget");
        values.putNull("pagination_cursor");
        values.put("ask_user_for_refresh", zero);
        values.put("infinite_page", zero);
        values.put("has_more_pages", zero);
        values.putNull("events_map");
        values.putNull("redirection_context");
        values.putNull("navigation_widget");
        values.putNull("element_id");
        values.putNull("guided_nav_list");
        values.putNull("vellatro_context");
    }

    /**
     * Columns written for every response: request ids from metadata (null when absent), load time,
     * LOADED state, a 12-column span and page number.
     */
    private void putLoadMetadata(long timestamp, Meta2 result, Integer
            local, int pageNum, ContentValues values) {
        values.put("base_impression_id", result != null ?
                (result).id : null);
        values.put("parent_request_id", result != null ?
                (result).primaryLabel : null);
        values.put("last_layout_call_time", timestamp);
        values.put("NETWORK_STATE", "LOADED");
        values.put("span_count", 12);
        // A null local flag is stored as 0.
        values.put("local_only", local != null ?
                local : 0);
        values.put("page_number", pageNum);
    }

    /**
     * Stops the network timer and, when a consolidated tracker exists, adds it as a sub-trace plus
     * page metadata under the resolved trace name. Both NetworkCallback paths call it with their
     * response code.
     */
    final void stopPerfTrace(PageLoadEvent.TraceTimer networkTimer,
                             AppPerfTrackerConsolidated consolidatedPerfTrackerV4
            , String screenUrl, String screenName,
                             int errorCode, String traceName) {
        networkTimer.stopTrace();
        // Without a consolidated tracker only the timer is stopped.
        if (consolidatedPerfTrackerV4 != null) {
            consolidatedPerfTrackerV4.addSubTrace(networkTimer);
            String pageLoadTraceName = PageLoadTraceManager.
                    getResolvedScreenName(screenUrl, screenName, traceName);
            consolidatedPerfTrackerV4.addPageMeta(screenUrl, 0, errorCode,
                    null, pageLoadTraceName);
        }

    }

    /**
     * Sends a section to processWidget by type and returns the position for the next call. A
     * banner is first turned into a synthetic tab widget. A linked section, or any other type,
     * writes nothing and leaves index unchanged, though the caller still adds one.
     */
    private int processPageItem(Context context, String screenName,
                                long timestamp, Uri widgetsUri, ArrayList<ContentProviderOperation>
                                        ops, int sectionsIndex,
                                long platformScreenId,
                                boolean existing, Map<String, String> widgetsToDelete
            , Set<String> childrenIds, int index, BaseSection section, String
                                        paramKey, boolean isMappedSection, HashMap<String, PageNode> mappedSections,
                                List<BaseSection> sectionList, int
                                        highlightedIndex, Map<String, List<CyvaLorItem>> cyvaLor) {
        // Linked sections are read later as tab entries by getCustomTabWidget.
        if (section instanceof LinkedSection) {
            // Linked sections are not rendered on their own
        } else if (section instanceof WidgetSection) {
            index = processWidget((WidgetSection) section, context, screenName,
                    timestamp, widgetsUri, ops, sectionsIndex, platformScreenId,
                    existing, widgetsToDelete, childrenIds, index, paramKey
                    , isMappedSection, mappedSections, highlightedIndex, cyvaLor);
        } else if (section instanceof BannerSection) {
            // The synthetic widget has the banner's rank, so it updates or inserts the same slot
            // row.
            WidgetSection dataToUse = getCustomTabWidget((BannerSection)
                    section, mappedSections, sectionList);
            index = processWidget(dataToUse, context, screenName, timestamp,
                    widgetsUri, ops, sectionsIndex,
                    platformScreenId, existing, widgetsToDelete,
                    childrenIds, index, paramKey, isMappedSection, mappedSections, highlightedIndex
                    , cyvaLor);
        }
        return index;
    }


    /**
     * Number of OMU card columns that fit the screen width, at least 2. For example, 3.7 computed
     * columns gives 3, and 1.5 gives 2.
     */
    private int getColumnCount(Context context) {
        DisplayMetrics metrics = context.getResources()
                .getDisplayMetrics();
        double noOfColumns = ScreenUtils.calculateNoOfCols(metrics.widthPixels, metrics.density,
                FlipkartApplication.getConfigManager().getOmuInfiniteListWidgetWidth());
        // The floor of 2 keeps 12 / columnCount at 6 or less for OMU card spans.
        if (noOfColumns < 2) {
            return 2;
        }
        // Truncates; with 3 columns each OMU card spans 12 / 3 = 4.
        return (int) Math.floor(noOfColumns);
    }


    /**
     * Adds a full-width PAGE_BREAK row after a widget's expanded cards. It does so only when the
     * payload has values; its position is the count of cards written.
     */
    private void addPageBreakCard(SerializedPayload payload, ArrayList<ContentProviderOperation>
            ops , long timestamp, long platformScreenId, WidgetSection rootWidget, Uri
                                          widgetsUri, int index, String screenName) {
        // A null payload or one with no values writes no page-break row.
        if ((payload != null) && !payload.values.isEmpty()) {
            ScreenDetails screenDetails = new ScreenDetails();
            screenDetails.tags = payload.values;
            screenDetails.attributes = payload.attributes;
            screenDetails.type = payload.key;
            screenDetails.subtitle = payload.value;
            screenDetails.url = "infniteV4";
            screenDetails.label = screenName;
            screenDetails.id = "NONE";
            screenDetails.timestamp = rootWidget.rank;
            screenDetails.sortOrder = platformScreenId;
            // The title holds the reverse-position id of the break's own position.
            screenDetails.title = toReversePosition(index);

            ResponseDataEvent event = new ResponseDataEvent("PAGE_BREAK", screenDetails);
            ContentValues values = new ContentValues();
            values.put("data", WidgetRecordMappers.Companion
                    .getWidgetDataAdapter().encode(event));
            // The break takes the full 12 columns and has no tracking map.
            addWidgetRow(ops, timestamp,
                    platformScreenId, rootWidget, widgetsUri, index, values, "PAGE_BREAK", null, 12);
        }
    }

    /**
     * Sums the heights of a node's children, or returns -1 as soon as any child's height is
     * unknown (-1).
     */
    private int sumPageHeights(PageNode parent) {
        int height = 0;
        for (PageNode node : parent.children) {
            // One unknown height makes the whole group unknown, so the caller falls back to equal
            // column widths.
            if (node.height == -1) {
                return -1;
            }
            height += node.height;
        }
        return height;
    }

    /**
     * Builds the row for the pagination marker: a PAGE_BREAK event holding the screen URL, cursor,
     * page number, request context and secure flag. It is stored as a top-level row whose
     * widget_id is the reverse-position label.
     */
    private ContentValues buildPaginationValues(JsonObject paginationInfo,
                                                String screenUrl, String screenName, long timestamp,
                                                long platformScreenId,
                                                int position, String label,
                                                int pageNum, BaseModel requestContext,
                                                Meta2 result,
                                                boolean secureFetch) {
        ScreenDetails screenDetails = new ScreenDetails();
        screenDetails.type = screenUrl;
        screenDetails.label = screenName;
        screenDetails.id = "NONE";
        screenDetails.style = paginationInfo;
        screenDetails.enabled = Boolean.TRUE;
        screenDetails.count = pageNum;
        screenDetails.url = "multi_widget_pagination";
        screenDetails.sortOrder = platformScreenId;
        screenDetails.title = label;
        screenDetails.payload = requestContext;
        // The secure-fetch flag is carried in the visible field.
        screenDetails.visible = secureFetch;
        Map<String, String> widgetTracking = buildTrackingParams(result);
        ResponseDataEvent event = new ResponseDataEvent("PAGE_BREAK", screenDetails);
        ContentValues values = new ContentValues();
        WidgetRecordMappers.Companion mappers = WidgetRecordMappers.Companion;
        values.put("data", mappers.getWidgetDataAdapter().encode(event));
        values.put("screen_id", platformScreenId);
        values.put("widget_type", "PAGE_BREAK");
        values.put("last_updated", timestamp);
        // With no layout params and the data "PAGE_BREAK", widget_behavior becomes 0.
        setValuesFromLayoutParams(null,
                "PAGE_BREAK", values, false);
        values.put("widget_tracking", widgetTracking != null ?
                mappers.getWidgetTrackingAdapter().encodeGenericMap(widgetTracking) : null);
        values.putNull("widget_data_id");
        values.putNull("ttl");
        values.putNull("hard_ttl");
        values.put("widget_id", label);
        values.put("widget_position", position);
        // A null expanded_from makes this a top-level row, so the next response lists it in
        // getExpandedWidgetIds and deletes it unless reused.
        values.putNull("expanded_from");
        return values;
    }

    /**
     * Inserts an expanded card row with no view-type key.
     */
    private void addWidgetRow(ArrayList<ContentProviderOperation> ops,
                              long timestamp,
                              long platformScreenId, WidgetSection rootWidget, Uri
                                      widgetsUri, int index, ContentValues values, String id, Map<String, String> widgetTracking,
                              int spans) {
        insertWidgetRow(ops, timestamp,
                platformScreenId, rootWidget, widgetsUri, index, values,
                id, null, widgetTracking, spans);
    }

    /**
     * Queues one expanded card row under its parent widget. The row carries the parent's common
     * values, a reverse-position widget_id, its own position and span, and expanded_from set to
     * the parent's rank. That rank is what the expansion delete and the hidden-slot refresh match
     * on.
     */
    private void insertWidgetRow(ArrayList<ContentProviderOperation> ops,
                                 long timestamp,
                                 long platformScreenId, WidgetSection rootWidget, Uri
                                         widgetsUri, int index, ContentValues values, String
                                         id, String paramKey, Map<String, String> widgetTracking,
                                 int spans) {
        // Uses platformScreenId as given; no back reference is added here.
        values.put("screen_id", platformScreenId);
        values.put("widget_type", id);
        values.put("last_updated", timestamp);
        values.put("widget_view_type", paramKey);
        // Writes the parent's widget_id, ttl and layout columns; the lines below must follow it to
        // replace widget_id.
        putWidgetCommonValues(rootWidget, values, false);
        // Gives expanded rows ids that count down from the largest int, unlike the slot ranks used
        // by top-level rows.
        values.put("widget_id", toReversePosition(index));
        values.put("widget_position", index);
        values.put("column_span", spans);
        // Links the card row to its parent slot.
        values.put("expanded_from", String.valueOf(rootWidget.rank));
        values.put("widget_tracking", widgetTracking != null ?
                WidgetRecordMappers.Companion
                        .getWidgetTrackingAdapter().encodeGenericMap(widgetTracking) : null);
        ops.add(ContentProviderOperation.newInsert(widgetsUri).withValues(values)
                .build());
    }

    /**
     * Writes one OMU_CARD row per non-null card, numbered from 0 and spanning 12 / getColumnCount.
     * A page-break row and a span update follow. A null entry list writes nothing.
     */
    private void addOmuCards(Context context, ExtendedTrackingBlock block
            , ArrayList<ContentProviderOperation> ops , long timestamp
            , long platformScreenId, WidgetSection rootWidget, Uri
                                     widgetsUri, String screenName) {
        if (block.entries != null) {
            // For example, 3 columns gives each card a span of 4.
            int columnCount = getColumnCount(context);
            int index = 0;
            // Null cards are skipped and use no position, so positions stay contiguous.
            for (ValueWrapper<ProductData> card : block.entries) {
                if (card != null) {
                    ContentValues values = new ContentValues();
                    values.put("data", buildOmuCardData(card,
                            widgetsUri, index, rootWidget.rank));
                    addWidgetRow(ops, timestamp,
                            platformScreenId, rootWidget, widgetsUri, index, values,
                            "OMU_CARD", card.tracking,
                            12 / columnCount);
                    index++;
                }
            }
            // The break is placed at the position after the last card.
            addPageBreakCard(block.analytics, ops, timestamp,
                    platformScreenId, rootWidget, widgetsUri, index, screenName);
            // Only the OMU expansion updates the span count here among the three card-list
            // expansions.
            addSpanCountUpdate(screenName, ops);
        }
    }

    /**
     * Writes one full-width PMU_CARD row per non-null card, numbered from 0, then a page break
     * from component.extra. A null list writes nothing.
     */
    private void addPmuCards(ExtendedComponent component,
                             ArrayList<ContentProviderOperation> ops , long
                                     timestamp,
                             long platformScreenId, WidgetSection rootWidget,
                             Uri widgetsUri, String screenName) {
        List<ValueWrapper<ProductListingData>> cards = component.entries;
        if (cards != null) {
            int index = 0;
            for (ValueWrapper<ProductListingData> card : cards) {
                if (card != null) {
                    ContentValues values = new ContentValues();
                    values.put("data", buildPmuCardData(card,
                            widgetsUri, index, rootWidget.rank));
                    addWidgetRow(ops, timestamp,
                            platformScreenId, rootWidget, widgetsUri, index, values,
                            "PMU_CARD", card.tracking,
                            12);
                    index++;
                }
            }
            // The page-break data comes from component.extra rather than an analytics field.
            addPageBreakCard(component.extra, ops, timestamp,
                    platformScreenId, rootWidget, widgetsUri, index, screenName);

        }
    }

    /**
     * Writes one full-width PMU_V3_CARD row per non-null card, numbered from 0, then a page-break
     * row.
     */
    private void addPmuV3Cards(DetailedBlock block,
                               ArrayList<ContentProviderOperation> ops , long
                                       timestamp,
                               long platformScreenId, WidgetSection rootWidget, Uri
                                       widgetsUri, String screenName) {
        List<ValueWrapper<PmuCardData>> cards = block.entries;
        if (cards != null) {
            int index = 0;
            for (ValueWrapper<PmuCardData> card : cards) {
                if (card != null) {
                    ContentValues values = new ContentValues();
                    // No URI or slot information is added to these cards.
                    values.put("data", buildPmuV3CardData(card));
                    addWidgetRow(ops, timestamp,
                            platformScreenId, rootWidget, widgetsUri, index, values,
                            "PMU_V3_CARD", card.tracking,
                            12);
                    index++;
                }
            }
            addPageBreakCard(block.analytics, ops, timestamp,
                    platformScreenId, rootWidget, widgetsUri, index, screenName);

        }
    }


    /**
     * Derives widget_behavior from layout flags, checked in order. cod gives 5 or 1, in stock 4 or
     * 2 (the larger when hasActionDescription is true), kyc 8, exchangeable 3 and discounted 7.
     * With no flag set, "STICKER" data gives 6 and any other non-empty data gives 0. Otherwise the
     * column is not written.
     */
    public static void setValuesFromLayoutParams(ProductModel layoutParams, String data
            , ContentValues cv, boolean hasActionDescription) {
        int behaviour = -1;
        if (layoutParams != null) {
            // Only the first true flag counts; a card both cod-available and in stock gets 1 or 5.
            if (layoutParams.codAvailable != null && layoutParams.codAvailable) {
                behaviour = hasActionDescription ? 5
                        : 1;
            } else if (layoutParams.inStock != null && layoutParams.inStock) {
                behaviour = hasActionDescription ? 4
                        : 2;
            } else if (layoutParams.kycRequired != null && layoutParams.kycRequired) {
                behaviour = 8;
            } else if (layoutParams.exchangeable != null && layoutParams.exchangeable) {
                behaviour = 3;
            } else if (layoutParams.discounted != null && layoutParams.discounted) {
                behaviour = 7;
            }
        }
        // Data decides only when no flag matched; "sticker" in any case gives 6.
        if (behaviour == -1) {
            if ("STICKER".equalsIgnoreCase(data)) {
                behaviour = 6;
            } else if (!TextUtils.isEmpty(data)) {
                behaviour = 0;
            }
        }
        if (behaviour != -1) {
            cv.put("widget_behavior", behaviour);
        }
        // Layout details are written only with non-null params; otherwise any value already in cv
        // stays.
        if (layoutParams != null) {
            cv.put("layout_details", new app.db.adapter.LayoutDetailsAdapter().encode(layoutParams));
        }
    }

    /**
     * True for the six widget types, compared case-insensitively, whose payload cards are written
     * as separate expanded rows.
     */
    public static boolean shouldExpandData(String id) {
        return "OMU_INFINITE".equalsIgnoreCase(id) || "PMU_V2_INFINITE".equalsIgnoreCase(id) || "PMU_V3_INFINITE".equalsIgnoreCase(id) || "IMAGE_GRID_WIDGET".equalsIgnoreCase(id) || "REVIEW_VIDEO_GRID_WIDGET".equalsIgnoreCase(id) || "REVIEW_MEDIA_GRID_WIDGET".equalsIgnoreCase(id);
    }

    /**
     * Sets a node's start column and span on the 12-column grid, then recursively splits the span
     * among its children. Every child gets the same start column as its parent.
     */
    private void assignColumnSpans(PageNode section, int plotOn, int span) {
        section.columnStart = plotOn;
        // For example, an unknown span (-1) or a full-width node takes all 12 columns.
        section.columnSpan = span == -1 || section.fullWidth ? 12 : span;

        if (section.children.isEmpty()) {
            return;
        }

        // Child heights are summed first to decide between a proportional and an equal split.
        int groupHeight = sumPageHeights(section);
        // A tab gives every child its full span; otherwise the span is split equally, for example
        // 12 / 3 = 4.
        int columnWidth = section.isTab ? section.columnSpan : (section.columnSpan / (section.children).size());
        for (PageNode child : section.children) {
            // With all heights known and no tab, spans follow height with integer division. For
            // example, heights 2 and 4 under 12 columns give 12 * 2 / 6 = 4 and 12 * 4 / 6 = 8.
            assignColumnSpans(child, plotOn, groupHeight != -1 && !section.isTab ? (child.height * section.columnSpan / groupHeight) : columnWidth);
        }
    }

    /**
     * Writes or updates the row of one top-level widget slot and its shared-data links, and adds
     * expanded card rows when the type calls for it. It returns the next position base: unchanged
     * unless a grid expansion adds its card count.
     */
    private int processWidget(WidgetSection section, Context context,
                              String screenName, long timestamp,
                              Uri widgetsUri, ArrayList<ContentProviderOperation> ops
            , int sectionsIndex,
                              long platformScreenId, boolean existing,
                              Map<String, String> widgetsToDelete, Set<String> childrenIds
            , int index, String paramKey, boolean isMappedSection,
                              HashMap<String, PageNode> mappedSections,
                              int highlightedIndex, Map<String, List<CyvaLorItem>> cyvaLor) {
        Widget data = section.widget;
        String slotId = String.valueOf(section.rank);
        // A hit means the slot already has a row, whose _id is returned; a miss means a new row is
        // inserted.
        String widgetId = widgetsToDelete.get(slotId);
        boolean insertWidget = (widgetId == null);

        // A new slot with no widget data is logged and skipped, with no row and no position
        // change.
        if (insertWidget && (data == null)) {
            CrashLogger.logException(new Throwable("WidgetData is null for screen : " +
                    screenName + " at time " + timestamp + " Slot id : " +
                    section.rank));
            return index;
        }

        // Common columns come first so the position, timestamp and screen id below are never
        // overwritten by them.
        ContentValues values = new ContentValues();
        putWidgetCommonValues(section, values, isMappedSection);
        values.put("widget_position", index);
        values.put("last_updated", timestamp);
        values.put("screen_id", platformScreenId);

        boolean expand = false;
        // Reusing the slot removes it from the stale map. putWidgetData returns whether the cards
        // must be expanded.
        if (data != null) {
            widgetsToDelete.remove(slotId);
            expand = putWidgetData(section, values, data, screenName, index == highlightedIndex, cyvaLor);
        } else if (!section.visible) {
            widgetsToDelete.remove(slotId);
            childrenIds.add(slotId);
        }

        // Keyed sections store their key as a transient mapping and as the sticker mapping; list
        // sections have both cleared.
        if (!TextUtils.isEmpty(paramKey)) {
            PlwMapping mapping = new PlwMapping();
            mapping.mapping = paramKey;
            values.put("transient_state",
                    WidgetRecordMappers.Companion.getTransientDataAdapter().
                            encode(mapping));
            values.put("sticker_mapping", paramKey);
        } else {
            values.putNull("transient_state");
            values.putNull("sticker_mapping");
        }

        // Sections that are in the tree get the span computed by createPageTree; otherwise
        // column_span is left unset.
        PageNode node = mappedSections.get(String.valueOf(section.rank));
        if (node != null) {
            values.put("column_span", node.columnSpan);
        }

        // Holds the batch index of this widget's insert for back references from shared-data
        // links; it stays -1 for updates.
        int id = -1;
        if (insertWidget) {
            id = ops.size();
            // With a known screen id the row is written directly. For a new screen, screen_id is
            // replaced by the result of the screen insert at sectionsIndex.
            if (existing) {
                ops.add(ContentProviderOperation.newInsert(widgetsUri).withValues(values).build());
            } else {
                ops.add(ContentProviderOperation.newInsert(widgetsUri).withValues(values)
                        .withValueBackReference("screen_id", sectionsIndex).build());
            }
        } else {
            String[] selectionArgs = new String[]{String.valueOf(platformScreenId),
                    String.valueOf(section.rank)};
            // Before updating an expanding widget, its old expanded rows are deleted so the new
            // cards replace them and do not pile up.
            if (expand) {
                ops.add(ContentProviderOperation.newDelete(widgetsUri)
                        .withSelection("screen_id = ? AND expanded_from = ? ", selectionArgs).build());
            }
            // Existing rows are matched by screen id and slot rank.
            ops.add(ContentProviderOperation.newUpdate(widgetsUri).withValues(values).withSelection
                    ("screen_id = ? AND widget_id = ? ",
                            selectionArgs).build());
        }

        // Links are queued after the widget row, so a back reference to index points at an earlier
        // operation.
        insertWidgetToSharedData(section, widgetId, id, ops);

        // Only the three grid payloads return an advanced position; the OMU and PMU lists number
        // their cards from 0 and leave index unchanged.
        if (expand) {
            BaseEntity expansionPayload = data.payload;

            if (expansionPayload instanceof ExtendedTrackingBlock) {
                addOmuCards(context, (ExtendedTrackingBlock) expansionPayload, ops, timestamp, platformScreenId, section,
                        widgetsUri, screenName);
            } else if (expansionPayload instanceof ExtendedComponent) {
                addPmuCards((ExtendedComponent) expansionPayload, ops, timestamp, platformScreenId, section,
                        widgetsUri, screenName);
            } else if (expansionPayload instanceof DetailedBlock) {
                addPmuV3Cards((DetailedBlock) expansionPayload, ops, timestamp, platformScreenId, section,
                        widgetsUri, screenName);
            } else if (expansionPayload instanceof OptionsRequest) {
                // For example, index 3 with 5 image cards returns 8.
                index = addImageGridCards((OptionsRequest) expansionPayload, ops, timestamp, platformScreenId, section,
                        widgetsUri, screenName, index);
            } else if (expansionPayload instanceof ItemRequest) {
                index = addVideoGridCards((ItemRequest) expansionPayload, ops, timestamp, platformScreenId, section,
                        widgetsUri, screenName, index);
            } else if (expansionPayload instanceof ProductRequest) {
                index = addMediaGridCards((ProductRequest) expansionPayload, ops, timestamp, platformScreenId, section,
                        widgetsUri, screenName, index);
            }
        }
        // The caller adds one to this value for the next section.
        return index;
    }

    /**
     * Fills the widget row from the widget data when it passes registry validation, and returns
     * whether its cards need expanding. Failed validation nulls the content columns and logs only
     * supported types. widget_type and a null expanded_from are written in every case.
     */
    boolean putWidgetData(WidgetSection section,
                          ContentValues values, Widget data,
                          String screenName, boolean isHighlighted, Map<String, List<CyvaLorItem>> cyvaLor) {
        boolean shouldExpand = false;
        // When this event carries no data, only widget_type and expanded_from are written and
        // false is returned.
        ResponseDataEvent event = new ResponseDataEvent(data.widgetType, data.payload);
        if (event.data != null) {
            WidgetRegistry registry = FlipkartApplication.getRegisteredWidgets();
            WidgetRecordMappers.Companion mappers = WidgetRecordMappers.Companion;
            String widget = mappers.getWidgetDataAdapter().encode(event);
            // The encoded string is built before validation, so it can also go into the failure
            // log.
            if (registry.validateWidget(event, data.items, data.renderer, data.widgetId,
                    screenName)) {
                // Expansion is decided only for widgets that pass validation.
                shouldExpand = shouldExpandData(data.widgetType);

                values.put("data", widget);
                if (data.renderer != null) {
                    values.put("widget_attributes", mappers.
                            getWidgetLayoutAdapter().encode(data.renderer));
                } else {
                    values.putNull("widget_attributes");
                }

                if (data.items != null) {
                    values.put("widget_header", mappers.getWidgetHeaderAdapter().
                            encode(data.items));
                } else {
                    values.putNull("widget_header");
                }

                if (data.extras2 != null) {
                    values.put("widget_params", mappers.getWidgetParamsAdapter().
                            encode(data.extras2));
                } else {
                    values.putNull("widget_params");
                }

                if (data.actions != null) {
                    values.put("widget_footer", mappers.getWidgetFooterAdapter().
                            encode(data.actions));
                } else {
                    values.putNull("widget_footer");
                }

                if (data.styles != null) {
                    values.put("sharedData", mappers.getWidgetSharedDataAdapter()
                            .encodeGenericMap(data.styles));
                } else {
                    values.putNull("sharedData");
                }
                // Tracking is encoded as given, with no null check.
                values.put("widget_tracking", mappers.getWidgetTrackingAdapter()
                        .encodeGenericMap(data.tracking));

                if (data.widgetId != null) {
                    values.put("widget_view_type", data.widgetId);
                } else {
                    values.putNull("widget_view_type");
                }

                // Matches when this widget's position equals the badge index chosen in
                // buildPageOperations.
                values.put("is_prefetch_index", isHighlighted ? 1 : 0);
                if (!TextUtils.isEmpty(section.title)) {
                    values.put("element_id", section.title);
                } else {
                    values.putNull("element_id");
                }
                // A titled widget on a page with guided-nav data always stores a list, empty when
                // its title has no entry.
                if ((!TextUtils.isEmpty(section.title)) && (cyvaLor != null)) {
                    List<CyvaLorItem> items = getWidgetsOrEmpty(section.title, cyvaLor);
                    values.put("guided_nav_list", mappers.getCyvaLorListAdapter().encode(items));
                } else {
                    values.putNull("guided_nav_list");
                }
            } else {
                // Failed validation blanks the content columns, so a reused row does not keep
                // content from an earlier response.
                values.putNull("data");
                values.putNull("widget_attributes");
                values.putNull("widget_header");
                values.putNull("widget_params");
                values.putNull("widget_footer");
                values.putNull("widget_view_type");
                values.put("is_prefetch_index", 0);
                values.putNull("sharedData");
                values.putNull("element_id");
                values.putNull("guided_nav_list");
                // Unsupported types are blanked without logging.
                if (registry.isTypeSupported(event)) {
                    CrashLogger.logException(new Throwable(buildValidationError(section,
                            screenName, widget)));
                }
            }
        }
        // A null expanded_from marks the row as top-level for getExpandedWidgetIds.
        values.put("widget_type", data.widgetType);
        values.putNull("expanded_from");
        return shouldExpand;
    }

    /**
     * Builds a synthetic PP_TAB_WIDGET section for a banner, with one row per child of its tree
     * node. The rows are labelled 0, 1, 2 in order. Rows for linked sections carry the section's
     * URL and the section itself. position takes the smallest ttl seen, capped at 30000.
     */
    protected WidgetSection getCustomTabWidget(BannerSection data,
                                               HashMap<String, PageNode> mappedSections, List<BaseSection> sectionList) {
        RowList
                list = new RowList();
        // A banner with no tree node gets an empty tab list.
        PageNode node = mappedSections.get(String.valueOf(data.rank));

        // For example, linked ttls of 10000 and 45000 give 10000; with no linked children it stays
        // 30000.
        int viewDurationToCache = 30000;
        if (node != null) {
            int index = 0;
            for (PageNode child : node.children) {
                // In the keyed pass (no section list) only TAB_WIDGET children become rows; with a
                // list, every child does.
                if ((!"TAB_WIDGET"
                        .equalsIgnoreCase(child.tag)) && (sectionList == null)) {
                    continue;
                }
                KeyValue link = new KeyValue();
                // Labels count only the rows added, so skipped children leave no gaps.
                link.label = String.valueOf(index++);

                // order indexes the section list; an out-of-range order, or one that is not a
                // linked section, gives a row with only its label.
                if (sectionList != null && (sectionList.size() > (child.order))) {
                    BaseSection section = sectionList.get(child.order);
                    if (section instanceof LinkedSection) {
                        link.value = ((LinkedSection) section).link.url;
                        link.icon = (LinkedSection) section;
                        if (((LinkedSection)
                                section).ttl < viewDurationToCache) {
                            viewDurationToCache = ((LinkedSection) section).ttl;
                        }
                    }
                }
                list.rows.add(link);
            }
        }
        // The synthetic section keeps the banner's rank and tracking info and is always visible,
        // so processWidget treats it as the banner's own slot.
        WidgetSection dataToUse = new WidgetSection();
        Widget payload = new Widget();
        payload.payload = list;
        payload.widgetType = "PP_TAB_WIDGET";
        dataToUse.widget = payload;
        dataToUse.trackingInfo = data.trackingInfo;
        dataToUse.rank = data.rank;
        dataToUse.visible = true;
        dataToUse.spanCount = data.spanCount;
        // position is written to the ttl column by putWidgetCommonValues.
        dataToUse.position = viewDurationToCache;
        return dataToUse;
    }

    /**
     * Reads the pageNumber query parameter. A missing, empty or non-numeric value gives 1; for
     * example, "3" gives 3 and "abc" gives 1.
     */
    public int getPageNumber(Uri uri) {
        String pageNumberParam = uri.getQueryParameter("pageNumber");
        try {
            if (!TextUtils.isEmpty(pageNumberParam)) {
                return Integer.parseInt(pageNumberParam);
            }
        } catch (NumberFormatException e) {
        }
        return 1;
    }

    // Ids of expanded rows count down from Integer.MAX_VALUE
    String toReversePosition(int position) {
        // For example, position 0 gives "2147483647" and position 5 gives "2147483642".
        return String.valueOf((Integer.MAX_VALUE - position));
    }

    /**
     * Sets the screen's state, name and type under the lock. It updates the row found by name, or
     * inserts a new one with force_refresh_data 0.
     */
    @Override
    public void initScreenTable(ContentResolver resolver, String
            screenName, String screenType, String state) {
        ContentValues values = new ContentValues();
        values.put("NETWORK_STATE", state);
        values.put("screen_name", screenName);
        values.put("screen_type", screenType);

        String[] args = new String[]{screenName};
        ArrayList<ContentProviderOperation> ops = new ArrayList<>(1);
        // The lookup and the write share the lock, so two callers cannot both see no row and both
        // insert.
        synchronized (BaseDataProcessor.class) {
            Cursor cursor = resolver.query(MultiWidgetContract.MultiWidgetScreenTable
                            .processorUri(screenName),
                    MultiWidgetProviderUtils.getScreenIdProjection(),
                    "screen_name = ? ", args, null);
            // A null cursor queues no operation.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    ops.add(ContentProviderOperation.newUpdate(
                            MultiWidgetContract.MultiWidgetScreenTable
                                    .buildScreenUri(screenName))
                            .withSelection("screen_name = ? ", args)
                            .withValues(values).build());
                } else {
                    values.put("force_refresh_data", 0);
                    ops.add(ContentProviderOperation.newInsert(
                            MultiWidgetContract.MultiWidgetScreenTable
                                    .buildScreenUri(screenName))
                            .withValues(values).build());
                }
                cursor.close();
            }
            // Applied right away as its own batch, so the state is written before the network call
            // starts.
            applyBatch(resolver, ops);
        }
    }

    /**
     * Links a widget to each shared-data entry in its styles. An existing visible widget first has
     * its old links deleted. widget_id is the known row _id, or, for a new row, a back reference
     * to its insert at index.
     */
    protected void insertWidgetToSharedData(WidgetSection section,
                                            String widgetId, int index,
                                            ArrayList<ContentProviderOperation> ops) {
        // A hidden widget keeps its old links; new links are still added.
        if ((widgetId != null) && section.visible) {
            clearExistingWidgetSharedData(widgetId, ops);
        }

        Widget widget = section.widget;
        if (widget != null &&
                widget.styles != null) {

            String sharedDataId;
            Map<String, NamespacedKey> styles = widget.styles;
            NamespacedKey key;
            for (Map.Entry<String, NamespacedKey> item : styles.entrySet()) {
                key = item.getValue();
                sharedDataId = MultiWidgetProviderUtils.getSharedDataUniqueId(key.namespace, key.key);
                ContentValues values = new ContentValues();
                values.put("shared_data_id", sharedDataId);
                // For a new row widgetId is null and the id comes from the back reference below.
                if (widgetId != null) {
                    values.put("widget_id", widgetId);
                }

                ContentProviderOperation.Builder op = ContentProviderOperation.
                        newInsert(MultiWidgetContract.WidgetToSharedDataTable.contentUri)
                        .withValues(values);
                // index is -1 for updates, so no back reference is added.
                if (index != -1) {
                    op.withValueBackReference("widget_id", index);
                }
                ops.add(op.build());
            }
        }
    }

    /**
     * Queues the pagination row straight into the batch; used when the screen id is already known.
     */
    void insertPaginationRow(JsonObject paginationInfo, ArrayList<ContentProviderOperation> ops,
                             String screenUrl, String screenName, long timestamp, long platformScreenId,
                             Uri widgetsUri, int position, String label, int pageNum,
                             BaseModel requestContext, Meta2 meta2, boolean secureFetch) {
        ContentValues values = buildPaginationValues(paginationInfo, screenUrl, screenName, timestamp,
                platformScreenId, position, label, pageNum, requestContext, meta2, secureFetch);
        ops.add(ContentProviderOperation.newInsert(widgetsUri).withValues(values).build());
    }


    /**
     * Queues a delete on the shared data table with no selection.
     */
    protected void cleanNonReferencingSharedData(ArrayList<ContentProviderOperation>
                                                         ops) {
        ops.add(ContentProviderOperation.newDelete(
                MultiWidgetContract.SharedDataTable.contentUri).build());
    }

    /**
     * Deletes all tag rows of the screen before the response's tags are inserted.
     */
    protected void clearExistingPageTags(String
                                                 platformScreenId, ArrayList<ContentProviderOperation> ops) {
        ops.add(ContentProviderOperation.newDelete(
                MultiWidgetContract.ScreenTagsTable.contentUri)
                .withSelection("screen_id = ?", new
                        String[]{platformScreenId}).build());
    }

    /**
     * Deletes every shared-data link of one widget row, matched by its _id.
     */
    protected void clearExistingWidgetSharedData(String
                                                         widgetId, ArrayList<ContentProviderOperation> ops) {
        ops.add(ContentProviderOperation.newDelete(
                MultiWidgetContract.WidgetToSharedDataTable.contentUri)
                .withSelection("widget_id = ?", new
                        String[]{widgetId}).build());
    }

    /**
     * Builds the layout tree. Each non-null section becomes a node keyed by its rank and is
     * attached under the node keyed by its spanCount; the root has key "0". Top-level nodes then
     * get column spans. A parent must come earlier in the list, otherwise the node is mapped but
     * left out of the tree. A repeated rank replaces the earlier map entry.
     */
    protected HashMap<String, PageNode> createPageTree(List<BaseSection> sectionList) {
        // The root is keyed "0", so sections whose spanCount is 0 become top-level nodes.
        PageNode root = new PageNode("0");
        HashMap<String, PageNode> mappedSections = new HashMap<>(10);
        mappedSections.put("0", root);
        BaseSection section;
        int i = 0;
        for (Iterator<BaseSection> iterator = sectionList.iterator(); iterator.hasNext(); ) {
            section = iterator.next();

            if (section != null) {
                PageNode node = new PageNode(String.valueOf(section.rank));

                // null when no earlier section has that rank.
                PageNode parent = mappedSections.get(String.valueOf(section.spanCount));

                // A TextSection is a tab unless its caption is "ADJACENT" (any case); a
                // BannerSection is a tab; other types are not.
                node.isTab = (section instanceof TextSection) ? !((TextSection) section).caption.equalsIgnoreCase("ADJACENT") :
                        (section instanceof BannerSection);
                node.tag = section.subtitle;

                // Height comes from quantityLimit, with -1 meaning unknown.
                Integer bottom = section.trackingInfo != null &&
                        section.trackingInfo.quantityLimit != null ?
                        section.trackingInfo.quantityLimit : -1;
                node.height = bottom;
                node.fullWidth = (section.trackingInfo != null &&
                        Boolean.TRUE.equals(section.trackingInfo
                                .giftable));

                // A node without a parent is kept in the map for span lookups but gets no span
                // from the tree.
                if (parent != null) {
                    (parent.children).add(node);
                }
                // order counts only non-null sections.
                node.order = i++;
                mappedSections.put(String.valueOf(section.rank), node);
            }
        }
        // Each top-level node starts at column 1 and is passed its own height as the span. For
        // example, height 6 gives span 6, and -1 gives 12.
        for (PageNode child : root.children) {
            assignColumnSpans(child, 1, child.height);
        }
        return mappedSections;
    }


    /**
     * Writes columns that every widget row shares: behaviour and layout from the section's layout
     * params, data id, slot id, ttl and hard ttl.
     */
    void putWidgetCommonValues(WidgetSection section,
                               ContentValues values, boolean hasActionDescription) {

        Widget widgetData = section.widget;
        String tag = widgetData != null ? widgetData.widgetType : null;
        setValuesFromLayoutParams(section.trackingInfo, tag, values,
                hasActionDescription);

        // The label becomes widget_data_id, which loadWidgetStates reads back as the state key.
        values.put("widget_data_id", section.label);
        // The rank is the slot id that updates and getExpandedWidgetIds match on.
        values.put("widget_id", section.rank);
        // For a synthetic tab widget this holds the smallest linked ttl.
        values.put("ttl", section.position);
        Integer maxCount = section.maxCount;
        if (maxCount != null) {
            values.put("hard_ttl", maxCount);
        } else {
            values.putNull("hard_ttl");
        }
    }

    /**
     * Layout node built per section by createPageTree and consumed by assignColumnSpans and
     * getCustomTabWidget.
     */
    static class PageNode {
        /**
         * Forces a 12-column span whatever the parent's split.
         */
        boolean fullWidth;
        /**
         * Relative height used for proportional splits; -1 when unknown.
         */
        int height;
        /**
         * Nodes whose section names this node's rank as its spanCount.
         */
        List<PageNode> children;
        /**
         * Span on the 12-column grid, copied to the row's column_span.
         */
        int columnSpan;
        int columnStart;
        /**
         * Tab children each get the parent's full span instead of a share.
         */
        boolean isTab;
        /**
         * The section's subtitle, which getCustomTabWidget compares with TAB_WIDGET.
         */
        String tag;
        /**
         * Index of the section among the non-null sections, used to look it up in the section
         * list.
         */
        int order;

        PageNode(String widgetId) {
            children = new ArrayList<>(2);
        }
    }


    /**
     * Runs the cleanup in a batch of its own, separate from the response batch.
     */
    protected void runDBCleanOperations(ContentResolver
                                                resolver) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        cleanNonReferencingSharedData(ops);
        applyBatch(resolver, ops);
    }

    /**
     * Builds the request body and starts the asynchronous fetch. It attaches the current widget
     * states when the screen row exists, starts the perf traces and the network timer, and
     * enqueues the call. The NetworkCallback gets every value it needs to write the response and
     * stop the traces.
     */
    public void makeV4Call(Context context, ContentResolver resolver,
                           String screenName, String
                                   screenUrl, boolean isOnline, String requestJson
            , int pageNum, boolean secureFetch, String hostName, String
                                   basePath, String layoutTraceName) {

        StateWrapper body = new StateWrapper();
        body.name = screenUrl;

        // -1 means no stored screen, and the request is sent without a state.
        long id = MultiWidgetProviderUtils.getScreenId(resolver, screenName);
        long networkSpeed = (long) FlipkartApplication.getRequestQueueHelper()
                .getAverageNetworkSpeed();

        ItemState requestState = null;
        // With a stored screen, the state carries the page hash, per-widget freshness keyed by
        // widget_id, the online flag, the page number and the average network speed.
        if (id > -1) {
            requestState = new ItemState();
            long currentTime = System.currentTimeMillis();
            Map<Integer, ValueFlag> states =
                    new HashMap<>(10);

            // Fills states and returns the stored page hash.
            requestState.id = loadWidgetStates(resolver, id, states, screenName, currentTime);
            // An empty state map is sent as null.
            if (states.size() > 0) {
                requestState.valuesByIndex = states;
            } else {
                requestState.valuesByIndex = null;
            }
            requestState.inStock = isOnline;
            requestState.quantity = pageNum;
            requestState.timestamp = networkSpeed;
        }
        // Tracking context is attached only when a state exists.
        if (requestState != null) {
            requestState.info = OmnitureTracker.getV4TrackingContext(screenName);
        }
        body.state = requestState;

        // A request context that cannot be deserialized leaves the body's base unchanged.
        if (!TextUtils.isEmpty(requestJson)) {
            BaseModel header = JsonUtils2.getSerializer(context)
                    .deserializeRequestContext(requestJson);
            if (header != null) {
                body.base = header;
            }
        }

        Context c = context.getApplicationContext();
        // Two perf traces start here; NetworkCallback stops them on success or failure.
        PerfTrackers v4PerfTrackers = new PerfTrackers();
        PerfTrace perfTracker = v4PerfTrackers
                .startAndGetPerfTracker(screenUrl, pageNum,
                        networkSpeed);
        PerfTrace homepageTracker = v4PerfTrackers
                .startAndGetPerfTrackerForHomePage(context, screenUrl, pageNum,
                        networkSpeed);

        AppPerfTrackerConsolidated consolidatedPerfTrackerV4
                = ((FlipkartApplication) context.getApplicationContext())
                .getLoadTraceV4TrackerManager().getLoadTraceTracker(screenUrl);
        // Started just before the call is built; it is stopped in NetworkCallback.
        PageLoadEvent.TraceTimer networkTimer = new PageLoadEvent.TraceTimer("network");
        networkTimer.startTrace();

        // The client info string comes from the cached value.
        Call2<ApiEnvelope<DetailContainer>, ApiEnvelope<Object>> call =
                fetchPageResponse(body, getClientInfo(context),
                        secureFetch, hostName,
                        basePath);

        // The request path and body are registered with VellatroRequestInfo before the call is
        // enqueued.
        VellatroRequestInfo.Companion.getInstance()
                .setPageRequestAndEndpoint(call.request().url().encodedPath(), screenName, body);


        // The application context is kept, so the callback does not hold an activity context.
        call.enqueue(new NetworkCallback(this, homepageTracker, perfTracker, networkTimer,
                consolidatedPerfTrackerV4, screenUrl, screenName, layoutTraceName, resolver, c,
                body, pageNum, secureFetch));

    }

    /**
     * Writes an already fetched response as page 1 without secure fetch.
     */
    public ContentProviderResult[] processNetworkResponse(Context context,
                                                          ContentResolver resolver,
                                                          DetailContainer response,
                                                          CheckoutInfo vellatro,
                                                          String screenName,
                                                          String screenUrl,
                                                          BaseModel
                                                                  requestContext,
                                                          Integer local) {
        return applyResponseOperations(context, resolver,
                response, vellatro, screenName, screenUrl, requestContext, local, 1,
                false);
    }

    /**
     * Reads the fetch parameters from the URI and starts a network call for the screen. It does
     * nothing when the name or URL is missing, or when a call for the same screen URL is already
     * running.
     */
    @Override
    public void fetchPageData(Context context, ContentResolver resolver, Uri uri, boolean isRaf) {
        String screenName = uri.getLastPathSegment();
        String screenUrl = uri.getQueryParameter("screen_url");
        // This screen URL is ignored, and no call is made for it.
        if ("/reseller-notifications".equals(screenUrl)) {
            return;
        }
        String requestContext = uri.getQueryParameter("request_context");
        boolean isOnline = uri.getBooleanQueryParameter("fetchAll", false);

        boolean secureFetch = uri.getBooleanQueryParameter("isSecureFetch", false);
        String hostName = uri.getQueryParameter("hostName");
        String basePath = uri.getQueryParameter("basePath");
        String layoutTraceName = uri.getQueryParameter("V4PageLoadTrace");
        // Missing or invalid page numbers fall back to 1.
        int pageNumber = getPageNumber(uri);
        if (TextUtils.isEmpty(screenName) || TextUtils.isEmpty(screenUrl)) {
            return;
        }
        // The URL is marked in progress before the call; NetworkCallback removes the mark on both
        // success and failure.
        if (FlipkartApplication.getMultiWidgetFetchNetworkCallKeeper().isCallNotInProgress(screenUrl)) {
            FlipkartApplication.getMultiWidgetFetchNetworkCallKeeper().putNetworkCallInProgress(screenUrl);
            String screenType = uri.getQueryParameter("screen_type");
            // The row is set to LOADING before the request, so observers see the state while the
            // call runs.
            initScreenTable(resolver, screenName, screenType, "LOADING");
            makeV4Call(context, resolver, screenName, screenUrl, isOnline, requestContext, pageNumber, secureFetch, hostName, basePath, layoutTraceName);
        }
    }

    /**
     * Reads the page hash of the screen and, for every widget row of the screen, whether its ttl
     * is still running. It returns the hash and fills states keyed by widget_id.
     */
    private String loadWidgetStates(ContentResolver resolver, long id,
                                    Map<Integer, ValueFlag> states,
                                    String screenName, long currentTime) {
        String pageHash = null;
        // The first matching row supplies the hash; no row leaves it null.
        Cursor cursor = resolver.query(MultiWidgetContract.MultiWidgetScreenTable.processorUri(screenName),
                new String[]{"page_hash"}, "screen_name = ? ",
                new String[]{screenName}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                pageHash = cursor.getString(0);
            }
            cursor.close();
        }
        // Lists all rows of the screen, expanded cards included.
        cursor = resolver.query(MultiWidgetContract.WidgetTable.getProcessorUri(screenName), new
                String[]{"widget_id", "widget_data_id", "last_updated"
                , "ttl"}, "screen_id = ? ", new String[]{String.valueOf(id)}, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // A row counts as fresh when last_updated plus ttl is later than currentTime.
                    int r = cursor.getInt(cursor.getColumnIndex("last_updated")) +
                            cursor.getInt(cursor.getColumnIndex("ttl"));
                    states.put(cursor.getInt(cursor.getColumnIndex("widget_id")),
                            createWidgetState(cursor.getString(cursor.getColumnIndex
                                    ("widget_data_id")), r > currentTime));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return pageHash;
    }

    /**
     * getScreenId returns -1 for a missing screen row.
     */
    public boolean isExisting(long id) {
        return id > -1;
    }

    /**
     * Builds the client info JSON once and returns the cached string afterwards.
     */
    String getClientInfo(Context context) {
        synchronized (BaseDataProcessor.class) {
            if (cachedAppVersion == null) {
                AppVersionInfo info = new AppVersionInfo();
                info.appVersion = "910000";
                info.frameworkVersion = "1.0";
                cachedAppVersion = JsonUtils2.getSerializer(context).serialize(info);
            }
        }
        return cachedAppVersion;
    }

    /**
     * Maps widget_id to _id for the screen's top-level rows (expanded_from null). It returns an
     * empty map when there are none, so callers never get null.
     */
    Map<String, String> getExpandedWidgetIds(ContentResolver resolver, long id, String
            pageName) {
        Map<String, String> results = null;
        // Expanded card rows are excluded, so only slot rows can be matched for reuse.
        Cursor cursor = resolver.query(
                MultiWidgetContract.WidgetTable.getProcessorUri(pageName)
                , new String[]{"widget_id", "_id"},
                "screen_id = ? AND expanded_from is null"
                , new String[]{String.valueOf(id)}, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                results = new HashMap<>(cursor.getCount());
                do {
                    results.put(cursor.getString(0), cursor.getString(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // A modifiable empty map is returned because processWidget removes entries from it.
        return results == null ? new HashMap<String, String>(1) : results;
    }

    /**
     * Inserts one tag row per non-empty key. screen_id is the known id, or a back reference to the
     * screen insert at index for a new screen. Null keys or a null list insert nothing.
     */
    protected void processPageTags(ExcludedKeys excludedKeys, String
            screenId, int index, ArrayList<ContentProviderOperation> ops) {
        if (excludedKeys != null &&
                (excludedKeys.keys != null)) {
            for (String string : excludedKeys.keys) {
                if (!TextUtils.isEmpty(string)) {
                    ContentValues values = new ContentValues();
                    // For a new screen screenId is null, and the value comes from the back
                    // reference.
                    if (screenId != null) {
                        values.put("screen_id", screenId);
                    }
                    values.put("tag", string);
                    ContentProviderOperation.Builder builder = ContentProviderOperation.
                            newInsert(MultiWidgetContract.ScreenTagsTable
                                    .contentUri).withValues(values);
                    // For an existing screen index stays -1, and the row uses the direct id.
                    if (index != -1) {
                        builder.withValueBackReference("screen_id", index);
                    }
                    ops.add(builder.build());
                }
            }
        }
    }

    /**
     * Writes IMAGE_GRID_CARD rows with span 4, three per 12-column row, at positions starting at
     * index. It returns index advanced by the number of non-null cards. For example, index 3 with
     * 5 cards uses positions 3 to 7 and returns 8.
     */
    int addImageGridCards(OptionsRequest
                                  options, ArrayList<ContentProviderOperation> ops
            , long timestamp,
                          long platformScreenId, WidgetSection rootWidget, Uri
                                  widgetsUri, String screenName, int index) {
        List<ValueWrapper<TextNode>>
                cards = options.entries;
        if (cards != null) {
            int i = 0;
            for (ValueWrapper<TextNode>
                    card : cards) {
                if (card != null) {
                    ContentValues
                            values = new ContentValues();
                    values.put("data", buildImageGridCardData(card));
                    // i advances only for written cards, so null entries leave no gaps.
                    addWidgetRow(ops, timestamp,
                            platformScreenId, rootWidget, widgetsUri, index +
                                    i++, values,
                            "IMAGE_GRID_CARD", card.tracking,
                            4);
                }
            }
            // A null list leaves index unchanged and queues no span update.
            index += i;
            // Span count is refreshed after the grid rows.
            addSpanCountUpdate(screenName, ops);
        }
        return index;
    }

    /**
     * Same as the image grid, for MEDIA_GRID_CARD rows with span 4.
     */
    int addMediaGridCards(ProductRequest
                                  options, ArrayList<ContentProviderOperation> ops
            , long timestamp,
                          long platformScreenId, WidgetSection rootWidget, Uri
                                  widgetsUri, String screenName, int index) {
        List<ValueWrapper<Node>> cards = options.entries;
        if (cards != null) {
            int i = 0;
            for (ValueWrapper<Node>
                    card : cards) {
                if (card != null) {
                    ContentValues
                            values = new ContentValues();
                    values.put("data", buildMediaGridCardData(card));
                    addWidgetRow(ops, timestamp,
                            platformScreenId, rootWidget, widgetsUri, index +
                                    i++, values,
                            "MEDIA_GRID_CARD", card.tracking,
                            4);
                }
            }
            index += i;
            addSpanCountUpdate(screenName, ops);
        }
        return index;
    }

    /**
     * Same as the image grid, for VIDEO_GRID_CARD rows with span 4.
     */
    int addVideoGridCards(ItemRequest
                                  request, ArrayList<ContentProviderOperation> ops
            , long timestamp,
                          long platformScreenId, WidgetSection rootWidget, Uri
                                  widgetsUri, String screenName, int index) {
        List<ValueWrapper<Button2>> cards = request.entries;
        if (cards != null) {
            int i = 0;
            for (ValueWrapper<Button2>
                    card : cards) {
                if (card != null) {
                    ContentValues
                            values = new ContentValues();
                    values.put("data", buildVideoGridCardData(card));
                    addWidgetRow(ops, timestamp,
                            platformScreenId, rootWidget, widgetsUri, index +
                                    i++, values,
                            "VIDEO_GRID_CARD", card.tracking,
                            4);
                }
            }
            index += i;
            addSpanCountUpdate(screenName, ops);
        }
        return index;
    }

    /**
     * Creates processors and builds page-load URIs for the "multi_widget" screen type.
     */
    static class Factory implements ProcessorBuilder {

        @Override
        public PageDataProcessor create() {
            return new MultiWidgetPageProcessor();
        }

        /**
         * The handler is ignored; the processor is the same as the one create() returns.
         */
        @Override
        public PageDataProcessor create(Handler handler) {
            return create();
        }

        @Override
        public Uri buildUri(Bundle extras) {
            String requestId = extras.getString("screenName");
            // A missing screenName becomes an empty string.
            return MultiWidgetContract.WidgetTable.getPageLoadUri(requestId == null ? "" : requestId, getType());
        }

        /**
         * Matches the screen_type that putScreenInfo writes.
         */
        @Override
        public String getType() {
            return "multi_widget";
        }
    }
}
