/*
 * Converts ReviewVoteData to and from JSON through an Integer adapter for count and a Boolean
 * adapter for isSelected, both taken from Gson at construction. read builds a fresh instance for
 * each object, and write emits count and then isSelected.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes ReviewVoteData, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ReviewVoteDataTypeAdapter extends TypeAdapter<ReviewVoteData> {

    public static final TypeToken<ReviewVoteData> TYPE_TOKEN = TypeToken.get(ReviewVoteData.class);

    private final TypeAdapter<Integer> countAdapter;
    private final TypeAdapter<Boolean> isSelectedAdapter;

    public ReviewVoteDataTypeAdapter(Gson gson) {
        countAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        isSelectedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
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
        ReviewVoteData instance = new ReviewVoteData();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null count or isSelected is consumed without touching the instance, so {"count":
            // null, "isSelected": true} keeps count at its default and sets isSelected.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "count":
                    instance.count = countAdapter.read(in);
                    continue;
                case "isSelected":
                    instance.isSelected = isSelectedAdapter.read(in);
                    continue;
            }
            // Unrecognised keys, for example a server-added "label", are passed over together with
            // their whole value, so the next nextName call lands on a name.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ReviewVoteData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("count");
        // write never drops a key itself; null fields are left to the delegates to encode.
        countAdapter.write(out, value.count);
        out.name("isSelected");
        isSelectedAdapter.write(out, value.isSelected);
        out.endObject();
    }
}
