/*
 * Converts LayoutData2 to and from JSON by hand with Gson's streaming reader and writer, covering
 * its three string keys id, layoutId and type. read fills fields from one JSON object and skips
 * any other keys; write always emits all three keys in that order.
 */
package com.flipkart.shopsy.browse.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings("ALL")
public final class LayoutDataTypeAdapter extends TypeAdapter<LayoutData2> {

    public final static TypeToken<LayoutData2> TYPE_TOKEN = TypeToken.get(LayoutData2.class);


    public LayoutDataTypeAdapter(final Gson context) {
    }

    @Override
    public LayoutData2 read(final JsonReader reader) throws IOException {
        final LayoutData2 layoutData;
        // A JSON null yields null. A non-object token such as "abc" is skipped whole and also
        // yields null.
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        layoutData = new LayoutData2();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            // For {"type":"x","extra":[1,2],"id":"a"}, id becomes "a" and type becomes "x". extra
            // is skipped, and layoutId stays null.
            switch (name) {
                case "id":
                    layoutData.id = TypeAdapters.STRING.read(reader);
                    break;
                case "layoutId":
                    layoutData.layoutId = TypeAdapters.STRING.read(reader);
                    break;
                case "type":
                    layoutData.type = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        // Required to leave the reader just past this object for whatever reads next.
        reader.endObject();
        return layoutData;
    }

    @Override
    public void write(final JsonWriter writer, final LayoutData2 layoutData) throws IOException {
        if (layoutData == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        String id = layoutData.id;
        // A null field is written as nullValue, which JsonWriter drops along with the name when
        // serializeNulls is off.
        if (id != null) {
            TypeAdapters.STRING.write(writer, id);
        } else {
            writer.nullValue();
        }
        writer.name("layoutId");
        String layoutId = layoutData.layoutId;
        if (layoutId != null) {
            TypeAdapters.STRING.write(writer, layoutId);
        } else {
            writer.nullValue();
        }
        writer.name("type");
        String type = layoutData.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            writer.nullValue();
        }
        // Closes the object after exactly one value per name, as JsonWriter requires.
        writer.endObject();
    }
}
