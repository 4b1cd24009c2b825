/*
 * Converts LinkBlock to and from a one-key JSON object whose "proteusLayoutKey" string is stored
 * in the url field. The key is mandatory in both directions: a missing or null value makes read
 * and write throw IOException.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import model2.LinkBlock;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProteusLayoutKeyTypeAdapter extends TypeAdapter<LinkBlock> {
    public static final TypeToken<LinkBlock> TYPE_TOKEN = TypeToken.get(LinkBlock.class);

    /**
     * The Gson argument is not used. The adapter holds no state and reads the string through
     * Gson's built-in string adapter.
     */
    public ProteusLayoutKeyTypeAdapter(Gson gson) {
    }

    @Override
    public LinkBlock read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        LinkBlock widget = new LinkBlock();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "proteusLayoutKey":
                    // Gson's string adapter returns null for a JSON null, so
                    // {"proteusLayoutKey":null} fails the check below in the same way as a missing
                    // key.
                    widget.url = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // The check runs only after endObject, so the whole object, unknown keys included, has
        // been consumed when the exception is thrown.
        if (widget.url == null) {
            throw new IOException("proteusLayoutKey cannot be null");
        }

        return widget;
    }

    @Override
    public void write(JsonWriter out, LinkBlock widget) throws IOException {
        if (widget == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("proteusLayoutKey");
        String key = widget.url;
        // A null url is rejected on write just as on read, so what this adapter writes is always
        // something it can read back.
        if (key == null) {
            throw new IOException("proteusLayoutKey cannot be null");
        }
        TypeAdapters.STRING.write(out, key);

        out.endObject();
    }
}
