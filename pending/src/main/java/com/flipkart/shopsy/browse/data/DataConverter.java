/*
 * Turns a browse response (DiscoveryData) into ContentProviderOperation inserts for products,
 * layouts, search metadata and list offsets, and builds BrowseParams from launch extras. Each
 * product row passes through getContentProviderOperation, which adds derived pricing,
 * availability, rating and discount fields to the product JSON and then lets the Product model
 * decide whether the row is kept. getProductContentProviderOperation merges organic results and
 * sponsored ads into one position-ordered list, trims it to the requested count and appends an
 * offsets row recording where the next page of each stream starts. The Context passed to the
 * constructor is used for every serializer lookup and for the Product model.
 */
package com.flipkart.shopsy.browse.data;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.browse.DiscoveryData;
import com.flipkart.mapi.model.browse.BrowseProductData;
import com.flipkart.mapi.model.browse.ProteusData;
import com.flipkart.mapi.model.browse.SponsoredListing;
import com.flipkart.mapi.model.component.LayoutData;
import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.Availability;
import com.flipkart.shopsy.browse.layout.LayoutMapProvider;
import com.flipkart.shopsy.browse.model.LayoutListData;
import com.flipkart.shopsy.browse.model.Product;
import com.flipkart.shopsy.browse.model.ProductListOffsets;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evtelin.pla.AdSearchClient;
import com.evtelin.pla.models.adunit.IndexedBrowseAdUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class DataConverter {

    /**
     * Shared by every SerializerProvider lookup, by the Product instance built per page and by the
     * LayoutMapProvider.
     */
    private Context context;
    /**
     * Log tag for the debug messages about missing search metadata and rejected product rows.
     */
    private final String TAG = "DataConverter";

    public DataConverter(Context context) {
        this.context = context;
    }

    /**
     * Reads the row values from the LayoutListData at the moment of the call, which matters
     * because getLayoutContentProviderOperation reuses one LayoutListData and overwrites its
     * fields between inserts.
     */
    private ContentProviderOperation buildInsertOperation(Uri uri, LayoutListData layoutListData) {
        return ContentProviderOperation.newInsert(uri)
                .withValues(layoutListData.getContentValues())
                .build();
    }

    /**
     * Copies pricing.totalDiscount up to a top-level "totalDiscount" key, only when it is
     * positive; a missing value defaults to 0 and so adds nothing.
     */
    private void addTotalDiscount(JsonObject valueObject) {
        JsonElement priceElement = valueObject.get("pricing");
        int totalDiscount;
        if (priceElement != null && priceElement.isJsonObject()) {
            JsonObject priceJson = priceElement.getAsJsonObject();
            if (priceJson != null) {
                totalDiscount = JsonUtils.getPropertyAsInteger(priceJson, "totalDiscount", 0);
                if (0 < totalDiscount) {
                    valueObject.addProperty("totalDiscount", totalDiscount);
                }
            }
        }
    }

    /**
     * Adds top-level "count" and "average" only when both rating values are positive. With count
     * 12 and average 4.3 both are written; with count 0 the average is never read and nothing is
     * added.
     */
    private void addRating(JsonObject valueObject) {
        JsonElement ratingElement = valueObject.get("rating");
        int count;
        if (ratingElement != null && ratingElement.isJsonObject()) {
            JsonObject ratingJson = ratingElement.getAsJsonObject();
            count = JsonUtils.getPropertyAsInteger(ratingJson, "count", 0);
            if (0 < count) {
                float average = JsonUtils.getPropertyAsFloat(ratingJson, "average", 0);
                if (0 < average) {
                    valueObject.addProperty("count", count);
                    valueObject.addProperty("average", average);
                }
            }
        }
    }

    /**
     * Deserializes the availability JSON and maps only its intent to a hex color under
     * "availabilityColor": "positive" and "negative" each get their own color, and any other
     * non-null intent gets "#000". A null Availability or intent leaves the object unchanged.
     */
    private void addAvailabilityColor(JsonObject valueObject) {
        JsonElement availabilityElement = valueObject.get("availability");
        if (availabilityElement != null && availabilityElement.isJsonObject()) {
            JsonObject availabilityJson = availabilityElement.getAsJsonObject();
            if (availabilityJson != null) {
                Serializer serializer = SerializerProvider.getSerializer(context);
                Availability availability = serializer.deserializeAvailability(availabilityJson);
                if (availability != null && availability.getIntent() != null) {
                    String availabilityColor;
                    if ("positive".equals(availability.getIntent())) {
                        availabilityColor = "#59A60C";
                    } else if ("negative".equals(availability.getIntent())) {
                        availabilityColor = "#cf1b31";
                    } else {
                        availabilityColor = "#000";
                    }
                    valueObject.addProperty("availabilityColor", availabilityColor);
                }
            }
        }
    }

    /**
     * Derives "calculatedSp" from the last entry of the price list and "calculatedMrp" from the
     * first. Prices [999, 749] give sp 749 and mrp 999; a single price [749] gives only sp 749;
     * [500, 600] gives sp 600 and no mrp because the first price is not higher.
     */
    private void addCalculatedPrices(JsonObject valueObject) {
        Integer calculatedMrp = null;
        Integer calculatedSp = null;
        JsonElement priceElement = valueObject.get("pricing");
        if (priceElement != null && priceElement.isJsonObject()) {
            JsonObject priceJson = priceElement.getAsJsonObject();
            if (priceJson != null) {
                Serializer serializer = SerializerProvider.getSerializer(context);
                PriceData priceData = serializer.deserializePriceData(priceJson);
                if (priceData != null && !StringUtils.isNullOrEmpty(priceData.getPrices())) {
                    calculatedSp = priceData.getPrices().get(priceData.getPrices().size() - 1).getValue();
                    // The first price counts as the MRP only when there are at least two prices
                    // and it exceeds the last one, so a list with no markdown never produces
                    // calculatedMrp.
                    if (priceData.getPrices().size() > 1 && priceData.getPrices().get(0).getValue() > priceData.getPrices().get(priceData.getPrices().size() - 1).getValue()) {
                        calculatedMrp = priceData.getPrices().get(0).getValue();
                    }
                }
            }
        }
        if (calculatedMrp != null) {
            valueObject.addProperty("calculatedMrp", calculatedMrp);
        }
        if (calculatedSp != null) {
            valueObject.addProperty("calculatedSp", calculatedSp);
        }
    }

    /**
     * Maps Intent extras onto a BrowseParams; extras must be non-null because it is dereferenced
     * at once, while each missing key simply yields null or false.
     */
    @Deprecated
    public BrowseParams convertExtrasToBrowseParams(Bundle extras) {
        String storeId = extras.getString("SEARCH_EXTRAS_STORE");
        String storeName = extras.getString("SEARCH_EXTRAS_STORE_NAME");
        String searchQuery = extras.getString("SEARCH_EXTRAS_QUERY");

        boolean isAugmentSearch = extras.getBoolean("PRODUCT_LIST_EXTRAS_AUGMENT");
        String brandImageUrl = extras.getString("PRODUCT_LIST_EXTRAS_BRAND_IMAGE_URL");
        String[] filters = extras.getStringArray("PRODUCT_LIST_EXTRAS_FILTERS");
        String[] tag = extras.getStringArray("PRODUCT_LIST_EXTRAS_TAGS");
        String impressionId = extras.getString("DG_SESSION_IMPRESSION_ID");
        String pincode = extras.getString("SEARCH_EXTRAS_PINCODE");
        String navCtx = extras.getString("SEARCH_EXTRAS_NAV_CONTEXT");

        String pnaPopupURLString = extras.getString("TRACKING_PARAMS");

        HashMap<String, String> suffixUriMap = new HashMap<>();

        // The instanceof test guards the unchecked cast; if the extra is absent or not a HashMap,
        // the empty map created above is used instead.
        if (extras.getSerializable("PRODUCT_LIST_EXTRAS_SUFFIX_URI") instanceof HashMap) {
            //noinspection unchecked
            suffixUriMap = (HashMap<String, String>) extras.getSerializable("PRODUCT_LIST_EXTRAS_SUFFIX_URI");
        }

        BrowseParams browseParams = new BrowseParams(searchQuery, storeId, storeName);
        browseParams.setIsAugmentSearchEnabled(isAugmentSearch);
        browseParams.setBrandImageUrl(brandImageUrl);
        browseParams.setPincode(pincode);
        browseParams.setNavigationCtx(navCtx);
        browseParams.setTrackingParamString(pnaPopupURLString);
        browseParams.setSuffixUri(suffixUriMap);
        browseParams.setSortOption(extras.getString("PRODUCT_LIST_EXTRAS_SORT"));
        browseParams.setView(extras.getStringArray("PRODUCT_LIST_EXTRAS_VIEWS"));

        // Filters are concatenated with no separator, so ["a", "b"] becomes "ab", and that single
        // string is stored under the one key "dummyKey".
        StringBuilder filterSelected = new StringBuilder();
        if (null != filters) {
            for (String filter : filters) {
                filterSelected.append(filter);
            }
            // If every filter string is empty, no filter map is set at all.
            if (!StringUtils.isNullOrEmpty(filterSelected.toString())) {
                Map<String, String> filterMap = new HashMap<>();
                filterMap.put("dummyKey", filterSelected.toString());
                browseParams.setFilterMap(filterMap);
            }
        }

        browseParams.setTag(tag);
        browseParams.setSearchSessionId(impressionId);

        return browseParams;
    }

    /**
     * Delegates to a new LayoutMapProvider using the shared context and the data keys; the result
     * is a SparseArray of SparseArrays of layout JSON.
     */
    public SparseArray<SparseArray<JsonObject>> convertToLayoutMap(String layoutString, HashMap<String, String> dataKeys, List<String> keysList) {
        return new LayoutMapProvider().getLayoutMap(context, layoutString, dataKeys);
    }

    /**
     * Enriches valueObject in place, fills the caller-owned Product and returns an insert on the
     * product URI, or null when valueObject is null or the Product reports itself invalid. Within
     * this file, callers pass productType 1 with a null adUnit for organic results and 2 with the
     * ad unit JSON for ads.
     */
    public ContentProviderOperation getContentProviderOperation(Product product, int uniqueIdentifier, int position, JsonObject valueObject, JsonObject action, int productType, JsonObject adUnit) {
        if (valueObject == null) {
            return null;
        }
        // The derived fields must be added before setJsonData, because the same mutated object is
        // what the Product stores.
        addCalculatedPrices(valueObject);
        addAvailabilityColor(valueObject);
        addRating(valueObject);
        addTotalDiscount(valueObject);

        // When "id" or "listingId" is absent the Product keeps whatever it held, which is why
        // callers clear the shared Product before each call.
        JsonElement id = valueObject.get("id");
        if (id != null) {
            product.setProductId(JsonUtils.getPropertyAsString(valueObject, "id"));
        }

        JsonElement listingId = valueObject.get("listingId");
        if (listingId != null) {
            product.setListingId(JsonUtils.getPropertyAsString(valueObject,"listingId"));
        }

        product.setDataStateId(uniqueIdentifier);
        product.setJsonData(valueObject);
        product.setProductType(productType);
        product.setJsonAction(action);

        product.setPosition(position);
        product.setIndexedBrowseAdUnit(adUnit);
        // Product.isValid alone decides whether a row is written; a rejected product returns null
        // and the caller logs it.
        if (product.isValid()) {
            return ContentProviderOperation.newInsert(new ProductUriBuilder().generateUriForProductInsert())
                    .withValues(product.getContentValues())
                    .build();
        }

        return null;
    }

    /**
     * Emits one insert for the page layout and one per widget layout, all against the layout URI;
     * a missing page layout or page id yields an empty list and no widget rows.
     */
    public Collection<? extends ContentProviderOperation> getLayoutContentProviderOperation(DiscoveryData discoveryData) {
        List<ContentProviderOperation> opsList = new ArrayList<>();
        LayoutListData layoutListData = new LayoutListData();
        LayoutData pageData = discoveryData.getPageLayoutData();
        if (pageData == null || pageData.getId() == null) {
            return opsList;
        }
        Uri layoutUri = new ProductUriBuilder().generateUriForLayout();
        // layout type 1 is the page layout, 2 a widget layout
        layoutListData.setLayoutType(1);
        String pageId = pageData.getId();
        layoutListData.setLayoutId(pageId);
        layoutListData.setPage(discoveryData.getPageName());
        layoutListData.setWidgetKey("page");
        opsList.add(buildInsertOperation(layoutUri, layoutListData));
        // Widget rows follow the ConcurrentHashMap's iteration order, which is unspecified, so
        // their insert order is not stable between calls.
        ConcurrentHashMap<String, LayoutData> widgetMap = discoveryData.getWidgetLayoutMap();
        if (widgetMap != null && widgetMap.size() > 0) {
            for (Map.Entry<String, LayoutData> entry : widgetMap.entrySet()) {
                layoutListData.setWidgetKey(entry.getKey());
                layoutListData.setLayoutId(entry.getValue().getId());
                layoutListData.setLayoutType(2);
                layoutListData.setPage(discoveryData.getPageName());
                opsList.add(buildInsertOperation(layoutUri, layoutListData));
            }
        }
        return opsList;
    }

    /**
     * Produces at most one insert keyed by the response's unique identifier; if discoveryData or
     * its search metadata is null, it returns an empty list and logs instead.
     */
    public Collection<? extends ContentProviderOperation> getMetaDataContentProviderOperation(DiscoveryData discoveryData) {
        List<ContentProviderOperation> opsList = new ArrayList<>();

        if (null != discoveryData && null != discoveryData.getSearchMetaData()) {

            ContentValues contentValues = new ContentValues();
            contentValues.put("data_id", discoveryData.getUniqueIdentifier());
            Serializer serializer = SerializerProvider.getSerializer(context);
            String searchMetaDataJson = serializer.serialize(discoveryData.getSearchMetaData());
            contentValues.put("meta_data", searchMetaDataJson);
            String seoDataJson = null;
            if (null != discoveryData.getSEO()) {
                seoDataJson = serializer.serialize(discoveryData.getSEO());
            }
            // seo_data is always put, holding null when the response has no SEO block.
            contentValues.put("seo_data", seoDataJson);
            opsList.add(ContentProviderOperation.newInsert(new ProductUriBuilder().generateUriForMetaData())
                    .withValues(contentValues).build());
        } else {
            AppLogger.debug(TAG, "SearchMetaData is coming null from MAPI !!! ");
        }
        return opsList;
    }


    /**
     * Places organic products into their absolute slots, skipping slots reserved for ads, then
     * drops each ad into its advertised position when it falls inside the page. The merged list is
     * trimmed to the requested count and, if non-empty, followed by one offsets insert.
     */
    public List<ContentProviderOperation> getProductContentProviderOperation(DiscoveryData discoveryData) {
        // Operations are keyed by position, so the TreeMap keeps them in position order.

        TreeMap<Integer, ContentProviderOperation> sortedMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return a - b;
            }
        });

        ProteusData proteusProductData = discoveryData.getProteusProductData();

        // One Product is reused for every row and cleared before each use to avoid carrying fields
        // from the previous item.
        Product productInstance = new Product(context);

        ProteusData proteusAdData = discoveryData.getProteusAdData();
        // Ads are merged only when both the ad product data and the ads metadata exist; the ad
        // unit list can still be parsed from metadata alone.
        boolean adsPresent = proteusAdData != null
                && discoveryData.getAdsMetaData() != null;

        HashSet<Integer> adsPositions = new HashSet<>();
        HashMap<String, Integer> adListingIdToPositionMap = new HashMap<>();
        HashMap<String, JsonObject> adListingIdToJSONMap = new HashMap<>();

        List<IndexedBrowseAdUnit> browseAdUnitList = null;
        if (discoveryData.getAdsMetaData() != null) {
            String responseString = SerializerProvider
                    .getSerializer(context)
                    .serialize(discoveryData.getAdsMetaData()); //json string
            // The ads metadata is serialized back to JSON and parsed by AdSearchClient; the loop
            // below pairs each parsed ad unit with a sponsored listing by the shared index i.
            browseAdUnitList = AdSearchClient.getInstance().parseAdsResponse(responseString).getBrowseAdUnits();
        }
        if (adsPresent) {
            // Builds three lookups from the sponsored listings: listing id to position, the set of
            // reserved positions, and listing id to ad unit JSON.
            for (int i = 0; i < discoveryData.getAdsMetaData().getNumResults(); i++) {
                SponsoredListing stickyProducts = discoveryData.getAdsMetaData().getSponsoredListings().get(i);
                adListingIdToPositionMap.put(stickyProducts.getAdUnit().getListingId(), stickyProducts.getPosition()); //string listing id with integer position
                adsPositions.add(stickyProducts.getPosition());
                if (browseAdUnitList != null && browseAdUnitList.get(i) != null) {
                    SerializerProvider.getSerializer(context).serialize(browseAdUnitList.get(i));
                    JsonObject adUnitJsonObject = (JsonObject) SerializerProvider.getSerializer(context).serialize(browseAdUnitList.get(i));
                    adListingIdToJSONMap.put(stickyProducts.getAdUnit().getListingId(), adUnitJsonObject);
                }
            }
        }

        // mapStartIndex and adsMapStartIndex count forward from the organic start and the ads
        // offset as rows are accepted, while sortedMapCount is the absolute slot; with start 20
        // and ads offset 2 the first organic product tries slot 22.
        int mapStartIndex = discoveryData.getStart();
        int adsMapStartIndex = discoveryData.getAdsOffset();
        int totalStartIndex = discoveryData.getStart() + discoveryData.getAdsOffset();
        int sortedMapCount = totalStartIndex;
        if (proteusProductData != null) {
            for (BrowseProductData browseProductData : proteusProductData.getBrowseProductDataList()) {
                if (browseProductData != null) {
                    productInstance.clear();
                    JsonObject valueObject = browseProductData.getValue();
                    // An organic product moves past every slot reserved for an ad, including
                    // consecutive ones. With start 0, no ads offset and an ad at position 2,
                    // products land at 0, 1, 3, 4.
                    while (adsPositions.contains(sortedMapCount)) {
                        sortedMapCount++;
                    }
                    ContentProviderOperation contentProviderOperation = getContentProviderOperation(productInstance, discoveryData.getUniqueIdentifier(), sortedMapCount, valueObject, browseProductData.getAction(), 1, null);
                    // A rejected product does not consume its slot, so the next product tries the
                    // same position and the organic counter does not advance.
                    if (contentProviderOperation != null) {
                        sortedMap.put(sortedMapCount, contentProviderOperation);
                        mapStartIndex = mapStartIndex + 1;
                        sortedMapCount = sortedMapCount + 1;
                    } else {
                        AppLogger.debug(TAG, "contentProviderOperation is null may be something went wrong : " + sortedMapCount);
                    }
                }
            }
        }
        // Place ads at their positions using the listing id to position map
        if (adsPresent) {
            for (BrowseProductData browseProductData : discoveryData.getProteusAdData().getBrowseProductDataList()) {
                productInstance.clear();
                JsonObject valueObject = browseProductData.getValue();

                // Each ad's JSON must carry "listingId"; ads whose listing id is not in the
                // sponsored listings are skipped.
                String listingId = valueObject.get("listingId").getAsString();
                Integer position = adListingIdToPositionMap.get(listingId);
                if (position != null) {
                    // The ad position is turned into a page-relative index and kept only from 0 up
                    // to the current map size. With total start 22, an ad at 24 gives 2 and is
                    // kept if at least two rows exist; an ad at 21 gives -1 and is dropped.
                    int sortedMapPosition = position - totalStartIndex;
                    if (sortedMapPosition <= sortedMap.size() && sortedMapPosition > -1) {
                        ContentProviderOperation contentProviderOperation = getContentProviderOperation(productInstance, discoveryData.getUniqueIdentifier(), totalStartIndex + sortedMapPosition, valueObject, browseProductData.getAction(), 2, adListingIdToJSONMap.get(listingId));
                        if (contentProviderOperation != null) {
                            // The key is the absolute position; organic products skipped every
                            // reserved position, so this key is not already taken by one.
                            sortedMap.put(position, contentProviderOperation);
                            adsMapStartIndex = adsMapStartIndex + 1;
                        }
                    }
                }
            }
        }
        // Take at most the requested count of operations in position order.
        List<ContentProviderOperation> providerOperations = new ArrayList<>();
        // When more rows exist than requested, only the first requestedCount in position order are
        // kept, and the whole excess is subtracted from the organic counter. Start 0 with four
        // organic rows and one ad gives 5 entries; with 4 requested, one is dropped and
        // mapStartIndex goes from 4 to 3.
        if (sortedMap.size() > discoveryData.getRequestedCount()) {
            int difference = sortedMap.size() - discoveryData.getRequestedCount();
            mapStartIndex = mapStartIndex - difference;
            int counter = 0;
            for (Map.Entry<Integer, ContentProviderOperation> entry : sortedMap.entrySet()) {
                if (counter < discoveryData.getRequestedCount()) {
                    providerOperations.add(entry.getValue());
                    counter++;
                } else {
                    break;
                }
            }
        } else {
            for (Map.Entry<Integer, ContentProviderOperation> entry : sortedMap.entrySet()) {
                providerOperations.add(entry.getValue());
            }
        }

        // The offsets row is added last and only when at least one product row exists, so an empty
        // page writes nothing.
        if (providerOperations.size() > 0) {
            Uri offsetUri = new ProductUriBuilder().generateUriForOffset();

            // Records the response identifier, where the next organic and ads pages start, and the
            // current time in milliseconds.
            ProductListOffsets productOffset = new ProductListOffsets(discoveryData.getUniqueIdentifier(), mapStartIndex, adsMapStartIndex, System.currentTimeMillis());

            ContentProviderOperation offsetsContentProviderOperation = ContentProviderOperation.newInsert(offsetUri)
                    .withValues(productOffset.getContentValues())
                    .build();

            providerOperations.add(offsetsContentProviderOperation);
        }
        return providerOperations;
    }

}
