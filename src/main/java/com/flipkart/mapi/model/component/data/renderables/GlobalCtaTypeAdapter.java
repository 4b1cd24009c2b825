/*
 * Reads and writes GlobalCta as a JSON object with one boolean key, globalCtaEnabled. read returns
 * null for a JSON null, and for any non-object value, which it skips. Otherwise it fills a new
 * GlobalCta and ignores unknown keys. write always emits the flag, so false is written explicitly
 * rather than left out.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GlobalCtaTypeAdapter extends TypeAdapter<GlobalCta> {
    public static final TypeToken<GlobalCta> typeToken = TypeToken.get(GlobalCta.class);

    /**
     * The Gson argument is not used, since no nested adapters are needed.
     */
    public GlobalCtaTypeAdapter(Gson gson) {
    }

    @Override
    public GlobalCta read(JsonReader jsonReader) throws IOException {
        JsonToken nextToken = jsonReader.peek();
        if (JsonToken.NULL == nextToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            return readObject(jsonReader, new GlobalCta());
        }
    }

    private GlobalCta readObject(JsonReader reader, GlobalCta modelItem) throws IOException {
        while (reader.hasNext()) {
            String fieldName = reader.nextName();

            switch (fieldName) {
                case "globalCtaEnabled":
                    // The helper is passed the field's current value, which is false for the fresh
                    // instance built in read.
                    modelItem.globalCtaEnabled = GsonAdapters.BooleanAdapter.read(reader, modelItem.globalCtaEnabled);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return modelItem;
    }

    @Override
    public void write(JsonWriter writer, GlobalCta modelItem) throws IOException {
        if (modelItem == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("globalCtaEnabled");
        writer.value(modelItem.globalCtaEnabled);
        writer.endObject();
    }
}
