/*
 * Loads and edits the wishlist screen of a widget content provider. fetchPageData matches the
 * request URI and routes it to a full sync, a single-product add, a removal or clear-all, or
 * loading the next page. Logged-in users get product ids from the wishlist service, while
 * logged-out users use locally stored ids. Ids are split so that the first ten are fetched as
 * product summaries and written as card rows, and the rest are stored in a page-break row that a
 * later next-page URI reads back. Batched row writes hold the BaseDataProcessor.class lock,
 * response handlers hold the processor's own monitor, and each flow records its progress as a
 * LOADING, LOADED or ERROR screen state.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.mapi.model.mlogin.MLoginType;
import com.flipkart.mapi.model.discovery.DiscoveryRequest;
import com.flipkart.mapi.model.discovery.ProductListingProvider;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.utils.ListingUtils;
import com.flipkart.shopsy.utils.ToastHelper;

import app.cart.model.ApiEnvelope;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.network3.ResultCallback2;
import app.pagedresult.PagedResult;
import app.pagedresult.ResultWrapper;
import error.ErrorInfo;
import app.log.Logger2;
import m4.ButtonFooterPayload;
import m4.WishlistCardPayload;
import app.response.WishlistPageBreakPayload;

import error.messages.ErrorMessages;
import wrapper.ValueWrapper;
import app.model4.ButtonData2;
import app.event.ResponseDataEvent;
import retrofit2.Response;
import database.WidgetRecordMappers;
import wishlist.WishlistContentOps;
import entity.TypedEntryList;

public class WishlistProcessor extends BaseDataProcessor {
    /**
     * Projection used when reading widget rows back. findPageBreak reads column index 0 as the
     * encoded payload, so "data" must stay first.
     */
    private static final String[] COLUMNS = new String[]{"data", "widget_id", "widget_position", "last_updated", "expanded_from"};

    /**
     * Creates one processor when the factory is built and returns that same instance from every
     * create call. Because of this, the synchronized(this) blocks serialize all work routed
     * through one factory.
     */
    static class WishlistProcessorFactory implements ProcessorBuilder {
        private WishlistProcessor processor = new WishlistProcessor();

        @Override
        public Uri buildUri(Bundle args) {
            // A missing screenName becomes an empty string, so buildUri never passes null to the
            // contract helper.
            String screenId = args.getString("screenName");
            return MultiWidgetContract.WidgetTable.getPageLoadUri(screenId != null ? screenId : "",
                    getType());
        }

        @Override
        public PageDataProcessor create() {
            return processor;
        }

        @Override
        public PageDataProcessor create(Handler networkHandler) {
            return create();
        }

        @Override
        public String getType() {
            return "wishlist_screen_type";
        }
    }

    /**
     * A URI matching none of the patterns falls through the switch and nothing happens.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Match codes for URI_MATCHER. They only need to be distinct from one another and from
     * NO_MATCH.
     */
    private static final int REFRESH = 17;

    private static final int NEXT_PAGE = 33;

    private static final int NETWORK = 34;
    private static final int WIDGET_ID = 41;

    static {
        // In UriMatcher patterns, "*" matches one path segment of any text and "#" matches only
        // digits. A nextPageWishlist URI therefore always ends in a numeric row id.
        URI_MATCHER.addURI("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", "widget_details_v4/*", WIDGET_ID);
        URI_MATCHER.addURI("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", "nextPageWishlist/*/#", NEXT_PAGE);
        URI_MATCHER.addURI("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", "Wishlist/network", NETWORK);
        URI_MATCHER.addURI("com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider", "force/*", REFRESH);
    }

    /**
     * Wishlist page-load URI with ignore_layout_call=true added as a query parameter.
     */
    public static Uri getPageLoadUri() {
        return MultiWidgetContract.WidgetTable.getPageLoadUri("Wishlist", "wishlist_screen_type").buildUpon()
                .appendQueryParameter("ignore_layout_call", String.valueOf(true)).build();
    }

    /**
     * Looks up the stored screen row id for the "Wishlist" screen. Cards and the footer are
     * written against this id.
     */
    public static long getScreenId(ContentResolver resolver) {
        return MultiWidgetProviderUtils.getScreenId(resolver, "Wishlist");
    }

    @Override
    public void fetchPageData(Context appContext, ContentResolver resolver, Uri uri, boolean isRefresh) {
        // productId is read before the switch because the NETWORK case also uses it. There, the
        // literal "add" means clear everything rather than naming a product.
        String productId = uri.getQueryParameter("productId");
        // A URI that matches no pattern does nothing here. No screen state is written for it.
        switch (URI_MATCHER.match(uri)) {
            case NEXT_PAGE:
                processPageBreak(resolver, uri, appContext);
                break;
            case WIDGET_ID:
            case REFRESH:
                String screenName = uri.getLastPathSegment();
                // An empty last path segment skips the whole branch, including the LOADING state
                // update.
                if (!TextUtils.isEmpty(screenName)) {
                    upsertScreenTable(resolver, screenName, uri.getQueryParameter("screen_type"), "LOADING", 30000, 30000, Integer.MAX_VALUE);
                    // When a productId is present, only operation "add" (case-insensitive) does
                    // anything. That branch never runs a full sync.
                    if (productId != null) {
                        String operation = uri.getQueryParameter("operation");
                        if (operation != null && "add".equalsIgnoreCase(operation)) {
                            addProductToWishlist(resolver, appContext, productId, screenName);
                        }
                    } else {
                        syncWishlist(appContext, resolver, screenName);
                    }
                }

                break;
            case NETWORK:
                // "add" is the same literal that buildDeleteAction puts in its optionId, and it
                // selects clear-all. Any other value is treated as one product id to remove.
                if ("add".equals(productId)) {
                    removeFromWishlist(appContext, resolver, null, "Wishlist", true);
                } else {
                    removeFromWishlist(appContext, resolver, productId, "Wishlist", false

                    );
                }
                break;
        }
    }

    /**
     * A logged-out user with no stored ids gets the local wishlist wiped. A logged-out user with
     * stored ids has them loaded from offset 0 as a first page (paging=false). A logged-in user
     * has the server list fetched instead.
     */
    private void syncWishlist(Context appContext, ContentResolver resolver, String screenName) {
        if (!FlipkartApplication.getSessionManager().isLoggedIn()) {
            // If wishlist is not empty for logged out case, then retrieve product id list.
            List<String> idsFromWishlist = WishlistContentOps.getAllPids(appContext);
            if (!idsFromWishlist.isEmpty()) {
                loadWishlistSummary(resolver, screenName, idsFromWishlist, 0, false, appContext);

            } else {
                WishlistContentOps.deleteAll(appContext);
            }

        } else {
            loadWishlistFromNetwork(resolver, appContext, screenName);
        }
    }

    /**
     * Example: the URI nextPageWishlist/Wishlist/42 gives the segments [nextPageWishlist,
     * Wishlist, 42]. The row id is 42 and the processor URI is built for "Wishlist". Row 42's
     * payload is decoded, and if it is a page break, its remaining ids are loaded with paging=true
     * and pageBreakId=42.
     */
    private void processPageBreak(ContentResolver resolver, Uri uri, Context appContext) {
        List<String> uriSegments = uri.getPathSegments();
        if (uriSegments != null && uriSegments.size() >= 2) {
            // parseLong cannot fail for a NEXT_PAGE match, because the "#" pattern guarantees a
            // numeric last segment.
            long id = Long.parseLong(uriSegments.get(uriSegments.size() - 1));
            Uri contentUri = MultiWidgetContract.WidgetTable.getProcessorUri(uriSegments.get(uriSegments.size() - 2)
            );
            Cursor cursor = resolver.query(contentUri, COLUMNS, "_id = ?", new String[]{String.valueOf(id)}, null);

            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    ResponseDataEvent envelope = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(data);
                    // Rows that hold any other payload type, or that fail to decode, are ignored.
                    // In that case no request is made and no state changes.
                    if (envelope != null && envelope.data instanceof WishlistPageBreakPayload) {
                        loadWishlistSummary(resolver, "Wishlist", ((WishlistPageBreakPayload) envelope.data).productIds, id, true, appContext);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
    }

    /**
     * Clear-all passes an empty list, and productId is not used. A single removal wraps productId
     * in a one-element list.
     */
    private void removeFromWishlist(Context appContext, final ContentResolver resolver, String productId, final String screenType, boolean clearAll) {

        if (clearAll) {
            deleteFromWishlistRemote(appContext, resolver, screenType, new ArrayList<>(0),
                    true);
        } else {
            List<String> productIds = new ArrayList<>(1);
            productIds.add(productId);
            deleteFromWishlistRemote(appContext, resolver, screenType, productIds, false);
        }
    }

    /**
     * Logged-in removals are sent to the server first. The id string is "all" for clear-all, or
     * the ids joined by commas (["p1","p2"] becomes "p1,p2"). Local rows are changed only in
     * performUpdate. A server error leaves them as they are, shows a toast and sets the screen to
     * LOADED. Logged-out users skip the network and change local rows at once.
     */
    private void deleteFromWishlistRemote(final Context appContext, final ContentResolver resolver, final String screenType, List<String> productIds, final boolean clearAll) {
        if (isLoggedIn()) {
            AnalyticData pageEntryAnalyticsData = new AnalyticData();
            final String ids = clearAll ? "all" : TextUtils.join(",",
                    productIds);
            FlipkartApplication.getMAPIHttpService().deleteFromWishlist(ids, pageEntryAnalyticsData.getAnalyticDataMap())
                    .enqueue(new ResultCallback2<ResultWrapper, Object>() {
                        @Override
                        public void errorReceived(ErrorInfo errorInfo) {
                            String errorMessage = ErrorMessages.getErrorMessage(appContext,
                                    errorInfo);
                            // Show error message
                            String message = !TextUtils.isEmpty(errorMessage)
                                    ? appContext.getString(R.string.wishrefresherror, errorMessage)
                                    : appContext.getString(R.string.wishrefreshgenericerror);
                            showToast(message, appContext);
                            setScreenState(resolver, screenType, "LOADED");

                        }

                        @Override
                        public void onSuccess(ResultWrapper response) {

                        }

                        @Override
                        public void performUpdate(Response<ApiEnvelope<ResultWrapper>> res) {
                            super.performUpdate(res);

                            // Holds the processor's monitor so this local update does not
                            // interleave with the response handlers, which lock the same object.
                            synchronized (WishlistProcessor.this) {
                                finishWishlistChange(clearAll, screenType, resolver, productIds, appContext);
                            }
                        }
                    });
        } else {
            finishWishlistChange(clearAll, screenType, resolver, productIds, appContext);
        }
    }

    /**
     * Clear-all wipes the local wishlist. A single removal deletes the product's rows, and if no
     * entries remain afterwards, it also calls deleteAll. Both paths end by setting the screen to
     * LOADED.
     */
    void finishWishlistChange(boolean clearAll, String screenType, ContentResolver resolver, List<String> delProductIds, Context appContext) {
        if (clearAll) {
            WishlistContentOps.deleteAll(appContext);
            showToast(appContext.getString(R.string.wishlist_cleared), appContext);

        } else {
            deleteWishlistEntries(resolver, delProductIds);
            showToast(appContext.getString(R.string.wishlist_removed), appContext);
            if (WishlistContentOps.count(appContext) == 0) {
                WishlistContentOps.deleteAll(appContext);
            }
        }

        setScreenState(resolver, screenType, "LOADED");
    }

    /**
     * Posts to the main looper because this is called from network callbacks and background
     * runners. Toasts must be shown on the main thread.
     */
    void showToast(final String message, final Context appContext) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                ToastHelper.showToast(appContext, message, true);
                }
            }

        );

    }

    /**
     * Deletes one product from both the wishlist table and the widget table in one batch, under
     * the shared BaseDataProcessor.class lock. Only productIds.get(0) is handled, so callers must
     * pass a non-empty list.
     */
    private void deleteWishlistEntries(ContentResolver resolver, List<String> productIds) {
        synchronized (BaseDataProcessor.class) {

            Uri baseUri = MultiWidgetContract.WidgetTable.getUriForAllWidgetsOfScreen("Wishlist");
            // Card rows are read in widget_position order, so renumbering the survivors keeps
            // their relative order.
            Cursor cursor = resolver.query(baseUri, new String[]{"widget_id", "_id", "screen_id"}, "widget_type = ? ", new String[]{"WISHLIST_CARD"}, "widget_position");
            List<WidgetRowHolder> widgetRows = null;

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    widgetRows = new ArrayList<>(cursor.getCount());
                    do {
                        widgetRows.add(new WidgetRowHolder(this, cursor.getString(cursor.getColumnIndex("widget_id")), cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("screen_id"))));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            // The capacity covers one operation per card row plus the wishlist-table delete.
            ArrayList<ContentProviderOperation> operations = new ArrayList<>((widgetRows != null ? widgetRows.size() : 1) + 1);
            // Delete from Wishlist table too.
            Uri wishlistUri = MultiWidgetContract.WishlistTable.getContentUri();
            String id = productIds.get(0);
            // The wishlist-table row is deleted first, regardless of whether a matching card is
            // shown.
            operations.add(ContentProviderOperation.newDelete(wishlistUri).withSelection("product_id = ? ", new String[]{id}).build()

            );

            boolean found = false;

            int position = 0;
            if (widgetRows != null) {
                // The matching card is deleted, and every other card gets a new position counting
                // from 0. Example: cards A,B,C at 0,1,2 with B removed leaves A at 0 and C at 1.
                for (WidgetRowHolder row : widgetRows) {
                    if (row.widgetId.equals(id)) {
                        found = true;
                        operations.add(ContentProviderOperation
                                .newDelete(MultiWidgetContract.WidgetTable
                                        .getWidgetIdUri(row.identifier, row.screenId, false))
                                .build());
                    } else {
                        Uri widgetUri = MultiWidgetContract.WidgetTable.getWidgetIdUri(row.identifier, row.screenId, false);
                        operations.add(ContentProviderOperation.newUpdate(widgetUri).withValue("widget_position", position).build());
                        position++;
                    }
                }

            }

            // If no shown card matched, the id may still be waiting in the page break's list, so
            // that list is checked next.
            updatePageBreak(resolver, baseUri, cursor, operations, id, found);

            applyBatch(resolver, operations);
        }
    }

    private void updatePageBreak(ContentResolver resolver, Uri baseUri, Cursor cursor, ArrayList<ContentProviderOperation> operations, String id, boolean found) {
        // Does nothing when the card was found among the loaded rows. Otherwise it reads the first
        // page-break row on the screen and, if it decodes as a page-break payload, removes the id
        // from it.
        if (!found) {
            // If empty update page break data.
            Cursor pageBreakCursor = resolver.query(baseUri, new String[]{"data", "_id"}, "widget_type = ? ", new String[]{"WISHLIST_PAGE_BREAK"}, null);

            if (pageBreakCursor != null) {
                if (pageBreakCursor.moveToFirst()) {
                    String encodedData = pageBreakCursor.getString(pageBreakCursor.getColumnIndex("data"));
                    ResponseDataEvent pageBreakEnvelope = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(encodedData);
                    if (pageBreakEnvelope != null && pageBreakEnvelope.data instanceof WishlistPageBreakPayload) {
                        WishlistPageBreakPayload pageBreakPayload = (WishlistPageBreakPayload) pageBreakEnvelope.data;
                        int rowId = pageBreakCursor.getInt(cursor.getColumnIndex("_id"));
                        removeIdFromPageBreak(baseUri, operations, id, pageBreakEnvelope, pageBreakPayload, pageBreakPayload.productIds, rowId);
                    }

                }
                pageBreakCursor.close();
            }

        }
    }

    /**
     * List.remove returns false when the id is absent, and in that case no operation is added. If
     * the list becomes empty, the page-break row is deleted. Otherwise the shortened list is
     * re-encoded into the same row. Example: [p11,p12] with p11 removed writes back [p12].
     */
    private void removeIdFromPageBreak(Uri baseUri, ArrayList<ContentProviderOperation> operations, String id, ResponseDataEvent wishPageBreakEnvelope, WishlistPageBreakPayload wishEntry, List<String> pageBreakIds, int rowId) {
        if (pageBreakIds != null && pageBreakIds.remove(id)) {
            if (pageBreakIds.isEmpty()) {
                operations.add(ContentProviderOperation.newDelete(baseUri).withSelection("_id = ? ", new String[]{String.valueOf(rowId)}).build());
            } else {
                wishEntry.productIds = pageBreakIds;
                wishPageBreakEnvelope.data = wishEntry;
                String encoded = WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(wishPageBreakEnvelope);
                operations.add(ContentProviderOperation.newUpdate(baseUri).withValue("data", encoded).withSelection("_id = ? ",
                        new String[]{String.valueOf(rowId)}).build());
            }
        }
    }

    /**
     * Holds one card row's widget_id (the product id for cards), its row _id and its screen_id.
     * These are used to address the row in the batch.
     */
    private static class WidgetRowHolder {
        private String widgetId;
        private long identifier;
        private long screenId;

        WidgetRowHolder(WishlistProcessor wishlistProcessor, String widgetId, long identifier, long screenId) {
            this.widgetId = widgetId;
            this.identifier = identifier;
            this.screenId = screenId;
        }
    }

    private boolean isLoggedIn() {
        return FlipkartApplication.getSessionManager().isLoggedIn();
    }

    /**
     * Requests the server wishlist. A failure sets an ERROR state with the error message on a
     * background runner. A received response goes to onWishlistResponse.
     */
    private void loadWishlistFromNetwork(final ContentResolver resolver, final Context appContext, final String screenName) {
        AnalyticData pageEntryAnalyticsData = new AnalyticData();
        FlipkartApplication.getMAPIHttpService().getWishlist(0, -1, -1,
                pageEntryAnalyticsData.getAnalyticDataMap()).enqueue(new ResultCallback2<ResultWrapper, Object>() {
            @Override
            public void errorReceived(ErrorInfo errorInfo) {
                setErrorStatusAsync(resolver, screenName, errorInfo.message);
            }

            @Override
            public void onSuccess(ResultWrapper response) {

            }

            @Override
            public void performUpdate(Response<ApiEnvelope<ResultWrapper>> res) {
                super.performUpdate(res);
                onWishlistResponse(res, appContext, resolver, screenName);

            }
        });

    }

    /**
     * Runs under the processor's monitor. A null response or null application context does
     * nothing. Otherwise the response body's page is passed on, but only when both the body and
     * its response are present.
     */
    void onWishlistResponse(Response<ApiEnvelope<ResultWrapper>> res, Context appContext, ContentResolver resolver, String screenName) {
        synchronized (this) {
            Context applicationContext = appContext.getApplicationContext();
            if (res == null || applicationContext == null) {
                return;
            }
            ApiEnvelope<ResultWrapper> body = res.body();
            if (body != null) {
                PagedResult wishlistData;
                if (body.response != null) {
                    wishlistData = body.response.page;
                    handleWishlistResponse(appContext, resolver, screenName, wishlistData);
                }
            }
        }
    }

    void setErrorStatusAsync(final ContentResolver resolver, final String screenName, final String message) {
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                // This lock is on WishlistProcessor.class, which is a different monitor from the
                // BaseDataProcessor.class lock used by the batch writers.
                synchronized (WishlistProcessor.class) {
                    setScreenStateWithMessage(resolver, screenName, "ERROR", message);
                }
            }
        });
    }

    /**
     * The product is wrapped in a one-element list and joined, so the request carries a single id.
     * Logged-in users store the id locally only after the server call returns an update. A server
     * error shows a toast and sets LOADED. Logged-out users store the id locally at once.
     */
    private void addProductToWishlist(final ContentResolver resolver, final Context appContext, final String productId, final String screenName) {
        final List<String> productIds = new ArrayList<>(1);
        productIds.add(productId);
        if (isLoggedIn()) {
            AnalyticData pageEntryAnalyticsData = new AnalyticData();
            FlipkartApplication.getMAPIHttpService().addToWishlist(TextUtils.join(",", productIds),
                            pageEntryAnalyticsData.getAnalyticDataMap())
                    .enqueue(new ResultCallback2<ResultWrapper, Object>() {
                        @Override
                        public void errorReceived(ErrorInfo errorInfo) {
                            String errorMessage = ErrorMessages.getErrorMessage(appContext,
                                    errorInfo);
                            showToast(appContext.getString(R.string.wishlistadderror, errorMessage), appContext);
                            setScreenState(resolver, screenName, "LOADED");
                        }

                        @Override
                        public void performUpdate(Response<ApiEnvelope<ResultWrapper>> res) {
                            super.performUpdate(res);
                            addToLocalWishlist(productId, appContext);
                        }

                        @Override
                        public void onSuccess(ResultWrapper data) {

                        }

                    });
        } else {
            addToLocalWishlist(productId, appContext);
        }
    }

    void addToLocalWishlist(String productId, Context appContext) {
        WishlistContentOps.add(productId, appContext);
    }

    /**
     * When hasNext is set, items is treated as the full server id list. Otherwise nextToken is
     * shown as the error message, falling back to a string resource when it is empty. A null page
     * does nothing.
     */
    private void handleWishlistResponse(Context appContext, ContentResolver resolver, String screenType, PagedResult wishlistData) {
        if (wishlistData != null) {
            if (wishlistData.hasNext) {
                ArrayList<String> productIds = wishlistData.items;
                // An empty server list wipes local data. loadWishlistSummary then gets zero ids
                // and just marks the screen LOADED.
                if (productIds.size() == 0) {
                    WishlistContentOps.deleteAll(appContext);

                } else {
                    // Makes the local wishlist match the server under the shared write lock. The
                    // batch deletes all stored pids, re-adds the server list, and deletes card
                    // widgets whose pids were stored locally but are no longer on the server.
                    // Example: local {a,b,c} and server [b,c,d] leaves {a}, so a's card is deleted
                    // and the table ends up holding b, c and d.
                    synchronized (BaseDataProcessor.class) {
                        Uri wishlistUri = MultiWidgetContract.WishlistTable.getContentUri();
                        Cursor cursor = resolver.query(wishlistUri, new String[]{
                                "product_id"
                        }, null, null, null, null);
                        HashSet<String> wishlistPids = new HashSet<String>();
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    wishlistPids.add(cursor.getString(0));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                        WishlistContentOps.deleteAllWishlistPidOnly(operations);

                        for (String productId : productIds) {
                            // After this loop, wishlistPids holds only local ids that the server
                            // no longer lists.
                            wishlistPids.remove(productId);
                        }
                        WishlistContentOps.addInBulk(productIds, operations);
                        for (String productId : wishlistPids) {
                            Uri deleteUri = MultiWidgetContract.WidgetTable.getUriForAllWidgetsOfScreen("Wishlist");
                            operations.add(ContentProviderOperation.newDelete(deleteUri).withSelection("widget_id = ? ", new String[]{productId}).build());
                        }
                        applyBatch(resolver, operations);
                    }
                }
                loadWishlistSummary(resolver, screenType, productIds, 0, false, appContext);
            } else {
                String message = wishlistData.nextToken;
                setErrorStatusAsync(resolver, screenType, TextUtils.isEmpty(message) ? appContext.getString(R.string.wishrefresherrormsg) : message);
            }
        }
    }

    /**
     * Splits the ids into a first page of at most 10 and a remainder for the page break. Example:
     * 23 ids become 10 summary ids and 13 page-break ids, while 7 ids become 7 and an empty
     * remainder, so no page break is written. A null or empty list skips the request and sets
     * LOADED.
     */
    private void loadWishlistSummary(final ContentResolver resolver, final String screenType, List<String> pIds, final long pageBreakId, final boolean paging, final Context appContext) {
        int size = pIds != null ? pIds.size() : 0;
        if (size > 0) {
            final List<String> mainPids;
            final List<String> pageBreakIds;
            // The first 10 ids are loaded now, the rest go to the page break
            int countToCopy = Math.min(10, pIds.size());
            mainPids = new ArrayList<>(countToCopy);
            for (int i = 0; i < countToCopy; i++) {
                mainPids.add(pIds.get(i));
            }
            pageBreakIds = new ArrayList<>(pIds.size() - countToCopy);
            for (int i = countToCopy; i < pIds.size(); i++) {
                pageBreakIds.add(pIds.get(i));
            }
            // Only the first-page ids are sent for summaries. The remainder travels through the
            // callback to be stored in the new page-break row.
            ProductListingProvider listingProvider = new ProductListingProvider(ListingUtils.getProductListingIdsFromStringPids(mainPids));
            DiscoveryRequest request = new DiscoveryRequest(listingProvider);
            FlipkartApplication.getMAPIHttpService().getWishListSummary(request).enqueue(new ResultCallback2<Map<String, ValueWrapper<ProductListingData>>, Object>() {
                @Override
                public void errorReceived(ErrorInfo errorInfo) {
                    // pageBreakId is the row id from processPageBreak for a next-page load, or 0
                    // for a first-page load.
                    markSummaryFailed(errorInfo, resolver, screenType, pageBreakId
                    );
                }

                @Override
                public void onSuccess(Map<String, ValueWrapper<ProductListingData>> response) {

                }

                @Override
                public void performUpdate(Map<String, ValueWrapper<ProductListingData>> response) {
                    super.performUpdate(response);
                    onWishlistSummaryLoaded(response, resolver, mainPids, screenType, pageBreakIds, paging, appContext);
                }

            });
        } else {
            setScreenState(resolver, screenType, "LOADED");
        }
    }

    /**
     * Builds the card list in the order of mainPids, skipping any id the response does not
     * contain. A null or empty response writes no rows and just sets LOADED.
     */
    void onWishlistSummaryLoaded(Map<String, ValueWrapper<ProductListingData>> response, ContentResolver resolver, List<String> mainPids, String screenType, List<String> pageBreakIds, boolean paging, Context appContext) {
        synchronized (WishlistProcessor.this) {
            if (response != null && !response.isEmpty()) {
                List<ValueWrapper<ProductListingData>> products = new ArrayList<>(response.size());
                for (String pid : mainPids) {
                    if (response.containsKey(pid)) {
                        products.add(response.get(pid));
                    }
                }
                applyWishlistPage(resolver, products, mainPids, screenType, pageBreakIds, paging, appContext);
            } else {
                setScreenState(resolver, screenType, "LOADED");

            }
        }
    }

    /**
     * Runs off the calling thread under the shared write lock. It sets the screen to ERROR, then
     * marks the current page-break payload's status as FAILURE and writes it to the row addressed
     * by pageBreakId on the Wishlist screen. When no page-break row exists, only the ERROR state
     * is written.
     */
    void markSummaryFailed(ErrorInfo errorInfo, final ContentResolver resolver, String screenType, final long pageBreakId) {
        final String errorMsg = errorInfo.message;
        AsyncRunner.runAsyncParallel(new Runnable() {
            @Override
            public void run() {
                synchronized (BaseDataProcessor.class) {
                    setScreenStateWithMessage(resolver, screenType, "ERROR", errorMsg);
                    ResponseDataEvent envelope = findPageBreak(resolver);
                    if (envelope != null && envelope.data instanceof WishlistPageBreakPayload) {
                        Uri widgetUri = widgetUriFor(getScreenId(resolver), pageBreakId
                        );
                        ((WishlistPageBreakPayload) envelope.data).status = "FAILURE";
                        ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
                        String encoded = WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(envelope);
                        operations.add(ContentProviderOperation.newUpdate(widgetUri).withValue("data", encoded).build());
                        applyBatch(resolver, operations);
                    }
                }
            }
        });

    }

    /**
     * The arguments are passed to getWidgetIdUri in identifier-then-screen order, which is the
     * reverse of this method's own parameters.
     */
    Uri widgetUriFor(long screenId, long identifier) {
        return MultiWidgetContract.WidgetTable.getWidgetIdUri(identifier, screenId, false);
    }

    /**
     * Reads the first page-break row of the Wishlist screen. It returns the decoded envelope only
     * when its payload is a WishlistPageBreakPayload, and null for a missing row, a failed decode
     * or any other type.
     */
    ResponseDataEvent findPageBreak(ContentResolver resolver) {
        Uri processorUri = MultiWidgetContract.WidgetTable.getProcessorUri("Wishlist");
        Cursor query = resolver.query(processorUri, COLUMNS, "widget_type = ? ", new String[]{"WISHLIST_PAGE_BREAK"}, null);
        ResponseDataEvent envelope = null;
        if (query != null) {
            if (query.moveToFirst()) {
                String encoded = query.getString(0);
                envelope = WidgetRecordMappers.Companion.getWidgetDataAdapter().decode(encoded);
            }
            query.close();
        }
        if (envelope != null && envelope.data instanceof WishlistPageBreakPayload) {
            return envelope;
        }
        return null;
    }

    /**
     * Rewrites one page of cards in a single batch under the shared write lock. The batch deletes
     * the old page break, adds card updates and inserts, deletes stale cards on a first page, adds
     * a new page break for any remaining ids, and replaces the footer on a non-empty first page.
     * An empty result array is logged and sets ERROR; otherwise the screen is set to LOADED. A
     * null card list writes nothing and leaves the state unchanged.
     */
    private void applyWishlistPage(ContentResolver resolver, List<ValueWrapper<ProductListingData>> cards, List<String> pIds, String screenType, List<String> pageBreakIds, boolean paging, Context appContext) {
        if (cards == null) {
            return;
        }
        synchronized (BaseDataProcessor.class) {
            Uri collectionUriForScreenType = MultiWidgetContract.WidgetTable.getUriForAllWidgetsOfScreen("Wishlist");
            ArrayList<ContentProviderOperation> operations = new ArrayList<>(cards.size());
            long lastUpdated = System.currentTimeMillis();
            long screenId = getScreenId(resolver);

            HashSet<String> withOldEntries = new HashSet<>();
            // Existing card ids decide whether each card is updated in place or inserted. On a
            // paging load, their count also gives the starting position.
            collectExistingWidgetIds(resolver, withOldEntries);

            // The old page break is deleted before any new one is inserted in the same batch. This
            // way at most the freshly built page break remains.
            ContentProviderOperation delete = ContentProviderOperation
                    .newDelete(collectionUriForScreenType)
                    .withSelection("widget_type = ? ",
                            new String[]{"WISHLIST_PAGE_BREAK"}).build();
            operations.add(delete);
            addWishlistCards(collectionUriForScreenType, cards, pIds, screenId, operations, lastUpdated, screenType, pageBreakIds, withOldEntries, paging);
            if (!paging && !cards.isEmpty()) {
                addButtonFooter(appContext, collectionUriForScreenType, screenId, operations, lastUpdated);
            }

            if (!operations.isEmpty()) {
                ContentProviderResult[] results = applyBatch(resolver, operations);
                if (results.length == 0) {
                    Logger2.error("WishListProcessor", "processWidgetMap failed ");
                }
                setScreenState(resolver, screenType, results.length == 0 ? "ERROR" : "LOADED");
            }
        }
    }

    private void addWishlistCards(Uri collectionUri, List<ValueWrapper<ProductListingData>> cards, List<String> pIds, long screenId, List<ContentProviderOperation> operations, long lastUpdated, String screenType, List<String> pageBreakIds, HashSet<String> withOldEntries, boolean paging) {
        // A first page starts at position 0. A next page continues after the existing cards, so
        // with 10 cards already shown the new ones get positions 10, 11 and so on.
        int position = paging ? withOldEntries.size() : 0;
        ContentProviderOperation op;
        for (int i = 0, size = cards.size(); i < size; i++) {
            ValueWrapper<ProductListingData> card = cards.get(i);
            if (card != null) {
                List<ValueWrapper<ProductListingData>> entries = new ArrayList<>(1);
                // Card i is paired with pIds.get(i), so the cards and pIds lists are expected to
                // line up index for index.
                String id = pIds.get(i);
                MultiWidgetProviderUtils.addUriInfoToActionParams(card, MultiWidgetContract.WishlistTable.getContentUri(), id
                );
                entries.add(card);
                TypedEntryList wishlistCardData = new WishlistCardPayload();
                wishlistCardData.entries = entries;
                String category = "";
                if (card.value != null) {
                    category = card.value.analyticsData.category;
                }
                ContentValues categoryValues = new ContentValues();
                categoryValues.put("category", category);
                // Also stores the card's analytics category on the product's wishlist-table row.
                Uri uri = MultiWidgetContract.WishlistTable.getWishListUriWithPid(id);
                op = ContentProviderOperation.newUpdate(uri).withValues(categoryValues).build();
                operations.add(op);
                ResponseDataEvent envelope = new ResponseDataEvent("WISHLIST_CARD", wishlistCardData
                );
                ContentValues cv = new ContentValues();
                WidgetRecordMappers.Companion adapters = WidgetRecordMappers.Companion;
                cv.put("data", adapters.getWidgetDataAdapter().encode(envelope));
                String encodedTracking = adapters.getWidgetTrackingAdapter().encodeGenericMap(card.trackingData);
                cv.put("widget_tracking", encodedTracking);
                putWidgetColumns(screenId, lastUpdated, position, cv, "WISHLIST_CARD", false
                );
                // A card that already exists is updated by widget_id and removed from the set.
                // Whatever remains in the set afterwards are cards that were not in this page.
                if (withOldEntries.contains(id)) {
                    op = ContentProviderOperation.newUpdate(collectionUri).withValues(cv).withSelection("widget_id = ? ", new String[]{id}).build();
                    operations.add(op);
                    withOldEntries.remove(id);
                } else {
                    cv.put("widget_id", id
                    );
                    op = ContentProviderOperation.newInsert(collectionUri).withValues(cv).build();
                    operations.add(op);
                }
                // Position only advances for non-null cards, so skipped entries leave no gaps.
                position++;
            }
        }
        // Only a first-page load deletes the leftover cards. A next-page load keeps the earlier
        // pages.
        if (!paging) {
            for (String id : withOldEntries) {
                op = ContentProviderOperation.newDelete(collectionUri).withSelection("widget_id = ? ", new String[]{id}).build();
                operations.add(op);
            }
        }
        // The page break sits just after the last card written, and it carries the ids not yet
        // loaded.
        if (!pageBreakIds.isEmpty()) {
            addPageBreakOperation(operations, lastUpdated, screenId, collectionUri, position, screenType, pageBreakIds

            );
        }
    }

    /**
     * Replaces any existing footer with a new one, using a delete followed by an insert in the
     * same batch. The footer has widget_id "BUTTON_FOOTER", position -1 and the footer behavior
     * value.
     */
    private void addButtonFooter(Context appContext, Uri collectionUri, long screenId, ArrayList<ContentProviderOperation> operations, long lastUpdated) {
        TypedEntryList buttonFooterPayload = new ButtonFooterPayload();
        buttonFooterPayload.entries = buildFooterButtons(appContext, isLoggedIn());
        ResponseDataEvent envelope = new ResponseDataEvent("BUTTON_FOOTER", buttonFooterPayload);
        ContentValues cv = new ContentValues();
        String encoded = WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(envelope);
        // When encoding produces an empty result, the data column is written as null instead of an
        // empty string.
        if (!TextUtils.isEmpty(encoded)) {
            cv.put("data", encoded);
        } else {
            cv.putNull("data");
        }
        putWidgetColumns(screenId, lastUpdated, -1, cv, "BUTTON_FOOTER", true);
        cv.put("widget_id", "BUTTON_FOOTER");
        ContentProviderOperation delete = ContentProviderOperation
                .newDelete(collectionUri)
                .withSelection("widget_type = ? ",
                        new String[]{"BUTTON_FOOTER"}).build();
        operations.add(delete);
        ContentProviderOperation insert = ContentProviderOperation.newInsert(collectionUri).withValues(cv).build();
        operations.add(insert);
    }

    private void addPageBreakOperation(List<ContentProviderOperation> operations, long lastUpdated, long screenId, Uri collectionUri, int position, String screenType, List<String> pageBreakIds

    ) {
        // A new page break starts in LOADING status with an empty message. It records the screen
        // name it was built for along with the remaining ids.
        WishlistPageBreakPayload wishlistPageBreakPayload = new WishlistPageBreakPayload();
        wishlistPageBreakPayload.message = "";
        wishlistPageBreakPayload.screenName = screenType;
        wishlistPageBreakPayload.status = "LOADING";
        wishlistPageBreakPayload.productIds = pageBreakIds;
        wishlistPageBreakPayload.screenType = "Wishlist";
        ResponseDataEvent envelope = new ResponseDataEvent("WISHLIST_PAGE_BREAK", wishlistPageBreakPayload);
        ContentValues cv = new ContentValues();
        cv.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(envelope));
        putWidgetColumns(screenId, lastUpdated, position, cv, "WISHLIST_PAGE_BREAK", false
        );
        ContentProviderOperation op = ContentProviderOperation.newInsert(collectionUri).withValues(cv).build();
        operations.add(op);
    }

    /**
     * Fills the widget columns shared by cards, page breaks and the footer. Only widget_behavior
     * differs by isFooter: 2 for the footer and 0 for everything else.
     */
    private void putWidgetColumns(long screenId, long lastUpdated, int position, ContentValues cv, String widgetType, boolean isFooter) {
        cv.put("screen_id", screenId);
        cv.put("widget_type", widgetType);
        cv.put("last_updated", lastUpdated);
        cv.put("widget_position", position);
        cv.putNull("expanded_from");
        cv.put("column_span", 12);
        cv.put("widget_behavior", isFooter ? 2 : 0);
        cv.putNull("layout_details");
    }

    /**
     * Adds the widget_id of every WISHLIST_CARD row on the Wishlist screen to the given set.
     * Duplicates collapse in the set.
     */
    private void collectExistingWidgetIds(ContentResolver resolver, HashSet<String> existingIds) {
        Uri contentUri = MultiWidgetContract.WidgetTable.getProcessorUri("Wishlist");
        Cursor query = resolver.query(contentUri, new String[]{
                "widget_id"

        }, "widget_type = ? ", new String[]{"WISHLIST_CARD"}, null);
        if (query != null) {
            if (query.moveToFirst()) {
                do {
                    String id = query.getString(query.getColumnIndex("widget_id"));
                    existingIds.add(id);
                } while (query.moveToNext());
            }
            query.close();
        }
    }

    /**
     * The delete button is always present. The save-option button is added only for logged-out
     * users.
     */
    private ArrayList<ValueWrapper<ButtonData2>> buildFooterButtons(Context
                                                                            appContext, boolean isLoggedIn) {
        ArrayList<ValueWrapper<ButtonData2
                >> entries = new ArrayList<>();
        entries.add(buildButton(appContext.getString(R.string.delete), buildDeleteAction()));
        if (!isLoggedIn) {
            entries.add(buildButton(appContext.getString(R.string.wishlistsaveoption), buildSaveAction()));
        }
        return entries;
    }

    private ValueWrapper<ButtonData2
            > buildButton(String text, RenderableAction action) {
        ValueWrapper<ButtonData2
                > buttonWrapper = new ValueWrapper<>();
        ButtonData2
                button = new ButtonData2
                ();
        button.label = text;
        button.type = "ButtonValue";
        buttonWrapper.value = button;
        buttonWrapper.action = action;
        return buttonWrapper;
    }

    /**
     * The delete action carries optionId "add" and does not require login. This lets it reach the
     * clear-all path for logged-out users too.
     */
    private RenderableAction buildDeleteAction() {
        RenderableAction action = new RenderableAction();
        action.type = AppAction.wishlistDeleteOption.toString();
        action.loginType = MLoginType.LOGIN_NOT_REQUIRED;
        action.params.put("optionId", "add");
        return action;
    }

    /**
     * The save action uses the legacy login type, so triggering it asks the logged-out user to log
     * in.
     */
    private RenderableAction buildSaveAction() {
        RenderableAction action = new RenderableAction();
        action.type = AppAction.wishlistSaveOption.toString();
        action.loginType = MLoginType.LEGACY_LOGIN;
        return action;
    }
}
