/*
 * Converts ProductListingRequest to and from a JSON object with the string members productId,
 * listingId, offerId and sellerId, plus a filters object that maps string keys to booleans. read
 * walks the object's names one at a time and routes each known name to its field. It skips any
 * other value, so unknown keys are ignored, and a repeated key keeps its last value. write emits
 * all five names in a fixed order and writes JSON null for absent fields. One filters adapter,
 * built in the constructor, serves both directions.
 */
package com.flipkart.mapi.model.models;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.product.widget.ProductListingRequest;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class ProductIdentifierTypeAdapter extends TypeAdapter<ProductListingRequest> {
    /**
     * Built once per instance from the string and boolean adapters alone, and reused for every
     * read and write of the filters member.
     */
    private final TypeAdapter<Map<String, Boolean>> filtersAdapter;

    public ProductIdentifierTypeAdapter(Gson context) {
        // Keys go through TypeAdapters.STRING and values through TypeAdapters.BOOLEAN. MapConstructor
        // supplies the map that is filled on read.
        this.filtersAdapter = new CommonAdapters.MapAdapter<>(
                TypeAdapters.STRING,
                TypeAdapters.BOOLEAN,
                new CommonAdapters.MapConstructor<>());
    }

    @Override
    public ProductListingRequest read(JsonReader in) throws IOException {
        // A JSON null at the top level yields a null request, and nextNull consumes that token so
        // the reader stays positioned for the caller.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            ProductListingRequest productListingRequest = new ProductListingRequest();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "productId":
                        productListingRequest.productId = TypeAdapters.STRING.read(in);
                        break;
                    case "listingId":
                        productListingRequest.listingId = TypeAdapters.STRING.read(in);
                        break;
                    case "offerId":
                        productListingRequest.offerId = TypeAdapters.STRING.read(in);
                        break;
                    case "sellerId":
                        productListingRequest.sellerId = TypeAdapters.STRING.read(in);
                        break;
                    case "filters":
                        productListingRequest.filters = this.filtersAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return productListingRequest;
        } else {
            // Any other token is consumed whole and mapped to null instead of raising an error;
            // for example, a bare string "abc" where an object is expected reads as null.
            in.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, ProductListingRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("productId");
        if (value.productId != null) {
            TypeAdapters.STRING.write(out, value.productId);
        } else {
            out.nullValue();
        }
        out.name("listingId");
        if (value.listingId != null) {
            TypeAdapters.STRING.write(out, value.listingId);
        } else {
            out.nullValue();
        }
        out.name("offerId");
        if (value.offerId != null) {
            TypeAdapters.STRING.write(out, value.offerId);
        } else {
            out.nullValue();
        }
        out.name("sellerId");
        if (value.sellerId != null) {
            TypeAdapters.STRING.write(out, value.sellerId);
        } else {
            out.nullValue();
        }
        out.name("filters");
        if (value.filters != null) {
            this.filtersAdapter.write(out, value.filters);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    static {
        TypeToken.get(ProductListingRequest.class);
    }
}
