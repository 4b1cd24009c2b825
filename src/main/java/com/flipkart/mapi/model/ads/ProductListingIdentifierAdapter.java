/*
 * Converts a ProductListingIdentifier to and from a JSON object. read starts from the no-argument
 * constructor and copies members straight into the public fields, so combinedId is taken from the
 * JSON as given, not derived from the two ids, and listingId may remain null. productId is
 * required in both directions; every other field is optional. Unknown members are skipped, and
 * null JSON or a non-object value reads as null.
 */
package com.flipkart.mapi.model.ads;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductListingIdentifierAdapter extends TypeAdapter<ProductListingIdentifier> {
    public static final TypeToken<ProductListingIdentifier> typeToken = TypeToken.get(ProductListingIdentifier.class);


    /**
     * The Gson instance is not needed because every member is a string or a boolean handled by
     * fixed adapters.
     */
    public ProductListingIdentifierAdapter(final Gson gsonContext) {

    }

    @Override
    public ProductListingIdentifier read(final JsonReader in) throws IOException {
        final JsonToken _peek = in.peek();
        if (JsonToken.NULL == _peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != _peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final ProductListingIdentifier result = new ProductListingIdentifier();

        while (in.hasNext()) {
            switch (in.nextName()) {
                case "productId":
                    result.productId = TypeAdapters.STRING
                            .read(in);
                    break;

                case "isAdvertisement":
                    // The current value, false from the no-argument constructor, is passed to
                    // readWithDefault as its second argument.
                    result.isAdvertisement = BooleanAdapter
                            .readWithDefault(in, result.isAdvertisement);
                    break;

                case "listingId":
                    result.listingId = TypeAdapters.STRING
                            .read(in);
                    break;

                case "combinedId":
                    result.combinedId = TypeAdapters.STRING
                            .read(in);
                    break;
                case "impressionId":
                    result.impressionId = TypeAdapters.STRING
                            .read(in);
                    break;
                case "id":
                    result.id = TypeAdapters.STRING
                            .read(in);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // Checked after the whole object is consumed. For example, {"listingId":"L1"} throws here,
        // while {"productId":"P1"} yields listingId and combinedId null and isAdvertisement false.
        if (result.productId == null) {
            throw new IOException("productId cannot be null");
        }

        return result;
    }

    @Override
    public void write(final JsonWriter out, final ProductListingIdentifier _value) throws IOException {
        if (_value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // productId goes first, so a null one throws when only the opening brace and this name
        // have been emitted.
        out.name("productId");
        final String _productId = _value.productId;
        if (_productId == null) {
            throw new IOException("productId cannot be null");
        }
        TypeAdapters.STRING.write(out, _productId);

        out.name("listingId");
        final String _listingId = _value.listingId;
        if (_listingId != null) {
            TypeAdapters.STRING.write(out, _listingId);
        } else
            out.nullValue();

        // Written as a bare boolean with no null check, since the field is a primitive.
        out.name("isAdvertisement");
        out.value(_value.isAdvertisement);

        out.name("impressionId");
        final String _impressionId = _value.impressionId;
        if (_impressionId != null) {
            TypeAdapters.STRING.write(out, _impressionId);
        } else
            out.nullValue();

        // combinedId and id are written as stored, so reading this output restores them without
        // recomputation.
        out.name("combinedId");
        final String _combinedId = _value.combinedId;
        if (_combinedId != null) {
            TypeAdapters.STRING.write(out, _combinedId);
        } else
            out.nullValue();
        out.name("id");
        final String _id = _value.id;
        if (_id != null) {
            TypeAdapters.STRING.write(out, _id);
        } else
            out.nullValue();

        out.endObject();
    }
}
