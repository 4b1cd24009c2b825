/*
 * Converts between a JSON contact object and KeyValue, mapping "name" to key and "mobileNumber" to
 * value through Gson's streaming API. read and write work independently and keep no state, and the
 * Gson passed to the constructor is not used. A mobile number is required in both directions, and
 * its absence raises IOException.
 */
package com.flipkart.rome.datatypes.response.page.v4.referral.apiModels;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.snapshot.KeyValue;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ContactInfoTypeAdapter extends TypeAdapter<KeyValue> {

    /**
     * InviteStatusTypeAdapter passes this token to Gson.getAdapter to look up the adapter
     * registered for KeyValue.
     */
    public static final TypeToken<KeyValue> typeToken = TypeToken.get(KeyValue.class);
						
    public ContactInfoTypeAdapter(Gson gson) { }
            
    @Override
    public KeyValue read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // A non-object value such as a string or array is consumed rather than rejected, which
        // keeps the reader at the next sibling, and it yields null.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        
        reader.beginObject();
        KeyValue result =  new KeyValue();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Unknown keys are skipped, and a repeated key overwrites the earlier value. For
            // example, {"name":"A","mobileNumber":"98","x":1} gives key "A" and value "98".
            switch (nextName) {
                case "mobileNumber": result.value = TypeAdapters.STRING.read(reader); break;
                case "name": result.key = TypeAdapters.STRING.read(reader); break;
                default: reader.skipValue(); break;
            }
        }
        reader.endObject();
        // A JSON null for mobileNumber also reads as null, so it fails here in the same way as a
        // missing key.
        if (result.value == null) throw new IOException("mobileNumber cannot be null");
        return result;
    }

    @Override
    public void write(JsonWriter writer, KeyValue value) throws IOException {
        if (value == null) { writer.nullValue(); return; }
        
        writer.beginObject();

            writer.name("name");
            if (value.key != null)  TypeAdapters.STRING.write(writer, value.key);
            else writer.nullValue();
        
            writer.name("mobileNumber");
            if (value.value != null) TypeAdapters.STRING.write(writer, value.value);
            else throw new IOException("mobileNumber cannot be null");

        writer.endObject();
    }
}
