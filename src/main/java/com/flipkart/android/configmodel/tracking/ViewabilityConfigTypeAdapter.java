/*
 * Converts ViewabilityConfig to and from a JSON object that holds two numeric values,
 * minViewVisibleTime and minViewVisiblePercentage, whose keys match the field names.
 */
package com.flipkart.android.configmodel.tracking;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import tracking.ViewabilityConfig;

public final class ViewabilityConfigTypeAdapter extends TypeAdapter<ViewabilityConfig> {
    public final static TypeToken<ViewabilityConfig> typeToken = TypeToken.get(ViewabilityConfig.class);

    public ViewabilityConfigTypeAdapter(Gson gsonContext) {
    }

    @Override
    public ViewabilityConfig read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // A null input gives null; any non-object value is skipped and also gives null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ViewabilityConfig result = new ViewabilityConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "minViewVisibleTime":
                    // Each read passes the field's current value to NumberAdapter along with the
                    // reader. A key repeated in the input overwrites the earlier value, and a
                    // missing key leaves the value from new ViewabilityConfig().
                    result.minViewVisibleTime = CommonAdapters.NumberAdapter.read(reader, result.minViewVisibleTime);
                    continue;
                case "minViewVisiblePercentage":
                    result.minViewVisiblePercentage = CommonAdapters.NumberAdapter.read(reader, result.minViewVisiblePercentage);
                    continue;
                default:
                    // Unrecognised keys are skipped so that the next nextName() finds a name
                    // token.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ViewabilityConfig instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        // Both keys are always written, with their values passed straight to writer.value, so the
        // output shape does not depend on what the input contained.
        writer.beginObject();
        writer.name("minViewVisibleTime");
        writer.value(instance.minViewVisibleTime);
        writer.name("minViewVisiblePercentage");
        writer.value(instance.minViewVisiblePercentage);
        writer.endObject();
    }
}
