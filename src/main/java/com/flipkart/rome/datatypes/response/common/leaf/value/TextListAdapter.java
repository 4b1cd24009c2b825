/*
 * Converts a TextContent to and from a JSON object with the string keys type and primaryText and a
 * textList key holding a JSON array of strings. The list adapter is built per instance from Gson's
 * built-in string adapter and the project's list factory, so nothing is taken from the Gson passed
 * to the constructor. Only type is required, in both read and write. The other two fields may be
 * absent and are then written as JSON null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.TextContent;

import java.io.IOException;
import java.util.List;

public final class TextListAdapter extends TypeAdapter<TextContent> {
    /**
     * Each array element is read and written by Gson's string adapter, and the list factory
     * creates the list that read fills.
     */
    private final TypeAdapter<List<String>> textListAdapter = new GsonAdapters.CollectionAdapter<>(TypeAdapters.STRING, new GsonAdapters.ListFactory<String>());

    static {
        TypeToken.get(TextContent.class);
    }

    public TextListAdapter(final Gson context) {
    }

    @Override
    public TextContent read(JsonReader reader) throws IOException {
        // A JSON null gives a null TextContent. Any other non-object value is skipped and also
        // gives null.
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final TextContent ret = new TextContent();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "type": {
                    ret.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "primaryText": {
                    ret.primaryText = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "textList": {
                    ret.textList = textListAdapter.read(reader);
                    break;
                }
                // Unknown keys are skipped, and a repeated key keeps its last value.
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // type is the only validated field. For example, {"type":"list"} yields a TextContent
        // whose primaryText and textList are null.
        if (ret.type == null) {
            throw new IOException("type cannot be null");
        }
        return ret;
    }

    @Override
    public void write(JsonWriter writer, TextContent target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        {
            final String data = target.type;
            if (data == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(writer, data);
        }
        writer.name("primaryText");
        {
            if (target.primaryText != null) {
                final String data = target.primaryText;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("textList");
        {
            // An empty list still goes through the list adapter. Only a null list takes the JSON
            // null branch.
            if (target.textList != null) {
                final List<String> data = target.textList;
                textListAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.endObject();
    }
}
