/*
 * Maps PlaceholderWidget to an empty JSON object and back, carrying no fields in either direction;
 * the Gson passed to the constructor is not used.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;

import widgets.PlaceholderWidget;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PlaceholderWidgetAdapter extends TypeAdapter<PlaceholderWidget> {
    static {
        // The token is created but not kept.
        TypeToken.get(PlaceholderWidget.class);
    }

    public PlaceholderWidgetAdapter(Gson context) {
    }

    @Override
    public void write(final JsonWriter writer, final PlaceholderWidget value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            writer.endObject();
        }
    }

    @Override
    public PlaceholderWidget read(final JsonReader reader) throws IOException {
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // Like null, a non-object token is consumed and yields null rather than an exception.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final PlaceholderWidget result = new PlaceholderWidget();
        while (reader.hasNext()) {
            // Every member name falls to default and its value is skipped, so {"a":1,"b":{}} still
            // yields a fresh empty widget.
            switch (reader.nextName()) {
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }
}
