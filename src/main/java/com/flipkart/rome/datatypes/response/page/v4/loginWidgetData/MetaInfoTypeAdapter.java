/*
 * Maps WidgetModel to a JSON object that never holds members: write emits {} for any non-null
 * model, and read consumes an object's members without keeping any and returns a new WidgetModel.
 * The constructor ignores the Gson context it is given.
 */
package com.flipkart.rome.datatypes.response.page.v4.loginWidgetData;

import app.widget4.WidgetModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MetaInfoTypeAdapter extends TypeAdapter<WidgetModel> {
    public static final TypeToken<WidgetModel> TYPE_TOKEN = TypeToken.get(WidgetModel.class);

    public MetaInfoTypeAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter writer, WidgetModel model) throws IOException {
        // null serializes as JSON null, and every other model serializes as {} whatever its fields
        // hold.
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public WidgetModel read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // A non-object value such as 5 or "x" is skipped and read as null, while {} and {"a":1}
        // both read as a new WidgetModel.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        WidgetModel metaInfo = new WidgetModel();
        // The object has no known members, so every value is skipped.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return metaInfo;
    }
}
