/*
 * Converts PlaceHolderEntry to and from a JSON object with key and value strings, an
 * enableValueProcessing flag and an optional placeHolders map. The map has string keys and
 * PlaceHolder values. The constructor gets the PlaceHolder adapter from the Gson context and wraps
 * it in a map adapter, so nested placeholders use whatever adapter the context resolves for
 * PlaceHolder. key and value are mandatory in both directions; the other two members are optional.
 */
package com.flipkart.rome.datatypes.response.tracking;

import adapters.CommonAdapters;
import tracking.PlaceHolder;
import tracking.PlaceHolderEntry;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class PlaceHolderEntryAdapter extends TypeAdapter<PlaceHolderEntry> {
    public static final TypeToken<PlaceHolderEntry> TYPE_TOKEN =
            TypeToken.get(PlaceHolderEntry.class);

    /**
     * Resolved through TrackingParamAdapter.TYPE_TOKEN. The assignment compiles only if that token
     * denotes PlaceHolder, so the context returns its adapter for PlaceHolder, which the tracking
     * StagFactory maps to TrackingParamAdapter when it is registered.
     */
    private final TypeAdapter<PlaceHolder> placeHolderAdapter;
    private final TypeAdapter<Map<String, PlaceHolder>> placeHoldersAdapter;

    public PlaceHolderEntryAdapter(Gson context) {
        placeHolderAdapter = context.getAdapter(TrackingParamAdapter.TYPE_TOKEN);
        // Pairs Gson's string adapter for keys with placeHolderAdapter for values, and uses a
        // CommonAdapters.MapConstructor to create the map.
        placeHoldersAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
                placeHolderAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public PlaceHolderEntry read(JsonReader jsonReader) throws IOException {
        // JSON null yields null. A non-object value is skipped whole and yields null.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        PlaceHolderEntry placeHolderEntry = new PlaceHolderEntry();
        while (jsonReader.hasNext()) {
            String fieldName = jsonReader.nextName();
            switch (fieldName) {
                case "key":
                    placeHolderEntry.key = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "value":
                    placeHolderEntry.value = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "enableValueProcessing":
                    // BooleanAdapter receives the reader and the field's current value from the
                    // new PlaceHolderEntry, and its result replaces the field.
                    placeHolderEntry.enableValueProcessing = CommonAdapters.BooleanAdapter.read(jsonReader, placeHolderEntry.enableValueProcessing);
                    break;
                case "placeHolders":
                    placeHolderEntry.placeHolders = placeHoldersAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        jsonReader.endObject();
        // Only key and value are required. A missing enableValueProcessing keeps its initial
        // value, and a missing placeHolders map stays as the constructor left it.
        if (placeHolderEntry.key == null) {
            throw new IOException("key cannot be null");
        }
        if (placeHolderEntry.value == null) {
            throw new IOException("value cannot be null");
        }
        return placeHolderEntry;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlaceHolderEntry placeHolderEntry) throws IOException {
        if (placeHolderEntry == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        jsonWriter.name("key");
        // The name is already written when this throws, so the writer is left holding an open
        // object after a failed check.
        if (placeHolderEntry.key == null) {
            throw new IOException("key cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, placeHolderEntry.key);
        jsonWriter.name("value");
        if (placeHolderEntry.value == null) {
            throw new IOException("value cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, placeHolderEntry.value);
        // The flag is written on every call, with no null handling of its own. A null placeHolders
        // map is written as JSON null, so every output object carries all four names.
        jsonWriter.name("enableValueProcessing");
        jsonWriter.value(placeHolderEntry.enableValueProcessing);
        jsonWriter.name("placeHolders");
        if (placeHolderEntry.placeHolders != null) {
            placeHoldersAdapter.write(jsonWriter, placeHolderEntry.placeHolders);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
