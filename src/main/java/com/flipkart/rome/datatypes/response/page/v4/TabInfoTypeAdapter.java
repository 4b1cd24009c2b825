/*
 * Converts between Link and a tab-info JSON object whose only member is a required tabTitle
 * string, stored in the field url. read skips every other key and throws IOException if tabTitle
 * is absent or null. write throws on a null url. The Gson constructor argument is ignored.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.model8.Link;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TabInfoTypeAdapter extends TypeAdapter<Link> {

    /**
     * WidgetResponseTypeAdapter uses this token to get the Link adapter from Gson.
     */
    public static final TypeToken<Link> TYPE_TOKEN = TypeToken.get(Link.class);

    public TabInfoTypeAdapter(Gson context) {

    }

    @Override
    public Link read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        Link instance = new Link();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "tabTitle":
                    // tabTitle is held in url. Gson's STRING adapter turns a number or boolean
                    // into text, so "tabTitle": 3 gives "3".
                    instance.url = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();

            }
        }
        reader.endObject();
        // Enforced after the object is fully consumed. {} and {"tabTitle":null} both end here with
        // an exception, not with a null field.
        if (instance.url == null) {
            throw new IOException("tabTitle cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, Link value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("tabTitle");
        // The tabTitle key has already been written when this throws, so the output holds an
        // unfinished object.
        if (value.url == null) {
            throw new IOException("tabTitle cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.url);
        writer.endObject();
    }
}
