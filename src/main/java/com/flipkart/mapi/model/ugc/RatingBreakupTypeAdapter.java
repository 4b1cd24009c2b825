/*
 * Converts a RatingBreakup to and from JSON: an average rating, a total count, and a list of
 * per-level counts. The two numeric fields are read through CommonAdapters helpers that receive
 * the field's current value. The list goes through a CommonAdapters list adapter of longs built in
 * the constructor. Writing passes both numbers straight to JsonWriter.value and writes the list or
 * JSON null.
 */
package com.flipkart.mapi.model.ugc;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import review.RatingBreakup;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RatingBreakupTypeAdapter extends TypeAdapter<RatingBreakup> {
    public static final TypeToken<RatingBreakup> typeToken = TypeToken.get(RatingBreakup.class);
    // List adapter for ratingBreakupCount that delegates each element to CommonAdapters.LONG.
    private final TypeAdapter<ArrayList<Long>> countListAdapter;

    public RatingBreakupTypeAdapter(Gson context) {
        this.countListAdapter = new CommonAdapters.ListAdapter<>(CommonAdapters.LONG, new CommonAdapters.ListConstructor<>());
    }

    @Override
    public RatingBreakup read(JsonReader reader) throws IOException {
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
        RatingBreakup target = new RatingBreakup();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "overallRating":
                    // The field's current value is passed in with the reader; on a freshly
                    // constructed RatingBreakup that is its initial value.
                    target.overallRating = CommonAdapters.DoubleAdapter.read(reader, target.overallRating);
                    break;
                case "totalRatingCount":
                    target.totalRatingCount = CommonAdapters.NumberAdapter.read(reader, target.totalRatingCount);
                    break;
                case "ratingBreakupCount":
                    target.ratingBreakupCount = countListAdapter.read(reader);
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
    public void write(JsonWriter writer, RatingBreakup target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("overallRating");
        // Both numeric fields are written without a null check, unlike the list field below.
        writer.value(target.overallRating);
        writer.name("totalRatingCount");
        writer.value(target.totalRatingCount);
        writer.name("ratingBreakupCount");
        // The list goes through countListAdapter only when present; otherwise JSON null is
        // written.
        if (target.ratingBreakupCount != null) {
            countListAdapter.write(writer, target.ratingBreakupCount);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
