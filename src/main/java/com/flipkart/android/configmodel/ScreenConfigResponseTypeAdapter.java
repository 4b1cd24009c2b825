/*
 * Converts a ScreenConfigResponse to and from JSON, where "data" holds an object mapping each
 * string key to a ScreenEntry. The entry adapter comes from the Gson instance and is wrapped in a
 * map adapter with string keys; both are built once in the constructor. Reading returns null for
 * null or non-object input and skips keys other than "data". Writing always emits "data", as null
 * when the map is missing.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class ScreenConfigResponseTypeAdapter extends TypeAdapter<ScreenConfigResponse> {

    private final TypeAdapter<Map<String, ScreenEntry>> screenEntryMapAdapter;
    private final TypeAdapter<ScreenEntry> screenEntryAdapter;
    public static final TypeToken<ScreenConfigResponse> TYPE_TOKEN =
            TypeToken.get(ScreenConfigResponse.class);


    public ScreenConfigResponseTypeAdapter(Gson context) {
        // Must be assigned before the map adapter is built on the next statement, which passes in
        // this field. Reversing the two would hand the map adapter null.
        this.screenEntryAdapter = context.getAdapter(ScreenEntryTypeAdapter.TYPE_TOKEN);

        this.screenEntryMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,screenEntryAdapter,
                new CommonAdapters.MapConstructor<>());
    }

    @SuppressWarnings("unused")
    @Override
    public ScreenConfigResponse read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ScreenConfigResponse instance = new ScreenConfigResponse();
        while (reader.hasNext()) {
            String _n = reader.nextName();
            switch (_n) {
                case "data":
                    // A repeated "data" key replaces the earlier map rather than merging into it.
                    instance.data = screenEntryMapAdapter.read(reader);
                    break;

                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return instance;
    }

    @SuppressWarnings("unused")
    @Override
    public void write(JsonWriter writer, ScreenConfigResponse src) throws IOException {
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        Map<String, ScreenEntry> val$data = src.data;
        if (val$data != null) {
            writer.name("data");
            screenEntryMapAdapter.write(writer, val$data);
        } else {
            writer.name("data");
            writer.nullValue();
        }
        writer.endObject();
    }
}
