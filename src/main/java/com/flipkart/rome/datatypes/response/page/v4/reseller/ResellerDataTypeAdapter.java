/*
 * Converts a JSON block with "title", "subTitle" and "background" into ResponseWrapper, mapping
 * title to primary, subTitle to secondary and background to the Boolean enabled. Both text fields
 * go through one CalloutData adapter that the constructor fetches from Gson with TextTypeAdapter's
 * token, so that adapter decides their JSON shape. A title is required on read and on write, while
 * subTitle and background are optional and become null or JSON null.
 */
package com.flipkart.rome.datatypes.response.page.v4.reseller;

import app.response2.ResponseWrapper;
import app.ui.CalloutData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ResellerDataTypeAdapter extends TypeAdapter<ResponseWrapper> {

    public static final TypeToken<ResponseWrapper> typeToken = TypeToken.get(ResponseWrapper.class);
						
    public ResellerDataTypeAdapter(Gson gson) { 
        // The adapter is looked up once here and reused for both title and subTitle on every call.
        textAdapter = gson.getAdapter(TextTypeAdapter.typeToken);
    }
    
    private final TypeAdapter<CalloutData> textAdapter;

    
    @Override
    public ResponseWrapper read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // Anything other than an object or null is skipped whole and read as null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        
        reader.beginObject();
        ResponseWrapper result =  new ResponseWrapper();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                // Gson's BOOLEAN adapter also accepts a string such as "true", and it reads JSON
                // null as null, which leaves enabled unset.
                case "background": result.enabled = TypeAdapters.BOOLEAN.read(reader); break;
                case "subTitle": result.secondary = textAdapter.read(reader); break;
                case "title": result.primary = textAdapter.read(reader); break;
                default: reader.skipValue(); break;
            }
        }
        reader.endObject();
        // A missing or null title aborts the read, even when the other keys were parsed.
        if (result.primary == null) throw new IOException("title cannot be null");
        return result;
    }

    @Override
    public void write(JsonWriter writer, ResponseWrapper value) throws IOException {
        if (value == null) { writer.nullValue(); return; }
        
        writer.beginObject();

            // The title is written first and must be present. Otherwise the write throws after the
            // object has already been opened.
            writer.name("title");
            if (value.primary != null)  textAdapter.write(writer, value.primary);
            else throw new IOException("title cannot be null");
        
            writer.name("subTitle");
            if (value.secondary != null)  textAdapter.write(writer, value.secondary);
            else writer.nullValue();
        
            writer.name("background");
            if (value.enabled != null)  TypeAdapters.BOOLEAN.write(writer, value.enabled);
            else writer.nullValue();

        writer.endObject();
    }
}
