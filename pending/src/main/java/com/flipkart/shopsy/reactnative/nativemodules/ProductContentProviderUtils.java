/*
 * Takes product pages sent from React Native, stores them as rows in the app's product content
 * provider, and opens the native product page on request. cacheRecords turns a serialized page of
 * products plus optional sponsored-ad JSON into insert operations. When the first page arrives it
 * clears rows for the same data state, and it appends one offsets row per page.
 * navigateToProductPage and productPageNavigation both resolve their inputs first, then hand the
 * screen change to the activity's UI thread and log the current multiWidget bundle version.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.browse.AdsMetaData;
import com.flipkart.mapi.model.browse.BrowseProductData;
import com.flipkart.mapi.model.browse.SponsoredListing;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.browse.data.BrowseCountUtils;
import com.flipkart.shopsy.browse.data.BrowseParams;
import com.flipkart.shopsy.browse.data.DataConverter;
import com.flipkart.shopsy.browse.data.ProductDataState;
import com.flipkart.shopsy.browse.data.ProductUriBuilder;
import com.flipkart.shopsy.browse.model.Product;
import com.flipkart.shopsy.browse.model.ProductListOffsets;
import com.flipkart.shopsy.customwidget.WidgetActionHandler;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.reactnative.bundle.BundleVersionManager;
import com.google.gson.JsonObject;
import com.evtelin.pla.AdSearchClient;
import com.evtelin.pla.models.adunit.IndexedBrowseAdUnit;
import com.evtelin.pla.models.response.SearchAdResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductContentProviderUtils extends BaseNativeModule {

    /**
     * Event name and parameter keys for the custom event logged when cacheRecords fails; QUERY,
     * STORE_ID, STORE_NAME and INDEX are filled only if the browse params were parsed before the
     * failure.
     */
    private static final String CACHING_FAILED = "Product page caching failed from React";
    private static final String QUERY = "Query";
    private static final String STORE_ID = "StoreId";
    private static final String STORE_NAME = "StoreName";
    private static final String INDEX = "Index";
    private static final String EXCEPTION = "exception";

    public ProductContentProviderUtils(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "ProductPageModule");
    }

    /**
     * Builds the insert for a single product row; cacheRecords passes adType 2 with the ad JSON
     * for sponsored rows and 1 with null for organic ones.
     */
    private ContentProviderOperation insert(int state, int position, JsonObject productJson, JsonObject actionJson, int adType, JsonObject adsObject) {
        DataConverter converter = new DataConverter(getContext());
        return converter.getContentProviderOperation(new Product(getContext()), state, position, productJson, actionJson, adType, adsObject);
    }

    /**
     * pageIndex is both the first-page marker (1) and the position given to the first product of
     * this batch; offset only feeds the end position in the offsets row. Any exception, including
     * a failed batch, is caught and reported as a custom event instead of reaching React.
     */
    public void cacheRecords(String productsArray, String browseParams, String productId, int offset, int pageIndex, String adsJson) {
        BrowseParams params = null;
        try {
            Serializer serializer = SerializerProvider.getSerializer(getContext());
            params = serializer.deserializeBrowseParams(browseParams);
            ProductDataState state = ProductDataState.from(getContext(), params, productId);
            // A browse params and product id pair that yields no data state leaves the provider
            // untouched.
            if (state == null) {
                return;
            }
            int stateIdentifier = state.getUniqueIdentifier();
            // The first page starts a fresh listing, so rows stored earlier under this state id
            // are removed before new ones are queued; later pages only append.
            if (pageIndex == 1) {
                //Clear the previous record.
                getContext().getContentResolver().delete(
                        new ProductUriBuilder().generateUriForProduct(getContext(), state, BrowseCountUtils.getAppropriateCount(), false),
                        "data_state_id = ?",
                        new String[]{String.valueOf(stateIdentifier)});
            }

            AppLogger.verbose(getName(), productsArray);
            ArrayList<BrowseProductData> browseProductDataList = serializer.deserializeArrayList$BrowseProductData(productsArray);
            // Positions taken by sponsored listings, and for each listing id the serialized ad
            // unit JSON to store with that row.
            Set<Integer> adPositions = new HashSet<>();
            Map<String, JsonObject> listingVsBrowseAdUnits = new HashMap<>();
            AdsMetaData adsMetaData = serializer.deserializeAdsMetaData(adsJson);

            // Ad data is optional: if adsJson gives no metadata or the ad client cannot parse it,
            // both collections stay empty and every product is stored as organic.
            if (adsMetaData != null) {
                SearchAdResponse adResponse = AdSearchClient.getInstance().parseSearchAdResponse(adsJson);
                if (adResponse != null) {
                    List<IndexedBrowseAdUnit> browseAdUnits = adResponse.getBrowseAdUnits();
                    // Sponsored listing i is paired with browse ad unit i by index, so both lists
                    // must be in the same order; a null unit at i still records the position, just
                    // without ad JSON.
                    for (int i = 0; i < adsMetaData.getNumResults(); i++) {
                        SponsoredListing sponsoredListing = adsMetaData.getSponsoredListings().get(i);
                        adPositions.add(sponsoredListing.getPosition());
                        if (browseAdUnits != null && browseAdUnits.get(i) != null) {
                            JsonObject adJson = (JsonObject) serializer.serialize(browseAdUnits.get(i));
                            listingVsBrowseAdUnits.put(sponsoredListing.getAdUnit().getListingId(), adJson);
                        }
                    }
                }
            }
            ContentProviderOperation op;
            ArrayList<ContentProviderOperation> operations = new ArrayList<>(browseProductDataList.size());
            // Positions run on from pageIndex: with pageIndex 21 and 20 products, rows get
            // positions 21 through 40.
            int positionInList = pageIndex;
            // positionInList advances even for null entries, so a null product leaves a gap at its
            // position instead of shifting later rows up.
            for (int i = 0, size = browseProductDataList.size(); i < size; i++, positionInList++) {
                BrowseProductData browseProductData = browseProductDataList.get(i);
                if (browseProductData != null) {
                    // A product at a sponsored position is stored as type 2 with its ad unit; the
                    // lookup is keyed by the product's listingId entry and gives null when no ad
                    // JSON was collected for it.
                    if (adPositions.contains(positionInList)) {
                        JsonObject adUnit = listingVsBrowseAdUnits.get(browseProductData.getValue().c("listingId").c());
                        op = insert(stateIdentifier, positionInList, browseProductData.getValue(), browseProductData.getAction(), 2, adUnit);
                    } else {
                        op = insert(stateIdentifier, positionInList, browseProductData.getValue(), browseProductData.getAction(), 1, null);
                    }
                    operations.add(op);
                }
            }

            //Push offsets
            int endPosition = pageIndex + browseProductDataList.size() - offset;
            // The end position is pageIndex + size - offset, e.g. pageIndex 1, 20 products and
            // offset 0 give 21; this row is queued last, so the page and its offsets go to the
            // provider in one applyBatch call.
            operations.add(ContentProviderOperation.newInsert(new ProductUriBuilder().generateUriForOffset())
                    .withValues(new ProductListOffsets(stateIdentifier, endPosition, offset, System.currentTimeMillis()).getContentValues())
                    .build());

            //apply operations
            getContext().getContentResolver().applyBatch("com.flipkart.shopsy.browse.data.provider.ProductContentProvider", operations);

        } catch (Exception e) {
            AppLogger.printStackTrace(e);
            // Five slots when params are known (four browse fields plus the exception), otherwise
            // one for the exception message alone.
            Map<String, String> params1 = (null != params) ? new HashMap<String, String>(5) : new HashMap<String, String>(1);
            if (null != params) {
                params1.put(QUERY, params.getQuery());
                params1.put(STORE_ID, params.getStoreId());
                params1.put(STORE_NAME, params.getStoreName());
                params1.put(INDEX, String.valueOf(pageIndex));
            }
            params1.put(EXCEPTION, e.getMessage());
            AppLogger.logCustomEvents(CACHING_FAILED, params1);
        }
    }

    /**
     * The data state is built from productkey, while productId only tags the impression info;
     * nothing happens, not even logging, when no state can be built or the activity is not alive.
     */
    public void navigateToProductPage(final int pageIndex, String productId, String analyticsData, String browseParams, String productkey, String adsToken) {
        Serializer serializer = SerializerProvider.getSerializer(getContext());
        final BrowseParams browseParam = serializer.deserializeBrowseParams(browseParams);
        final ProductDataState state = ProductDataState.from(getContext(), browseParam, productkey);
        if (state == null) {
            return;
        }
        final Activity activity = getActivity();
        if (isAlive(activity)) {

            // The screen change is posted with runOnUiThread because this bridge method may be
            // called off the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only this activity type opens the product page; any other live activity gets
                    // no navigation, though the version log below still runs.
                    if (activity instanceof HomeFragmentHolderActivity) {
                        ((HomeFragmentHolderActivity) activity).openProductPageTypeOne(state, pageIndex, new ImpressionInfo(productId, null, null), analyticsData, browseParam.getMarketplace());
                    }
                }
            });

            AppLogger.pushAndUpdate("[SYNC] Product page navigation. React version: "
                    + BundleVersionManager.INSTANCE.getCurrentVersion("multiWidget", activity.getApplicationContext()));
        }

    }

    /**
     * Expects a map whose action entry is a serialized action string; a null map, a missing key,
     * an action that fails to deserialize or a dead activity make the call do nothing.
     */
    public void productPageNavigation(final ReadableMap actionMap) {
        if (null != actionMap && actionMap.hasKey("action")) {
            Serializer serializer = SerializerProvider.getSerializer(getContext());
            final RenderableAction action = serializer.deserializeAction(actionMap.getString("action"));
            final Activity activity = getActivity();
            if (action != null && isAlive(activity)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WidgetActionHandler.performAction(action, activity, PageTypeUtils.None, null);
                    }
                });

                AppLogger.pushAndUpdate("[SYNC] Product page navigation. React version: "
                        + BundleVersionManager.INSTANCE.getCurrentVersion("multiWidget", activity.getApplicationContext()));
            }
        }
    }
}
