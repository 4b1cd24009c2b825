/*
 * Serves a product page adapter from a ProductCursor instead of in-memory lists, which is why the
 * parent constructor gets null for those arguments. Each lookup (listing identifier, view model,
 * ad unit) moves the one shared cursor to the requested position and reads that row, so lookups
 * must not interleave with other users of the same cursor. A row becomes a
 * ProductLoadingStateWrapper holding its raw JSON, listing identifier and action string, and the
 * view model path then parses that JSON and action with the Serializer. destroy drops the cursor,
 * and replaceCursor swaps it and refreshes the adapter.
 */
package com.flipkart.shopsy.wike.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.discovery.ProductViewModel;
import com.flipkart.mapi.model.discovery.ProductVInfo;
import com.flipkart.shopsy.browse.ProductCursor;
import com.flipkart.shopsy.browse.model.Product;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.evtelin.pla.models.adunit.IndexedBrowseAdUnit;

import java.util.Map;

/**
 * Extension of the {@link ProductPageWidgetAdapter} class. This
 * will accept a {@link Cursor} object and use it to manage and create items.
 */
public class ProductPageWidgetFragmentAdapterUsingContentProviders extends ProductPageWidgetAdapter {
    /**
     * Null after destroy; every accessor treats a null or closed cursor as an empty adapter.
     */
    private ProductCursor cursor;
    private Serializer serializer;

    /**
     * Constructs a new {@link ProductPageWidgetFragmentAdapterUsingContentProviders}
     *
     * @param context       The context to use with
     * @param cursor        The cursor with which to create the adapter
     */
    public ProductPageWidgetFragmentAdapterUsingContentProviders(Context context, ProductCursor cursor, int flipOffPos, String pageId, androidx.fragment.app.FragmentManager fragmentManager, Map<ProductListingIdentifier, IndexedBrowseAdUnit> productListingIdentifierIndexedBrowseAdUnitMap, Bundle bundle, String pageTypeContext) {
        super(context, null, null, flipOffPos, pageId, fragmentManager, productListingIdentifierIndexedBrowseAdUnitMap, bundle, pageTypeContext, null);
        this.cursor = cursor;
        // Uses the context stored by the parent constructor rather than the constructor argument.
        serializer = SerializerProvider.getSerializer(this.context);
    }

    /**
     * Reads whatever row the cursor currently points at, so callers must move it first; returns
     * null for an empty cursor or when no Product can be built from the row.
     */
    private ProductLoadingStateWrapper getLoadingStateWrapper(ProductCursor cursor) {
        if (cursor.getCount() < 1) {
            return null;
        }
        Product product = cursor.getProduct(context);
        if (product == null) {
            return null;
        } else {
            // A product type of 2 sets the wishlist flag carried in the identifier.
            boolean isWishlist = product.getProductType() == 2;
            String provId = null;
            // Tracking params are optional; without them the identifier carries a null impression
            // id.
            if (product.getTrackingParams() != null) {
                provId = product.getTrackingParams().getImpressionId();
            }
            ProductListingIdentifier identifier = new ProductListingIdentifier(product.getProductId(), product.getListingId(), isWishlist, provId);
            // The action is kept as its JSON string, or null when the row has none, so the wrapper
            // holds only strings plus the identifier.
            ProductLoadingStateWrapper fkr = new ProductLoadingStateWrapper(product.getJsonDataString(), identifier, product.getJsonAction() != null ? product.getJsonAction().toString() : null);
            fkr.setPosition(product.getPosition());
            return fkr;
        }
    }

    private IndexedBrowseAdUnit getAdUnitFromCursor(Cursor cursor) {
        // The ad unit is stored as a serialized string in the "ads_Meta_data" column; a null or
        // empty value means this row has no ad.
        String serializedAdUnit = cursor.getString(cursor.getColumnIndex("ads_Meta_data"));
        if (TextUtils.isEmpty(serializedAdUnit)) {
            return null;
        } else {
            return serializer.deserializeIndexedBrowseAdUnit(serializedAdUnit);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // With the cursor gone, getCount returns 0 and every other lookup returns null; the cursor
        // is not closed here.
        cursor = null;
    }

    @Override
    protected IndexedBrowseAdUnit getBrowseAdUnitAtPosition(int position) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        // getAdUnitFromCursor reads the row this move lands on.
        cursor.moveToPosition(position);
        return getAdUnitFromCursor(cursor);
    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Pair<String, ProductViewModel> getLoadingStateViewModel(int pos) {

        if (cursor == null || cursor.isClosed()) {
            return null;
        }

        cursor.moveToPosition(pos);
        ProductLoadingStateWrapper productLoadingStateWrapper = getLoadingStateWrapper(cursor);
        if (productLoadingStateWrapper != null) {
            // The JSON data and action are parsed again on every call; nothing is cached, so
            // binding the same position twice repeats the deserialization.
            ProductVInfo productVInfo = serializer.deserializeProductVInfo(productLoadingStateWrapper.jsonData);
            RenderableAction action2 = serializer.deserializeAction(productLoadingStateWrapper.action);
            ProductViewModel productViewModel = new ProductViewModel(productVInfo);
            productViewModel.action = action2;
            // The unparsed JSON is returned alongside the model built from it.
            return new Pair<String, ProductViewModel>(productLoadingStateWrapper.jsonData, productViewModel);
        }
        return null;
    }

    @Override
    protected ProductListingIdentifier getProductListingIdentifier(int flipOff) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        // flipOff is an adapter position like pos in the other lookups.
        cursor.moveToPosition(flipOff);
        ProductLoadingStateWrapper pair = getLoadingStateWrapper(cursor);
        return pair != null ? pair.identifier : null;
    }

    public void replaceCursor(ProductCursor cursor) {
        // The previous cursor is not closed here; notifyDataSetChanged makes the views re-read the
        // count and rows from the new one.
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    static class ProductLoadingStateWrapper implements Parcelable {
        public static final Creator<ProductLoadingStateWrapper> CREATOR = new Creator<ProductLoadingStateWrapper>() {
            @Override
            public ProductLoadingStateWrapper createFromParcel(Parcel source) {
                return new ProductLoadingStateWrapper(source);
            }

            @Override
            public ProductLoadingStateWrapper[] newArray(int size) {
                return new ProductLoadingStateWrapper[size];
            }
        };
        final String jsonData;
        public final ProductListingIdentifier identifier;
        public String action;
        /**
         * Set from the product row but not part of the parcel.
         */
        private int position;

        /**
         * Reads fields in the same order writeToParcel writes them: identifier, JSON data, then
         * action.
         */
        ProductLoadingStateWrapper(Parcel in) {
            identifier = (ProductListingIdentifier) in.readParcelable(ProductListingIdentifier.class.getClassLoader());
            jsonData = in.readString();
            action = in.readString();
        }

        ProductLoadingStateWrapper(String jsonData, ProductListingIdentifier identifier, String action) {
            this.identifier = identifier;
            this.jsonData = jsonData;
            this.action = action;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int pos) {
            position = pos;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(identifier, flags);
            dest.writeString(jsonData);
            dest.writeString(action);
        }
    }
}
