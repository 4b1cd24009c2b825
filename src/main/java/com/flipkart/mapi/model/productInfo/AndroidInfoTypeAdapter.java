/*
 * Reads and writes an AndroidInfo as a JSON object whose only recognised member, "android", holds
 * a map from string keys to BuyStatus values. The constructor gets the BuyStatus adapter from Gson
 * and wraps it in a map adapter. Read and write both hand the map body to that map adapter.
 */
package com.flipkart.mapi.model.productInfo;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.catalog.AndroidInfo;
import app.model.catalog.BuyStatus;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class AndroidInfoTypeAdapter extends TypeAdapter<AndroidInfo> {

    public static final TypeToken<AndroidInfo> TYPE_TOKEN = TypeToken.get(AndroidInfo.class);

    private final TypeAdapter<Map<String, BuyStatus>> androidMapAdapter;
    private final TypeAdapter<BuyStatus> productAdapter;

    public AndroidInfoTypeAdapter(Gson context) {
        this.productAdapter = context.getAdapter(BuyStatusAdapter.typeToken);
        // Keys go through Gson's plain string adapter and values through productAdapter, so each
        // entry is decoded by whatever adapter Gson returned for the BuyStatus token.
        this.androidMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, productAdapter,
                new CommonAdapters.MapConstructor<String, BuyStatus>());
    }

    @Override
    public AndroidInfo read(JsonReader reader) throws IOException {
        final JsonToken first = reader.peek();
        if (JsonToken.NULL == first) {
            reader.nextNull();
            return null;
        }
        // Any value other than null or an object, such as an array or a string, is consumed whole
        // and read as null instead of failing, and the reader moves past it.
        if (JsonToken.BEGIN_OBJECT != first) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final AndroidInfo result = new AndroidInfo();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "android":
                    result.android = this.androidMapAdapter.read(reader);
                    break;
                // Members other than "android" are skipped; an object without that key yields an
                // AndroidInfo whose android field keeps its initial value.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, AndroidInfo instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("android");

        {
            final Map<String, BuyStatus> property = instance.android;

            // The "android" key is written even when the map is null, as an explicit JSON null.
            if (property != null) {
                this.androidMapAdapter.write(writer, property);
            } else { writer.nullValue(); }
        }

        writer.endObject();
    }
}
