/*
 * Copies a fixed, typed set of action params into a product page Bundle. PARAMS_LIST names each
 * key and the Bundle method used to store it, and the build loop switches on that type. When
 * vas_params is present, it also adds serialized tracking data and data-governance fields. When
 * product_info_map is present, it writes that map into the cached product info response keyed by
 * the page UUID. An action without params produces a null Bundle.
 */
package com.flipkart.shopsy.wike.actions.bundlebuilder;

import android.os.Bundle;
import android.os.Parcelable;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.tracking4.AnalyticsTrackingData;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.ProductInfoResponse;
import com.flipkart.shopsy.utils.ResponseCache;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

public class ProductPageBundleBuilder implements ScreenBundleBuilder {

    /**
     * Pairs a param key with one of the TYPE_ constants, which selects the Bundle put method and
     * the cast applied to the value.
     */
    private static class ParamSpec {
        String name;
        int type;     //TYPE_STRING, TYPE_INTEGER etc

        ParamSpec(String paramName, int paramType) {
            name = paramName;
            type = paramType;
        }
    }

    /**
     * The TYPE_ values only need to be distinct, since they are used solely as switch labels in
     * buildScreenBundle.
     */
    protected static final int TYPE_STRING = 0;
    protected static final int TYPE_INTEGER = 1;
    protected static final int TYPE_BOOLEAN = 2;
    protected static final int TYPE_STRING_ARRAY = 3;
    protected static final int TYPE_SERIALIZABLE = 4;
    protected static final int TYPE_PARCELABLE = 5;
    protected static final int TYPE_PARCELABLE_ARRAYLIST = 6;

    /**
     * Only keys listed here are copied; any other param is dropped unless a later step reads it. A
     * key's order here only matters when a later step writes the same key again.
     */
    protected static final ParamSpec[] PARAMS_LIST = new ParamSpec[] {
        new ParamSpec("PRODUCT_PAGE_UUID", TYPE_STRING),
        new ParamSpec("PRODUCT_LIST_EXTRAS_SORT", TYPE_STRING),
        new ParamSpec("PRODUCT_LIST_EXTRAS_TITLE", TYPE_STRING),
        new ParamSpec("X-SEARCH-TYPE", TYPE_STRING),
        new ParamSpec("SEARCH_EXTRAS_QUERY", TYPE_STRING),
        new ParamSpec("SEARCH_EXTRAS_STORE", TYPE_STRING),
        new ParamSpec("SEARCH_EXTRAS_STORE_NAME", TYPE_STRING),
        new ParamSpec("PRODUCT_PAGE_SELECTED_PRODUCT_TITLE", TYPE_STRING),
        new ParamSpec("PRODUCT_PAGE_SLIDER_PRODUCT_LIST_TITLE", TYPE_STRING),
        new ParamSpec("PRODUCT_LIST_EXTRAS_FILTERS", TYPE_STRING_ARRAY),
        new ParamSpec("PRODUCT_LIST_EXTRAS_TAGS", TYPE_STRING_ARRAY),
        new ParamSpec("PRODUCT_LIST_EXTRAS_VIEWS", TYPE_STRING_ARRAY),
        new ParamSpec("PRODUCT_PAGE_SELECTED_INDEX", TYPE_INTEGER),
        new ParamSpec("PRODUCT_PAGE_IS_SIZE_SELECTED", TYPE_BOOLEAN),
        new ParamSpec("PRODUCT_LIST_EXTRAS_SUFFIX_URI", TYPE_SERIALIZABLE),
        new ParamSpec("PRODUCT_PAGE_SELECTED_PRODUCT", TYPE_PARCELABLE),
        new ParamSpec("productsList", TYPE_PARCELABLE_ARRAYLIST),
        new ParamSpec("loadingStateKey", TYPE_STRING),
        new ParamSpec("DG_FINDING_METHOD", TYPE_STRING),
        new ParamSpec("DG_IMPRESSION_ID", TYPE_STRING),
        new ParamSpec("DG_BASE_IMPRESSION_ID", TYPE_STRING),
        new ParamSpec("DG_USE_BASE_IMPRESSION", TYPE_STRING)
    };

    @Override
    public Bundle buildScreenBundle(Serializer serializer, RenderableAction action, WidgetPageContext context) {
        Bundle skeleton = null;
        // A null action or null params map counts the same as an empty one.
        Map<String, Object> params = (action!=null ? action.getParams() : null);
        // The Bundle is created only when there is at least one param, so an action with an empty
        // map returns null rather than an empty Bundle.
        if (params != null && params.size() >= 1) {
            skeleton = new Bundle();
            for (final ParamSpec param : PARAMS_LIST) {
                // Keys not present in params are skipped entirely, leaving the Bundle without them
                // instead of holding default values.
                if (params.containsKey(param.name)) {
                    switch (param.type) {
                        case TYPE_STRING :
                            skeleton.putString(param.name, (String)params.get(param.name));
                            break;
                        // The value must be an Integer; a present key with a null value fails when
                        // it is unboxed for putInt.
                        case TYPE_INTEGER :
                            skeleton.putInt(param.name, (Integer)params.get(param.name));
                            break;
                        // The value must be a Boolean; as with integers, a null value fails on
                        // unboxing.
                        case TYPE_BOOLEAN :
                            skeleton.putBoolean(param.name, (Boolean)params.get(param.name));
                            break;
                        // Needs a real String[]; a List from parsed JSON would fail the cast.
                        case TYPE_STRING_ARRAY :
                            skeleton.putStringArray(param.name, (String[])params.get(param.name));
                            break;
                        case TYPE_SERIALIZABLE :
                            skeleton.putSerializable(param.name, (Serializable)params.get(param.name));
                            break;
                        case TYPE_PARCELABLE :
                            skeleton.putParcelable(param.name, (Parcelable)params.get(param.name));
                            break;
                        case TYPE_PARCELABLE_ARRAYLIST :
                            skeleton.putParcelableArrayList(param.name, (ArrayList)params.get(param.name));
                            break;
                    }
                }
            }

            // Tracking is added only when vas_params is present; its value is not read, only the
            // key's presence.
            if (params.containsKey("vas_params")) {
                AnalyticsTrackingData trackingInfo = action.getTracking();
                if (trackingInfo != null) {
                    // TRACKING_PARAMS holds the tracking object as a serialized string, so the
                    // receiving screen must deserialize it again.
                    skeleton.putString("TRACKING_PARAMS", serializer.serialize(trackingInfo));
                    DGEventsController.updateBundle(skeleton, trackingInfo);
                    // Written after the loop, this replaces any DG_FINDING_METHOD copied from
                    // params with the tracking object's finding method.
                    skeleton.putString("DG_FINDING_METHOD", trackingInfo.getFindingMethod());
                }
            }

            // Puts the product info map into the cached product info response
            if(params.containsKey("product_info_map")) {
                // The page UUID is the cache key; when the params give none, a freshly generated
                // UUID is used for the lookup.
                String uuid;
                if(params.containsKey("PRODUCT_PAGE_UUID")) {
                    uuid = (String) params.get("PRODUCT_PAGE_UUID");
                } else {
                    uuid = UUID.randomUUID().toString();
                }
                ProductInfoResponse productInfoResponse = (ProductInfoResponse) ResponseCache.getInstance().getResponse(uuid);
                // Nothing is cached when no response exists under that key, so the map is only
                // applied to an existing entry.
                if(productInfoResponse!=null) {
                    productInfoResponse.setProductInfoMap((Map) params.get("product_info_map"));
                    // The fetched response is updated in place and the result of its clone() is
                    // then stored back under the same UUID.
                    ResponseCache.getInstance().putResponse(uuid, productInfoResponse.clone());
                }
            }
        }
        return skeleton;
    }
}
