/*
 * Streams ReviewVoteData to and from a JSON object with the keys type, count and isSelected, where
 * type is required in both directions. Reading fills a fresh instance key by key, skips unknown
 * keys, and checks type only after the whole object has been consumed. Writing emits all three
 * keys in a fixed order. A JSON null reads as null, and a non-object value is skipped and also
 * reads as null.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ReviewVoteDataAdapter extends TypeAdapter<ReviewVoteData> {

    static {
        TypeToken.get(ReviewVoteData.class);
    }

    public ReviewVoteDataAdapter(Gson context) {
    }

    @Override
    public ReviewVoteData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ReviewVoteData data = new ReviewVoteData();
        while (in.hasNext()) {
            String name = in.nextName();

            switch (name) {
                case "type":
                    data.type = TypeAdapters.STRING.read(in);
                    break;
                case "count":
                    data.count = CommonAdapters.IntAdapter.read(in, data.count);
                    break;
                case "isSelected":
                    data.isSelected = CommonAdapters.BooleanAdapter.read(in, data.isSelected);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs after endObject, so an object with no type key, or with a JSON null type,
        // is fully consumed before the IOException is thrown.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }

        return data;
    }

    @Override
    public void write(JsonWriter out, ReviewVoteData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String type = value.type;
        // A null type throws the same IOException the reader uses. By then the object and its type
        // key have already been opened on the writer.
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, type);
        out.name("count");
        // count and isSelected are primitives, so both keys are always written with a value and
        // never as null.
        int count = value.count;
        out.value(count);
        out.name("isSelected");
        boolean isSelected = value.isSelected;
        out.value(isSelected);
        out.endObject();
    }
}
