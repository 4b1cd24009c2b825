/*
 * Reads any JSON object as a new, empty TransactWidget by discarding all of its entries, and
 * writes any non-null TransactWidget as an empty object {}. Null maps to JSON null in both
 * directions, and a non-object value found where a widget is expected is skipped and yields null.
 */
package com.flipkart.rome.datatypes.response.page.v4.transactWidgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import transact.TransactWidget;

import java.io.IOException;

public final class TransactWidgetSkippingAdapter extends TypeAdapter<TransactWidget> {

    static {
        TypeToken.get(TransactWidget.class);
    }

    /**
     * The Gson argument is not used because no delegate adapters are needed; StagFactory passes it
     * just as it does for its other adapter.
     */
    public TransactWidgetSkippingAdapter(Gson gson) {}

    @Override
    public TransactWidget read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        TransactWidget model = new TransactWidget();
        // The type has no properties, so every entry is skipped.
        while (reader.hasNext()) {
            String key;
            switch (key = reader.nextName()) {
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        return model;
    }

    @Override
    public void write(JsonWriter writer, TransactWidget model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The output is always {} whatever the instance holds, and read turns that back into an
        // empty TransactWidget.
        writer.endObject();
    }
}
