/*
 * Converts AppConfigResponse, an envelope holding a typed responseMeta and an untyped data
 * payload, to and from JSON. responseMeta is delegated to the adapter Gson returns for AppConfig.
 * data is kept as a raw JsonElement tree through a shared element adapter, so the payload's shape
 * is never checked here and is left for later code to interpret.
 */
package com.flipkart.mapi.model.appconfig;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import appconfigmodel.AppConfig;
import appconfigmodel.AppConfigResponse;

import java.io.IOException;

/**
 * GsonTypeAdapter (de)serialising AppConfigResponse
 */
public final class AppConfigResponseAdapter extends TypeAdapter<AppConfigResponse> {
    public static final TypeToken<AppConfigResponse> TYPE_TOKEN = TypeToken.get(AppConfigResponse.class);

    private final TypeAdapter<AppConfig> responseMetaAdapter;

    public AppConfigResponseAdapter(Gson context) {
        // Holds the adapter for the AppConfig-typed responseMeta field, resolved once at
        // construction through the Gson instance.
        responseMetaAdapter = context.getAdapter(AppConfigAdapter.TYPE_TOKEN);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter writer, AppConfigResponse data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("responseMeta");
        AppConfig responseMetaVar = data.responseMeta;
        if (responseMetaVar != null) {
            responseMetaAdapter.write(writer, responseMetaVar);
        } else {
            writer.nullValue();
        }
        writer.name("data");
        JsonElement dataVar = data.data;
        if (dataVar != null) {
            // data may hold any JSON value; it is copied out as a tree with no conversion.
            CommonAdapters.JSON_ELEMENT.write(writer, dataVar);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public AppConfigResponse read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // Wrong-shaped input is skipped and returns null, the same result as an explicit JSON
        // null.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            // unexpected token
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        AppConfigResponse data = new AppConfigResponse();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // Only the two known keys are stored; any other key is skipped whole, nested content
            // included.
            switch (key) {
                case "responseMeta":
                    data.responseMeta = responseMetaAdapter.read(reader);
                    break;
                case "data":
                    data.data = CommonAdapters.JSON_ELEMENT.read(reader);
                    break;
                default:
                // Unknown name, skip it.
                    reader.skipValue();
                    break;
                }
        }
        reader.endObject();
        return data;
    }
}
