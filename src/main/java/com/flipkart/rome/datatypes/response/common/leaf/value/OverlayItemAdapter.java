/*
 * Converts OverlayItem objects to and from JSON objects with required "type" and "color" strings
 * and a "radius" value. It keeps no delegate adapters, so the Gson passed to the constructor is
 * not used. Every field is handled by built-in adapters or GsonAdapters helpers.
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
import app.model4.OverlayItem;

import java.io.IOException;

public final class OverlayItemAdapter extends TypeAdapter<OverlayItem> {

    public final static TypeToken<OverlayItem> TYPE_TOKEN = TypeToken.get(OverlayItem.class);

    public OverlayItemAdapter(Gson gson) {}


    @Override
    public OverlayItem read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }
        
        reader.beginObject();
        OverlayItem value = new OverlayItem();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "radius":{
                    // The field's current value is passed along with the reader to
                    // GsonAdapters.IntegerAdapter2, so what gets stored depends on that helper and
                    // not only on the token read.
                    value.radius = GsonAdapters.IntegerAdapter2.read(reader, value.radius);
                    continue;
                }


                case "type":{
                    value.type = TypeAdapters.STRING.read(reader);
                    continue;
                }


                case "color":{
                    value.color = TypeAdapters.STRING.read(reader);
                    continue;
                }


                default:{
                    reader.skipValue();
                    continue;
                }

            }

        }

        reader.endObject();
        // radius is not validated here, so an object with only type and color is accepted, with
        // radius left at whatever OverlayItem initialises it to.
        if ( value.type == null ) throw new IOException("type cannot be null");
        if ( value.color == null ) throw new IOException("color cannot be null");
        return value;
    }

    @Override
    public void write(JsonWriter out, OverlayItem value) throws IOException {
        if ( value == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if ( value.type == null ) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out,value.type);

        out.name("color");
        if ( value.color == null ) throw new IOException("color cannot be null");
        TypeAdapters.STRING.write(out,value.color);

        // radius is written last with no null check, unlike type and color, though read accepts it
        // at any position.
        out.name("radius");
        out.value(value.radius);

        out.endObject();

    }
}
