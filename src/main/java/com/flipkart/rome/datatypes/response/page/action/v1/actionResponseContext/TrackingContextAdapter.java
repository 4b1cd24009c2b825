/*
 * Converts between an AttributeBag and a JSON object whose "tracking" member is a string-to-string
 * map held in the bag's attributes field. read sends only the "tracking" value to the map adapter
 * and skips every other key. write always names "tracking" and nothing else. A null input reads as
 * null, and a non-object value is skipped and read as null.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import syncdata.AttributeBag;

import java.io.IOException;
import java.util.Map;

import adapters.CommonAdapters;

public final class TrackingContextAdapter extends TypeAdapter<AttributeBag> {
    public static final TypeToken<AttributeBag> typeToken = TypeToken.get(AttributeBag.class);
    private final TypeAdapter<Map<String, String>> trackingAdapter;

    public TrackingContextAdapter(Gson gson) {
        // The map adapter is built directly from Gson's string adapters rather than requested from
        // gson, so adapters registered on the Gson instance do not change how this map's keys and
        // values are handled.
        this.trackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public AttributeBag read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            AttributeBag res = new AttributeBag();

            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    case "tracking":
                        // If "tracking" appears twice, the later map replaces the earlier one. If
                        // it never appears, attributes keeps whatever the AttributeBag constructor
                        // left there.
                        res.attributes = trackingAdapter.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return res;
        }
    }

    @Override
    public void write(JsonWriter writer, AttributeBag value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("tracking");
        if (value.attributes != null) {
            this.trackingAdapter.write(writer, value.attributes);
        } else {
            // nullValue after a name is emitted as null or dropped together with the name,
            // depending on the JsonWriter's serializeNulls setting.
            writer.nullValue();
        }
        writer.endObject();
    }
}
