/*
 * Serves browse product lists, page layouts, list metadata, page offsets, filters and wishlist
 * items through one content provider. A UriMatcher maps each URI to an integer code, which routes
 * it to the product database, the filter store or the wishlist store. Product-list queries first
 * read the stored offset row for the requested data state. A fresh cached page is returned
 * directly; otherwise the page is fetched through DiscoveryLoader, turned into
 * ContentProviderOperations and written in one transaction by applyBatch. Updates on the
 * product-list URI fetch the next page from the stored offset, and change notifications are held
 * back while a batch runs, then sent after it ends.
 */
package com.flipkart.shopsy.browse.data.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.SparseArray;

import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.browse.DiscoveryData;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.browse.data.DataConverter;
import com.flipkart.shopsy.browse.data.ProductDataState;
import com.flipkart.shopsy.browse.data.ProductSelection;
import com.flipkart.shopsy.browse.data.ProductUriBuilder;
import com.flipkart.shopsy.browse.exception.BrowseExecutionException;
import com.flipkart.shopsy.browse.exception.BrowseInterruptedException;
import com.flipkart.shopsy.browse.exception.BrowseTimeoutException;
import com.flipkart.shopsy.browse.filter.FilterTable;
import com.flipkart.shopsy.browse.model.ProductListOffsets;
import com.flipkart.shopsy.browse.model.ProductListTable;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class ProductContentProvider extends ContentProvider {

    private FilterStore filterStore;
    private DataConverter converter;
    private DiscoveryLoader discoveryLoader;
    private ProductUriBuilder uriGenerator;
    /**
     * Maps the authority plus a table path to the codes 1 to 9 registered in onCreate; an
     * unmatched URI gives NO_MATCH, which every switch sends to its default branch.
     */
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * True only between beginTransaction and endTransaction in applyBatch; while set,
     * notifyUriChanged does nothing, so the inserts made by a batch's operations do not each fire
     * a notification.
     */
    private boolean batchInProgress = false;
    /**
     * Holds the product-list and filter tables; onCreate also hands it to FilterStore and to the
     * wishlist DatabaseWrapper, so it has to exist before they are built.
     */
    private WritableStore database;
    private WishListStore wishListStore;
    /**
     * Starts as not sent, so the first page that carries ad results sends the shown event.
     */
    private AdsEventTracker adsEventTracker = new AdsEventTracker("", false);

    /**
     * Cache lifetime in milliseconds: the configured browse-page TTL plus one minute, or one
     * minute alone when the configured value is zero or negative. Example: a configured 300000
     * gives 360000, so a page saved 6.5 minutes ago counts as stale.
     */
    private long getCacheTtl() {
        return FlipkartApplication.getConfigManager().getBrowsePageTTL() > 0 ? (FlipkartApplication.getConfigManager().getBrowsePageTTL() + (60 * 1000)) : 60 * 1000;
    }

    /**
     * Without a data_id query parameter the selection is null, so every offset row is returned.
     */
    private Cursor queryOffsets(Uri uri) {
        String productListId = uri.getQueryParameter("data_id");
        return database.query(ProductListTable.OFFSET.getTableName(), productListId == null ? null : "data_id = ?", productListId == null ? null : new String[]{productListId}, null, null);
    }

    /**
     * With a null dataState no filter or sort is added, so the selection builder's defaults decide
     * the rows; otherwise rows are limited to that state's identifier and sorted by position.
     */
    private Cursor queryProducts(ProductDataState dataState) {
        ProductSelection selection = new ProductSelection();
        if(dataState != null) {
            selection.filterByDataState(dataState.getUniqueIdentifier()).sortByPosition(true);
        }
        return database.query(ProductListTable.PRODUCT.getTableName(), selection.getSelection(), selection.getSelectionArgs(), null, selection.getSortOrder());
    }

    /**
     * Fetches one page starting at offset and writes it in a single applyBatch transaction. Layout
     * and metadata operations are added only for the first page (offset 0). When the converter
     * yields no product operations nothing is written, not even layout or metadata. The ads check
     * runs before that test, so the event can fire for a page that writes no products.
     */
    private void loadDiscoveryData(Context context, ProductDataState dataState, int offset, int pageSize, DiscoveryLoader discoveryLoader, DataConverter dataConverter)
            throws InterruptedException, ExecutionException, TimeoutException, OperationApplicationException {
        DiscoveryData discoveryData = discoveryLoader.getDiscoveryData(context, dataState, offset, pageSize);
        ArrayList<ContentProviderOperation> operations =
                new ArrayList<>(dataConverter.getProductContentProviderOperation(discoveryData));
        sendAdsEventIfNeeded(dataState, discoveryData);

        if (operations.size() > 0) {
            if (offset == 0) {
                operations.addAll(dataConverter.getLayoutContentProviderOperation(discoveryData));
                operations.addAll(dataConverter.getMetaDataContentProviderOperation(discoveryData));
            }
            applyBatch(operations);
        }
    }

    /**
     * Skipped during applyBatch, which notifies the collected URIs itself once the transaction
     * ends; a null context also skips the notification.
     */
    private void notifyUriChanged(Uri uri, ContentObserver observer) {
        if (batchInProgress) return;
        if (getContext() != null)
            getContext().getContentResolver().notifyChange(uri, observer);
    }

    /**
     * Fires the shown-ad event only when the response has at least one ad result and the tracker
     * allows it for this search query id. It then records that id, so later pages of the same
     * query stay silent.
     */
    private void sendAdsEventIfNeeded(ProductDataState dataState, DiscoveryData data) {
        if ((data.getAdsMetaData() != null) && (data.getAdsMetaData().getNumResults() > 0) &&
                adsEventTracker.shouldSendAdsEvent(dataState.getSearchQueryId())) {
            OmnitureTracker.sendAdEventShown();
            adsEventTracker.setEvent(dataState.getSearchQueryId(), true);
        }
    }

    /**
     * Without data_id every metadata row is returned.
     */
    private Cursor queryMetaData(Uri uri) {
        String productListId = uri.getQueryParameter("data_id");
        return database.query(ProductListTable.META.getTableName(), productListId == null ? null : "data_id = ?", productListId == null ? null : new String[]{productListId}, null, null);
    }

    /**
     * A null or empty page_name returns the whole layout table.
     */
    private Cursor queryLayout(Uri uri) {
        String pageName = uri.getQueryParameter("page_name");
        return StringUtils.isNullOrEmpty(pageName) ? database.query(ProductListTable.LAYOUT.getTableName(), null, null, null, null) : database.query(ProductListTable.LAYOUT.getTableName(), "page_name = ?", new String[]{pageName}, null, null);
    }

    /**
     * Returns the product rows for the state in the dataState parameter, serving the cache when
     * possible and loading the first page otherwise. The state's offset row, read back through
     * this provider's own query, holds the save time, and ignoreTtl=true accepts cached rows of
     * any age. Cached rows are returned only when there is at least one; an empty result falls
     * through to a fresh load. The count parameter is the page size and goes through
     * Integer.parseInt, so it must be a decimal integer.
     */
    private Cursor queryProductList(Uri uri) {
        String jsonState = uri.getQueryParameter("dataState");
        ProductDataState requestState = SerializerProvider.getSerializer(getContext()).deserializeProductDataState(jsonState);
        String requestSize = uri.getQueryParameter("count");
        Boolean ignoreTTL = uri.getBooleanQueryParameter("ignoreTtl", false);
        Cursor cursor = null;
        if (requestState != null) {
            cursor = query(uriGenerator.generateUriForOffset(requestState.getUniqueIdentifier()), null, null, null, null);
        }

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                ProductListOffsets ttl = new ProductListOffsets(cursor);
                Long timeStamp = ttl.getSavedTime();
                // Example: with a 360000 ms lifetime, a row saved 100000 ms ago is fresh and its
                // stored products are tried, while one saved 400000 ms ago takes the else branch.
                if (ignoreTTL || (System.currentTimeMillis() - timeStamp < getCacheTtl())) {
                    Cursor fromDB = queryProducts(requestState);
                    if ((fromDB != null) && (fromDB.getCount() != 0)) {
                        // The offset cursor is closed here because this early return never reaches
                        // the finally block below.
                        cursor.close();
                        return fromDB;
                    }
                    if (fromDB != null) fromDB.close();

                } else {
                    // Cached page has expired: drop its products and meta data before reloading
                    delete(uri, "data_state_id = ?", new String[]{String.valueOf(requestState.getUniqueIdentifier())});
                    delete((new ProductUriBuilder()).generateUriForMetaData(requestState.getUniqueIdentifier()), "data_id = ?", new String[]{String.valueOf(requestState.getUniqueIdentifier())});
                }
            }

            // Reached on a stale page, on a fresh page with no stored products, or when the offset
            // table has no row for this state; the finally block closes the offset cursor whether
            // or not loading succeeds.
            try {
                loadDiscoveryData(getContext(), requestState, 0, Integer.parseInt(requestSize), discoveryLoader, converter);
            } catch (InterruptedException e) {
                // The checked exceptions are rethrown wrapped because query() declares none. Each
                // kind gets its own wrapper type, so callers can tell interruption, failure and
                // timeout apart.
                throw new BrowseInterruptedException(e);
            } catch (ExecutionException | OperationApplicationException e) {
                throw new BrowseExecutionException(e);
            } catch (TimeoutException e) {
                throw new BrowseTimeoutException(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
            // Reads the products back from the database after the batch, so the cursor shows what
            // was stored rather than the raw response.
            Cursor fromDB1 = queryProducts(requestState);
            return fromDB1;
        }else{
            try {
                loadDiscoveryData(getContext(), requestState, 0, Integer.parseInt(requestSize), discoveryLoader, converter);
            } catch (InterruptedException e) {
                throw new BrowseInterruptedException(e);
            } catch (ExecutionException | OperationApplicationException e) {
                throw new BrowseExecutionException(e);
            } catch (TimeoutException e) {
                throw new BrowseTimeoutException(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
            Cursor fromDB1 = queryProducts(requestState);
            return fromDB1;
        }

    }

    /**
     * Runs every operation inside one database transaction; each ContentProviderOperation calls
     * back into this provider's insert, update or delete, whose notifications batchInProgress
     * holds back. If any operation throws, the transaction ends without being marked successful
     * and no notifications are sent.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] results = new ContentProviderResult[operations.size()];
        int index = 0;
        database.beginTransaction();
        batchInProgress = true;

        // Keyed by the URI's hash code, so a URI shared by several operations is notified only
        // once.
        SparseArray<Uri> toNotify = new SparseArray<>();
        try {
        for (ContentProviderOperation op : operations) {
            results[index++] = op.apply(this, results, index);
            int hash = op.getUri().hashCode();
            if (toNotify.indexOfKey(hash) < 0) {
                toNotify.put(hash, op.getUri());

            }
        }
        database.setTransactionSuccessful();
        } finally {
            // Cleared in finally before ending the transaction, so a failed batch does not leave
            // notifications switched off.
            batchInProgress = false;
            database.endTransaction();
        }
        // Notifications go out only after the transaction has ended, so observers that re-query
        // see the committed rows.
        for (int i = 0; i < toNotify.size(); ++i) {
            notifyUriChanged(toNotify.valueAt(i), null);
        }
        return results;
    }

    /**
     * Only the wishlist URI (code 8) supports bulk insert; every other URI, a single wishlist item
     * URI included, throws.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        switch (uriMatcher.match(uri)) {
            case 8:
                return wishListStore.bulkInsert("wishlist", values);
            default:
                throw new IllegalArgumentException("[bulkInsert] Invalid URI: " + uri.toString());
        }
    }

    /**
     * Codes 1 to 4 delete from product-list tables, 5 to 7 from filter tables, and 8 and 9 from
     * the wishlist. No change notification is sent from here.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return database.delete(ProductListTable.PRODUCT.getTableName(), selection, selectionArgs);
            case 2:
                return database.delete(ProductListTable.LAYOUT.getTableName(), selection, selectionArgs);
            case 3:
                return database.delete(ProductListTable.META.getTableName(), selection, selectionArgs);
            case 4:
                return database.delete(ProductListTable.OFFSET.getTableName(), selection, selectionArgs);
            case 5:
                return filterStore.delete(FilterTable.ALL_FILTER.getTableName(), selection, selectionArgs);
            case 6:
                return filterStore.delete(FilterTable.FACET_VALUE.getTableName(), selection, selectionArgs);
            case 7:
                return filterStore.delete(FilterTable.ALL_FILTER_COUNT.getTableName(), selection, selectionArgs);
            case 8:
                return wishListStore.delete("wishlist", selection, selectionArgs);
            case 9:
                return wishListStore.deleteWishListItemWithPID(uri, selection, selectionArgs);

            default:
                throw new IllegalArgumentException("[delete] Invalid URI: " + uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Returns the URI it was given rather than a row URI, and notifies on it unless a batch is
     * running. The single-item wishlist URI (code 9) is not accepted here and throws.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {

        switch (uriMatcher.match(uri)) {
            case 1:
                database.insert(ProductListTable.PRODUCT.getTableName(), values);
                break;
            case 2:
                database.insert(ProductListTable.LAYOUT.getTableName(), values);
                break;
            case 3:
                database.insert(ProductListTable.META.getTableName(), values);
                break;
            case 4:
                database.insert(ProductListTable.OFFSET.getTableName(), values);
                break;
            case 5:
                filterStore.insert(FilterTable.ALL_FILTER.getTableName(), values);
                break;
            case 6:
                filterStore.insert(FilterTable.FACET_VALUE.getTableName(), values);
                break;
            case 7:
                filterStore.insert(FilterTable.ALL_FILTER_COUNT.getTableName(), values);
                break;
            case 8:
                wishListStore.insert("wishlist", values);
                break;
            default:
                throw new IllegalArgumentException("[insert] Invalid URI: " + uri.toString());
        }
        notifyUriChanged(uri, null);
        return uri;
    }

    /**
     * Builds the loader, URI builder and converter, registers the URI codes and opens the stores.
     * Codes 1 to 4 are the product-list tables, 5 to 7 the filter tables, 8 the wishlist table and
     * 9 any single path segment under wishlist.
     */
    @Override
    public boolean onCreate() {
        discoveryLoader = new DiscoveryLoader();
        uriGenerator = new ProductUriBuilder();
        converter = new DataConverter(getContext());

        uriMatcher.addURI("com.flipkart.shopsy.browse.data.provider.ProductContentProvider", ProductListTable.PRODUCT.getTableName(), 1);
        uriMatcher.addURI("com.flipkart.shopsy.browse.data.provider.ProductContentProvider", ProductListTable.LAYOUT.getTableName(), 2);
        uriMatcher.addURI("com.flipkart.shopsy.browse.data.provider.ProductContentProvider", ProductListTable.META.getTableName(), 3);
        uriMatcher.addURI("com.flipkart.shopsy.browse.data.provider.ProductContentProvider", ProductListTable.OFFSET.getTableName(), 4);
        uriMatcher.addURI("com.flipkart.shopsy.browse.data.provider.ProductContentProvider", "wishlist", 8);
        uriMatcher.addURI("com.flipkart.shopsy.browse.data.provider.ProductContentProvider", "wishlist/*", 9);

        uriMatcher.addURI("com.flipkart.shopsy.browse.data.provider.ProductContentProvider", FilterTable.ALL_FILTER.getTableName(), 5);
        uriMatcher.addURI("com.flipkart.shopsy.browse.data.provider.ProductContentProvider", FilterTable.FACET_VALUE.getTableName(), 6);
        uriMatcher.addURI("com.flipkart.shopsy.browse.data.provider.ProductContentProvider", FilterTable.ALL_FILTER_COUNT.getTableName(), 7);
        // Created before the wishlist wrapper and FilterStore, which both take it.
        database = new ProductDatabaseHelper(getContext());

        // The wishlist helper gets version 1 and the same wishlist CREATE statement that
        // ProductDatabaseHelper.onCreate runs.
        WishListDbHelper wishListDbSqlHelper =
                new WishListDbHelper(getContext(), 1, "CREATE TABLE wishlist ( _id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT UNIQUE NOT NULL, category TEXT, time INTEGER NOT NULL CHECK(time > 0 ) );");

        DatabaseWrapper databaseWrapper = new DatabaseWrapper(wishListDbSqlHelper, database);
        wishListStore = new WishListStore(databaseWrapper);

        filterStore = new FilterStore(database, SerializerProvider.getSerializer(getContext()));
        return true;
    }

    /**
     * Dispatches by URI code; a product-list query (code 1) may call the network and write to the
     * database before it returns.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case 1:
                cursor = queryProductList(uri);
                break;
            case 2:
                cursor = queryLayout(uri);
                break;
            case 3:
                cursor = queryMetaData(uri);
                break;
            case 4:
                cursor = queryOffsets(uri);
                break;
            case 5:
                cursor = filterStore.queryAllFilter(uri, true, this);
                break;
            case 6:
                cursor = filterStore.queryFacetValue(getContext(), uri, this);
                break;
            case 7:
                cursor = filterStore.queryAllFilterCount(getContext(), uri);
                break;
            case 8:
                cursor = wishListStore.query("wishlist", selection, selectionArgs, projection, sortOrder);
                break;
            case 9:
                cursor = wishListStore.getWishListItemWithPID(uri, projection, selection, selectionArgs, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("[query] Invalid URI: " + uri.toString());
        }

        // Every cursor except metadata (code 3) is registered for change notifications on its
        // request URI, so its observers hear when notifyUriChanged fires for that URI.
        if (cursor != null && getContext() != null && uriMatcher.match(uri) != 3)
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;

    }

    /**
     * The cancellation signal is ignored, and the call runs to completion as the five-argument
     * query.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        return query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Acts as a load-more trigger rather than a row update. On the product-list URI it fetches the
     * page after the products already stored; layout and meta URIs only log. Every path returns 0.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        AppLogger.debug("ProductContentProvider", "caling form update productContentProvider");
        switch (uriMatcher.match(uri)) {
            case 1:
                AppLogger.debug("Update called for Product List");
                String jsonState = uri.getQueryParameter("dataState");
                ProductDataState state = SerializerProvider.getSerializer(getContext()).deserializeProductDataState(jsonState);
                String requestSize = uri.getQueryParameter("count");
                // Defaults used when no offset row exists: start at product 0 with ads offset 1.
                int offset = 0;
                int adsOffset = 1;
                if (state != null) {
                    Cursor cursor = query(uriGenerator.generateUriForOffset(state.getUniqueIdentifier()), null, null, null, null);

                    if (cursor != null) {

                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            ProductListOffsets listOffsets = new ProductListOffsets(cursor);
                            // Example: an offset row whose product count is 20 and ads value is 2
                            // loads the page starting at product 20 with ads offset 2. Since
                            // offset is not 0, layout and metadata are not rewritten.
                            offset = listOffsets.getNumberOfProducts();
                            adsOffset = listOffsets.getAds();

                        }
                        cursor.close();

                    }
                    // Set on the state before loading, so the ads offset travels with the state
                    // into DiscoveryLoader.
                    state.setAdsOffset(adsOffset);

                }
                try {
                    loadDiscoveryData(getContext(), state, offset, Integer.parseInt(requestSize), discoveryLoader, converter);
                } catch (InterruptedException e) {
                    throw new BrowseInterruptedException(e);
                } catch (ExecutionException | OperationApplicationException e) {
                    throw new BrowseExecutionException(e);
                } catch (TimeoutException e) {
                    throw new BrowseTimeoutException(e);
                }
                break;
            case 3:
                AppLogger.debug("Update called for Meta");
                break;
            case 2:
                AppLogger.debug("Update called for Layout");
                break;

            default:
                return 0;
        }

        return 0;
    }

    /**
     * Remembers the search query id for which the ads-shown event was last sent, so that
     * consecutive pages of the same query fire it only once.
     */
    static class AdsEventTracker {
        private String sentForQueryId;
        private boolean eventSent;

        AdsEventTracker(String queryId, boolean sent) {
            this.sentForQueryId = queryId;
            this.eventSent = sent;
        }

        public void setEvent(String queryId, boolean sent) {
            this.sentForQueryId = queryId;
            this.eventSent = sent;
        }

        // Once sent, the event is repeated only for a different query id
        public boolean shouldSendAdsEvent(String queryId) {
            // Example: after setEvent("q1", true), "q1" gives false and "q2" gives true; if the
            // recorded id is null, nothing is sent again until eventSent is reset to false.
            return !eventSent || (sentForQueryId != null && !TextUtils.equals(sentForQueryId, queryId));
        }
    }
}
