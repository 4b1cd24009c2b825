package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

/**
 * Only "pincode" is kept. Every other key is skipped on read and never written.
 */
public final class LocationContextTypeAdapter extends TypeAdapter<LocationContext> {
    public static final TypeToken<LocationContext> TYPE_TOKEN = TypeToken.get(LocationContext.class);

    /**
     * The Gson argument is not used.
     */
    public LocationContextTypeAdapter(final Gson context) {
    }

    public LocationContext read(final JsonReader reader) throws IOException {
        LocationContext obj;
        final JsonToken token = reader.peek();
        if (NULL == token) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == token) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        obj = new LocationContext();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "pincode":
                    // pincode is read and written through the same LONG_ADAPTER. A repeated key
                    // keeps the last value.
                    obj.pincode = GsonAdapters.LONG_ADAPTER.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return obj;
    }

    public void write(final JsonWriter writer, final LocationContext obj) throws IOException {
        if (null == obj) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("pincode");
        // A null pincode is written as an explicit JSON null, so the key is always present.
        if (null != obj.pincode) {
            GsonAdapters.LONG_ADAPTER.write(writer, obj.pincode);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
