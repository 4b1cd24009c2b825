/*
 * Converts a ReviewCount to and from a JSON object holding one numeric field, totalNoReviews.
 * Reading returns null for a JSON null or any non-object value and skips other keys. It reads the
 * number through CommonAdapters.NumberAdapter, passing the field's current value. Writing always
 * emits the number with JsonWriter.value.
 */
package com.flipkart.mapi.model.ugc;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import review.ReviewCount;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ReviewCountTypeAdapter extends TypeAdapter<ReviewCount> {
    public static final TypeToken<ReviewCount> typeToken = TypeToken.get(ReviewCount.class);

    public ReviewCountTypeAdapter(Gson context) {

    }

    @Override
    public ReviewCount read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ReviewCount target = new ReviewCount();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "totalNoReviews":
                    // If this key is absent, totalNoReviews keeps the value a new ReviewCount
                    // starts with.
                    target.totalNoReviews = CommonAdapters.NumberAdapter.read(reader, target.totalNoReviews);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return target;
    }

    @Override
    public void write(JsonWriter writer, ReviewCount target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("totalNoReviews");
        // Written with no null check, unlike the optional object and string fields in the other
        // adapters.
        writer.value(target.totalNoReviews);
        writer.endObject();
    }
}
