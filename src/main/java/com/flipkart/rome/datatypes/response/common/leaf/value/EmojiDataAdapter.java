/*
 * Reads and writes EmojiData as a flat JSON object of three string fields, type, text and
 * emojiUnicode, all of which are required. read collects them by name, skipping unknown keys, and
 * then rejects the result if any of them is null. write emits them in that same order and throws
 * on the first one that is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.EmojiData;

import java.io.IOException;

public final class EmojiDataAdapter extends TypeAdapter<EmojiData> {
    static {
        TypeToken.get(EmojiData.class);
    }



    public EmojiDataAdapter(Gson gson) {

    }

    @Override
    public EmojiData read(JsonReader in) throws IOException {
        // JSON null and any non-object token both give null; a non-object token is consumed by
        // skipValue, so the reader ends up positioned after it.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();

        EmojiData emojiData = new EmojiData();

        while (in.hasNext()) {
            String next = in.nextName();

            switch (next) {
                case "type": {
                    // Gson's STRING adapter also accepts JSON numbers and booleans and returns
                    // their text, so "type": 5 is stored as the string "5".
                    emojiData.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "text": {
                    emojiData.text = TypeAdapters.STRING.read(in);
                    break;
                }
                case "emojiUnicode": {
                    emojiData.emojiUnicode = TypeAdapters.STRING.read(in);
                    break;
                }

                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();

        // The checks run in field order after the whole object is consumed, so an object missing
        // both text and emojiUnicode reports only "text cannot be null".
        if (emojiData.type == null) {
            throw new java.io.IOException("type cannot be null");
        }

        if (emojiData.text == null) {
            throw new java.io.IOException("text cannot be null");
        }

        if (emojiData.emojiUnicode == null) {
            throw new java.io.IOException("emojiUnicode cannot be null");
        }


        return emojiData;
    }

    @Override
    public void write(JsonWriter out, EmojiData emojiData) throws IOException {
        if (emojiData == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Each field is validated after its name is written, so a null text throws after type and
        // the "text" name have already gone to the writer.
        out.name("type");


        String __type__1 = emojiData.type;
        if (__type__1 == null) {
            throw new java.io.IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, __type__1);


        out.name("text");


        String __text__2 = emojiData.text;
        if (__text__2 == null) {
            throw new java.io.IOException("text cannot be null");
        }
        TypeAdapters.STRING.write(out, __text__2);


        out.name("emojiUnicode");


        String __emojiUnicode__3 = emojiData.emojiUnicode;
        if (__emojiUnicode__3 == null) {
            throw new java.io.IOException("emojiUnicode cannot be null");
        }
        TypeAdapters.STRING.write(out, __emojiUnicode__3);


        out.endObject();

    }
}
