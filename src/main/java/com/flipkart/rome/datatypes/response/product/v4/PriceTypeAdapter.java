/*
 * Converts a price entry between JSON and TrackedItem, with "name" and "priceType" required in
 * both directions and a numeric "value". Reading accepts keys in any order and skips unknown ones,
 * but it rejects the object after parsing it if either required string is missing. Writing refuses
 * to emit an entry without them.
 */
package com.flipkart.rome.datatypes.response.product.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.NumberAdapter;

import app.tracking.TrackedItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PriceTypeAdapter extends TypeAdapter<TrackedItem> {
    public static final TypeToken<TrackedItem> TYPE_TOKEN = TypeToken.get(TrackedItem.class);

    public PriceTypeAdapter(Gson context) {
    }

    @Override
    public TrackedItem read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        TrackedItem temp = new TrackedItem();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "name":
                    temp.title = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "value":
                    // The current count is passed to NumberAdapter along with the reader, and the
                    // result replaces it.
                    temp.count = (NumberAdapter.read(jsonReader, temp.count));
                    break;
                case "priceType":
                    temp.subtitle = (TypeAdapters.STRING.read(jsonReader));
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // The checks run only after endObject, so the whole object is consumed before any failure.
        // A "name" of JSON null is read as null by the string adapter and fails here with "name
        // cannot be null". An absent "name" fails the same way when TrackedItem starts with no
        // title.
        jsonReader.endObject();

        //Null Check Validation
        if (temp.title == null) {
            throw new IOException("name cannot be null");
        }
        if (temp.subtitle == null) {
            throw new IOException("priceType cannot be null");
        }

        return temp;
    }

    @Override
    public void write(JsonWriter jsonWriter, TrackedItem value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.name("name");
        String tempTitle = value.title;
        if (tempTitle != null) {
            TypeAdapters.STRING.write(jsonWriter, tempTitle);
        } else {
            // The exception comes after beginObject and the "name" key have already been written,
            // so the writer is left inside an unfinished object.
            throw new IOException("name cannot be null");
        }
        jsonWriter.name("value");
        // "value" is written directly with no null branch, unlike the two required strings.
        jsonWriter.value(value.count);
        jsonWriter.name("priceType");
        String tempSubTitle = value.subtitle;
        if (tempSubTitle != null) {
            TypeAdapters.STRING.write(jsonWriter, tempSubTitle);
        } else {
            throw new IOException("priceType cannot be null");
        }
        jsonWriter.endObject();
    }
}
