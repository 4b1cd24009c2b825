/*
 * Maps the ads AdConfig class to and from JSON: four numeric settings read through
 * CommonAdapters.IntAdapter and one string base URL. read returns null for a JSON null or any
 * non-object value and skips keys it does not know; write always emits all five keys, with null
 * for a missing URL.
 */
package com.flipkart.android.configmodel.ads;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ads4.AdConfig;

import java.io.IOException;

public final class ValvaBexConfigTypeAdapter extends TypeAdapter<AdConfig> {

    public static final TypeToken<AdConfig> typeToken = TypeToken.get(AdConfig.class);

    /**
     * Gson is not needed here: the string field goes through TypeAdapters.STRING directly and the
     * rest through CommonAdapters.
     */
    public ValvaBexConfigTypeAdapter(Gson gsonContext) {

    }

    @Override
    public AdConfig read(JsonReader reader) throws IOException {
        JsonToken t = reader.peek();
        if (JsonToken.NULL == t) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped, so one malformed ad config does not stop parsing of the
        // surrounding document.
        if (JsonToken.BEGIN_OBJECT != t) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Keys absent from the JSON keep whatever values a new AdConfig starts with.
        AdConfig result = new AdConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "batchSize":

                    result.batchSize = CommonAdapters.IntAdapter.read(reader, result.batchSize);
                    break;

                case "batchTimeout":

                    result.batchTimeout = CommonAdapters.IntAdapter.read(reader, result.batchTimeout);
                    break;

                case "valvaBexBaseUrl":

                    // TypeAdapters.STRING returns null for a JSON null and turns a number or
                    // boolean token into its text.
                    result.valvaBexBaseUrl = TypeAdapters.STRING.read(reader);
                    break;

                case "minViewVisibleTime":

                    result.minViewVisibleTime = CommonAdapters.IntAdapter.read(reader, result.minViewVisibleTime);
                    break;

                case "minViewVisiblePercentage":

                    result.minViewVisiblePercentage = CommonAdapters.IntAdapter.read(reader, result.minViewVisiblePercentage);
                    break;

                // Unknown keys are skipped with their full value.
                default:
                    reader.skipValue();
            }

        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, AdConfig model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("batchSize");

        writer.value(model.batchSize);

        writer.name("batchTimeout");

        writer.value(model.batchTimeout);

        writer.name("valvaBexBaseUrl");
        // The URL is the only reference field here, so it alone needs a null branch to keep the
        // key present as "valvaBexBaseUrl":null.
        String valvaBexBaseUrl = model.valvaBexBaseUrl;
        if (valvaBexBaseUrl != null) {

            TypeAdapters.STRING.write(writer, valvaBexBaseUrl);

        } else {
            writer.nullValue();
        }

        writer.name("minViewVisibleTime");

        writer.value(model.minViewVisibleTime);

        writer.name("minViewVisiblePercentage");

        writer.value(model.minViewVisiblePercentage);

        writer.endObject();

    }
}
