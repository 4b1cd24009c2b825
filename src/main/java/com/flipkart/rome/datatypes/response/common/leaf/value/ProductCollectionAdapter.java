/*
 * Converts ProductCardData to a JSON object with type, collectionImage, productList and
 * moreProductText, and parses such an object back field by field. The constructor assembles the
 * nested adapters once. The image and callout adapters come from the Gson instance. The product
 * list adapter wraps the per-item ValueWrapper<ProductListing> adapter in
 * CommonAdapters.ListAdapter. type, collectionImage and productList are required in both
 * directions and raise IOException when null; moreProductText is optional.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import app.ui.CalloutData;
import app.ui.ImageComponent;
import app.ui.ProductCardData;
import app.ui.ProductListing;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class ProductCollectionAdapter extends TypeAdapter<ProductCardData> {

    static {
        // Creates the type token at class load; the result is not kept.
        TypeToken.get(ProductCardData.class);
    }

    private final TypeAdapter<ImageComponent> collectionImageAdapter;

    /**
     * Element adapter for each productList entry, and the only element adapter given to
     * productListAdapter.
     */
    private final TypeAdapter<ValueWrapper<ProductListing>> productAdapter;

    /**
     * Built directly instead of being requested from Gson, by combining productAdapter with an
     * ArrayListFactory.
     */
    private final TypeAdapter<List<ValueWrapper<ProductListing>>> productListAdapter;

    private final TypeAdapter<CalloutData> moreProductTextAdapter;

    public ProductCollectionAdapter (Gson context) {
        super();
        // getParameterized keeps the ProductListing type argument, so Gson resolves an adapter for
        // ValueWrapper<ProductListing> and not for the bare ValueWrapper class.
        TypeToken wrappedTypeToken = TypeToken.getParameterized(ValueWrapper.class, ProductListing.class);
        this.collectionImageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
        this.productAdapter = context.getAdapter(wrappedTypeToken);
        // Must come after productAdapter is assigned, because it captures that field's value;
        // swapping the two lines would pass null.
        this.productListAdapter = new CommonAdapters.ListAdapter<>(productAdapter, new CommonAdapters.ArrayListFactory<ValueWrapper<ProductListing>>());
        // Looked up by Class instead of by a shared token constant.
        this.moreProductTextAdapter = context.getAdapter(CalloutData.class);
    }

    @Override
    public void write(JsonWriter out, ProductCardData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.name("collectionImage");
        if (value.collectionImage != null) {
            collectionImageAdapter.write(out, value.collectionImage);
        } else {
            throw new IOException("collectionImage cannot be null");
        }
        // productList is required; an empty list is not null and passes this check.
        out.name("productList");
        if (value.productList != null) {
            productListAdapter.write(out, value.productList);
        } else {
            throw new IOException("productList cannot be null");
        }
        out.name("moreProductText");
        if (value.moreProductText != null) {
            moreProductTextAdapter.write(out, value.moreProductText);
        } else {
            // With a JsonWriter whose serializeNulls setting is off, Gson drops this key instead
            // of writing null.
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductCardData read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Any token other than an object or null is skipped, and the method returns null.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductCardData retVal = new ProductCardData();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    retVal.type = TypeAdapters.STRING.read(in);
                    break;
                case "collectionImage":
                    retVal.collectionImage = collectionImageAdapter.read(in);
                    break;
                case "productList":
                    // Delegated to the list adapter, which reads each element through
                    // productAdapter.
                    retVal.productList = productListAdapter.read(in);
                    break;
                case "moreProductText":
                    retVal.moreProductText = moreProductTextAdapter.read(in);
                    break;
                default:
                    // Unknown keys are skipped; a repeated key keeps its last value.
                    in.skipValue();
            }
        }
        in.endObject();
        // After endObject the required fields are checked in the order type, collectionImage,
        // productList, and the first missing one names the exception; input holding only
        // collectionImage reports type.
        if (retVal.type == null) {
            throw new IOException("type cannot be null");
        }
        if (retVal.collectionImage == null) {
            throw new IOException("collectionImage cannot be null");
        }
        if (retVal.productList == null) {
            throw new IOException("productList cannot be null");
        }
        return retVal;
    }
}
