/*
 * Streams CountLink to and from JSON by hand rather than by reflection. read fills totalCount
 * through a GsonAdapters integer helper and url through Gson's string adapter, and skips every
 * other key. write emits both keys in a fixed order. No instance state is kept between calls.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CountLinkTypeAdapter extends TypeAdapter<CountLink> {
//CHECKSTYLE:OFF
    public static final TypeToken<CountLink> typeToken = TypeToken.get(CountLink.class);
//CHECKSTYLE:ON

    public CountLinkTypeAdapter(Gson gson) {

    }

    /**
     * A JSON null is consumed and returns null. Any other non-object value, such as a string or
     * array, is skipped whole and also returns null rather than throwing.
     */
    @Override
    public CountLink read(JsonReader reader) throws IOException {
        //CHECKSTYLE:OFF
        if (reader.peek() == JsonToken.NULL) {
        //CHECKSTYLE:ON
            reader.nextNull();
            return null;
        }
        //CHECKSTYLE:OFF
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
        //CHECKSTYLE:ON
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        CountLink object = new CountLink();
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            //CHECKSTYLE:OFF
            String key = reader.nextName();
            //CHECKSTYLE:ON
            switch (key) {
                case "totalCount":
                    object.totalCount = GsonAdapters.IntegerAdapter.read(reader);
                    break;
                case "url":
                    //CHECKSTYLE:OFF
                    object.url = TypeAdapters.STRING.read(reader);
                    //CHECKSTYLE:ON
                    break;
                //CHECKSTYLE:OFF
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return object;
    }

     /**
      * A null object becomes JSON null. Otherwise both names are written, and a null field goes
      * out as nullValue. JsonWriter drops that null along with its pending name when
      * serializeNulls is off, giving {"totalCount":12} alone.
      */
     public void write(JsonWriter writer, CountLink object) throws IOException {
        if (object == null) {
              writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("totalCount");
        if (object.totalCount != null) {
            GsonAdapters.IntegerAdapter.write(writer, object.totalCount);
        } else {
               writer.nullValue();
        }
        writer.name("url");
        if (object.url != null) {
             //CHECKSTYLE:OFF
            TypeAdapters.STRING.write(writer, object.url);
            //CHECKSTYLE:ON
        } else {
               writer.nullValue();
        }
        writer.endObject();
    }
}
