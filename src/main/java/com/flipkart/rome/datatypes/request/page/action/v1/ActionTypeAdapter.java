/*
 * Reads and writes ValueHolder as a JSON object whose single "type" member is stored in the
 * holder's value field. Both directions treat that member as mandatory and fail with an
 * IOException when it is absent or null.
 */
package com.flipkart.rome.datatypes.request.page.action.v1;

import app.dto.ValueHolder;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ActionTypeAdapter extends TypeAdapter<ValueHolder> {
    public static final TypeToken<ValueHolder> typeToken = TypeToken.get(ValueHolder.class);

    public ActionTypeAdapter(Gson gson) {
    }

    @Override
    public ValueHolder read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // The required-field check below is only reached for objects, so non-object input returns
        // null without any error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ValueHolder instance = new ValueHolder();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    // A JSON null here sets value to null, and the check after endObject then
                    // rejects it.
                    instance.value = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The check runs after endObject, so the whole object has been consumed before the
        // exception is thrown; {"other":1} fails here.
        if (null == instance.value) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, ValueHolder instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (null != instance.value) {
            TypeAdapters.STRING.write(writer, instance.value);
        } else {
            // By this point beginObject and the "type" name have already gone to the writer.
            throw new IOException("type cannot be null");
        }
        writer.endObject();
    }
}
