/*
 * Streams DiscoveryData to and from JSON by hand. The constructor builds one adapter for each
 * nested field and reuses it on every read and write. Reading accepts the keys url, contentIds and
 * params in any order and skips any other key. Writing always emits all three keys in a fixed
 * order, with JSON null for absent values.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.ListFactory;
import com.flipkart.mapi.model.customwidgetitemvalue.CustomWidgetItemValueAdapters;
import tracking.WidgetTracking;

import java.io.IOException;
import java.util.List;

public final class DiscoveryDataTypeAdapter extends TypeAdapter<DiscoveryData> {

    /**
     * Public type token for DiscoveryData, built once when the class loads.
     */
    public static final TypeToken<DiscoveryData> TYPE_TOKEN = TypeToken.get(DiscoveryData.class);

    private final TypeAdapter<List<String>> contentIdsAdapter;
    private final TypeAdapter<WidgetTracking> paramsAdapter;

    public DiscoveryDataTypeAdapter(Gson gson) {
        // The string list adapter is built locally from Gson's String adapter, while params comes
        // from the Gson instance, so whatever adapter is registered there for the tracking token
        // is used.
        this.contentIdsAdapter = new CollectionAdapter<>(TypeAdapters.STRING, new ListFactory<String>());
        this.paramsAdapter = gson.getAdapter(CustomWidgetItemValueAdapters.WIDGET_TRACKING);
    }

    @Override
    public DiscoveryData read(JsonReader reader) throws IOException {
        // A JSON null gives null, and any non-object value such as an array or a string is skipped
        // whole and also gives null rather than failing.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        DiscoveryData result = new DiscoveryData();
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and unknown keys are skipped so extra
            // fields do not break parsing.
            switch (reader.nextName()) {
                case "url":
                    result.url = TypeAdapters.STRING.read(reader);
                    break;
                case "contentIds":
                    result.contentIds = this.contentIdsAdapter.read(reader);
                    break;
                case "params":
                    result.params = this.paramsAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, DiscoveryData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("contentIds");
        if (value.contentIds!=null) {
            this.contentIdsAdapter.write(writer, value.contentIds);
        } else {
            writer.nullValue();
        }
        writer.name("params");
        if (value.params!=null) {
            this.paramsAdapter.write(writer, value.params);
        } else {
            writer.nullValue();
        }
        writer.name("url");
        if (value.url!=null) {
            TypeAdapters.STRING.write(writer, value.url);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
