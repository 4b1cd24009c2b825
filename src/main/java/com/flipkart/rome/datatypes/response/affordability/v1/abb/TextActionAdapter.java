/*
 * Converts Record objects to and from JSON objects with the keys "text" and "action", held in the
 * fields label and source. The action value goes through the adapter that the given Gson returns
 * for the action type token, and the text goes through Gson's built-in string adapter. Read skips
 * unknown keys. Write always emits both keys and uses null for a missing field.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.abb;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.cart.model.NavigationData;

import com.flipkart.rome.datatypes.response.common.ActionTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import payload.Record;

import java.io.IOException;

public final class TextActionAdapter extends TypeAdapter<Record> {
    public static final TypeToken<Record> TYPE_TOKEN = TypeToken.get(Record.class);
    private final TypeAdapter<NavigationData> actionAdapter;
	
	public TextActionAdapter(Gson gsonContext) {
        // Resolved once here, so the action format is fixed by the Gson instance that built this
        // adapter.
        actionAdapter = gsonContext.getAdapter(ActionTypeAdapter.ACTION_TYPE_TOKEN);
	}
	
	
    @Override
    public Record read(final JsonReader reader) throws IOException {
        // Null input gives null. A non-object value is skipped whole and also gives null rather
        // than an error.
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
        final Record bean = new Record();

        while (reader.hasNext()) {
            final String _name = reader.nextName();
            // Either key may be absent, which leaves that field as a new Record starts it. When a
            // key repeats, the last value wins.
            switch (_name) {
                case "action": {
                    bean.source = this.actionAdapter.read(reader);
                    break;
                }
                case "text": {
                    bean.label = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        return bean;
    }

    @Override
    public void write(final JsonWriter writer, final Record value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Keys come out as text and then action. Read accepts them in either order.
        writer.name("text");
        final String label = value.label;
        if (label != null) {
            TypeAdapters.STRING.write(writer, label);
        } else {
            writer.nullValue();
        }
        writer.name("action");
        final NavigationData source = value.source;
        if (source != null) {
            this.actionAdapter.write(writer, source);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
