/*
 * Converts ExtendedProfile objects to and from a JSON object with the keys productId, listingId,
 * price, swatchRequired and bundleOfferContext. Nested price and bundleOfferContext values are
 * passed to adapters that are fetched from the Gson instance once, at construction. write emits
 * all five keys in a fixed order and writes JSON null for absent optional references. read accepts
 * the keys in any order and skips unknown ones. productId is required in both directions: a null
 * value stops writing with an IOException, and a missing or null value after reading does the
 * same.
 */
package com.flipkart.rome.datatypes.request;

import app.data.ExtendedProfile;
import app.model.PriceInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.flipkart.rome.datatypes.common.ProductListing;
import com.flipkart.rome.datatypes.response.product.Price;
import com.flipkart.rome.datatypes.response.product.PriceAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductRequestTypeAdapter extends TypeAdapter<ExtendedProfile> {
    public static final TypeToken<ExtendedProfile> typeToken = TypeToken.get(ExtendedProfile.class);
    private final TypeAdapter<Price> priceAdapter;
    private final TypeAdapter<PriceInfo> bundleOfferContextAdapter;

    /**
     * Both nested adapters are looked up here from the supplied Gson, so that Gson must be able to
     * produce adapters for both type tokens before this adapter can be built.
     */
    public ProductRequestTypeAdapter(Gson context) {
        this.priceAdapter = context.getAdapter(PriceAdapter.TYPE_TOKEN);
        this.bundleOfferContextAdapter = context.getAdapter(ProductListing.typeToken);
    }

    @Override
    public void write(JsonWriter out, ExtendedProfile object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("productId");
        String productId = object.productId;
        // When productId is null the exception comes after the opening brace and the productId
        // name have already been emitted, so the writer is left in the middle of an object.
        if (productId != null) {
            TypeAdapters.STRING.write(out, productId);
        } else throw new IOException("productId cannot be null");
        out.name("listingId");
        String listingId = object.listingId;
        if (listingId != null) {
            TypeAdapters.STRING.write(out, listingId);
        } else out.nullValue();
        out.name("price");
        Price price = object.price;
        if (price != null) {
            priceAdapter.write(out, price);
        } else out.nullValue();
        // swatchRequired is always written, taken from verified without a null check, unlike the
        // reference fields around it.
        out.name("swatchRequired").value(object.verified);
        out.name("bundleOfferContext");
        PriceInfo priceInfo = object.owner;
        if (priceInfo != null) {
            bundleOfferContextAdapter.write(out, priceInfo);
        } else out.nullValue();
        out.endObject();
    }

    @Override
    public ExtendedProfile read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A token that is neither null nor an object start, such as a string or array, is consumed
        // whole and yields null rather than an error, so the reader stays positioned after that
        // value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ExtendedProfile res = new ExtendedProfile();
        while (in.hasNext()) {
            String name = in.nextName();
            // Key matching is exact and case-sensitive; a key repeated in the input overwrites the
            // value read earlier.
            switch (name) {
                case "productId":
                    res.productId = TypeAdapters.STRING.read(in);
                    break;
                case "listingId":
                    res.listingId = TypeAdapters.STRING.read(in);
                    break;
                case "price":
                    res.price = priceAdapter.read(in);
                    break;
                case "swatchRequired":
                    res.verified = CommonAdapters.BooleanAdapter.read(in, res.verified);
                    break;
                case "bundleOfferContext":
                    res.owner = bundleOfferContextAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The check runs only after endObject, so the reader has already moved past the closing
        // brace; an explicit JSON null for productId fails here too, because the string adapter
        // returns null for it.
        if (res.productId == null) throw new IOException("productId cannot be null");
        return res;
    }
}
