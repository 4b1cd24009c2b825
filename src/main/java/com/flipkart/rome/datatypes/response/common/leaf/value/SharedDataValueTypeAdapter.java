/*
 * Maps GenericHolder objects to and from JSON objects with a required type string, an optional
 * sharedDataKey string and an optional fallbackValue of the generic type T. The adapter for T is
 * looked up from Gson at construction from the first supplied type argument, so one instance
 * serves one concrete T. The JSON key fallbackValue is stored in the holder's value field and
 * written back from it.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.GenericHolder;

public final class SharedDataValueTypeAdapter<T> extends TypeAdapter<GenericHolder<T>> {

    private final TypeAdapter<T> valueAdapter;

    /**
     * At least one type is needed, and only types[0] is used; calling with none throws
     * ArrayIndexOutOfBoundsException. For types[0] = String.class, fallbackValue is handled by
     * Gson's String adapter.
     */
    public SharedDataValueTypeAdapter(Gson gson, Type... types) {
        this.valueAdapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(types[0]));
    }

    @Override
    public GenericHolder<T> read(JsonReader in) throws IOException {

        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and yields null, leaving the reader at the next token.
        if(JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        GenericHolder sharedDataValue = new GenericHolder<>();

        while(in.hasNext()) {
            switch (in.nextName()) {
                case "type" : {
                    String type = TypeAdapters.STRING.read(in);
                    sharedDataValue.type = type;
                    break;
                }
                case "sharedDataKey" : {
                    String sharedDataKey = TypeAdapters.STRING.read(in);
                    sharedDataValue.sharedDataKey = sharedDataKey;
                    break;
                }
                case "fallbackValue" : {
                    // The value decoded by the T adapter is stored as returned in the holder's
                    // value field.
                    T fallbackValue = valueAdapter.read(in);
                    sharedDataValue.value = fallbackValue;
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Only type is required. sharedDataKey and fallbackValue may be absent and stay null.
        if (sharedDataValue.type == null)
            throw new IOException("type cannot be null");

        return sharedDataValue;
    }

    @Override
    public void write(JsonWriter out, GenericHolder<T> sharedDataValue) throws IOException {

        if (sharedDataValue == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (sharedDataValue.type == null) 
            throw new IOException("type cannot be null");
        
        TypeAdapters.STRING.write(out, sharedDataValue.type);
        out.name("sharedDataKey");
        if ((sharedDataValue.sharedDataKey) != null) {
            TypeAdapters.STRING.write(out, sharedDataValue.sharedDataKey);
        }
        else {
            out.nullValue();
        }
        // Writes value under the fallbackValue key, so the output reads back through the matching
        // case in read.
        out.name("fallbackValue");
        if ((sharedDataValue.value) != null) {
            valueAdapter.write(out, sharedDataValue.value);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
}
