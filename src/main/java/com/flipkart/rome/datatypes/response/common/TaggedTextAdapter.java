/*
 * Converts TextPair to and from a JSON object with the keys text and tagType, held in the fields
 * key and value. Reading skips unknown keys and rejects an object without a non-null tagType.
 * Writing always emits both keys and fails when tagType is null.
 */
package com.flipkart.rome.datatypes.response.common;

import app.cart.model.TextPair;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TaggedTextAdapter extends TypeAdapter<TextPair> {

    public final static TypeToken<TextPair> typeToken = TypeToken.get(TextPair.class);
    public TaggedTextAdapter(Gson gsonContext){
    }
    @Override
    public TextPair read(JsonReader reader) throws IOException {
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
        TextPair retVal = new TextPair();
        while (reader.hasNext()){
            String name = reader.nextName();
            switch (name){
                case "text":
                    // TypeAdapters.STRING also accepts numbers and booleans and returns their
                    // text, so 7 becomes "7"; JSON null gives null.
                    retVal.key = TypeAdapters.STRING.read(reader);
                    break;
                case "tagType":
                    retVal.value = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The check runs only after endObject, so key order does not matter. {"tagType":null}
        // throws, as does an object lacking the key while value is still null.
        if (null == retVal.value){
            throw new IOException("tagType cannot be null");
        }
        return retVal;
    }

    @Override
    public void write(JsonWriter writer, TextPair value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("text");
        // The text key is always written, with an explicit null when key is absent.
        if (null != value.key) {
            TypeAdapters.STRING.write(writer, value.key);
        } else {
            writer.nullValue();
        }
        writer.name("tagType");
        // The tagType name has already been written when this throws, so the writer holds a
        // partial object.
        if (null == value.value) {
            throw new IOException("tagType cannot be null");
        }

            TypeAdapters.STRING.write(writer, value.value);
        writer.endObject();
    }
}
