/*
 * Converts seller details between JSON and its Java object for Gson; they consist of a name
 * string, the fAssured boolean and a nested seller rating. read fills a new SellerInfo from
 * recognised keys in any order and skips the others. write emits the three keys in a fixed order,
 * with explicit nulls for a missing name or rating. The rating is handled by the adapter Gson
 * returns for RatingValueAdapter.RATING_VALUE_TYPE.
 */
package com.flipkart.rome.datatypes.response.transact;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import cart.SellerInfo;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SellerInfoAdapter extends TypeAdapter<SellerInfo> {

    public static final TypeToken<SellerInfo> typeToken = TypeToken.get(SellerInfo.class);

    /**
     * Fetched once in the constructor and reused, it handles both parsing and writing of the
     * rating value.
     */
    private final TypeAdapter<RatingValue> sellerRatingAdapter;

    public SellerInfoAdapter(Gson gsonContext) {
        this.sellerRatingAdapter = gsonContext.getAdapter(RatingValueAdapter.RATING_VALUE_TYPE);
    }

    @Override
    public SellerInfo read(JsonReader in) throws IOException {
        JsonToken jsonToken;
        // Null or non-object input yields a null SellerInfo; a non-object value is skipped whole.
        if (JsonToken.NULL == (jsonToken = in.peek())) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SellerInfo request = new SellerInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "name":
                    // Read through Gson's string adapter, so a JSON boolean or number here is
                    // taken as its text.
                    request.name = TypeAdapters.STRING.read(in);
                    break;
                case "fAssured":
                    // The boolean helper is passed the current fAssured value together with the
                    // reader.
                    request.fAssured = CommonAdapters.BooleanAdapter.read(in, request.fAssured);
                    break;
                case "sellerRating":
                    request.sellerRating = sellerRatingAdapter.read(in);
                    break;
                default:
                    // Any other key is skipped together with its value.
                    in.skipValue();
            }
        }

        in.endObject();
        return request;
    }

    @Override
    public void write(JsonWriter out, SellerInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("name");
        String nameValue = value.name;
        if (nameValue != null) {
            TypeAdapters.STRING.write(out, nameValue);
        } else {
            out.nullValue();
        }
        out.name("fAssured");
        // fAssured is written directly, with no null branch.
        out.value(value.fAssured);
        out.name("sellerRating");
        RatingValue sellerRatingValue = value.sellerRating;
        if (sellerRatingValue != null) {
            this.sellerRatingAdapter.write(out, sellerRatingValue);
        } else {
            // A missing rating is written as null, so the key always appears.
            out.nullValue();
        }
        out.endObject();
    }
}
