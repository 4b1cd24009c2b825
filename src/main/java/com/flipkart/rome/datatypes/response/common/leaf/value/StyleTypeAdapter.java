/*
 * Converts TextStyle objects to and from JSON objects with the keys type, bgColor, textColor and
 * textSize. No nested adapters are needed, so the constructor does nothing with the Gson context.
 * Strings go through Gson's built-in string adapter, and textSize goes through
 * CommonAdapters.IntegerAdapter. On reading, a null or non-object input yields null, and a missing
 * type makes either direction fail with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import app.ui.TextStyle;

import java.io.IOException;

public final class StyleTypeAdapter extends TypeAdapter<TextStyle> {
    private static final TypeToken<TextStyle> typeToken = TypeToken.get(TextStyle.class);

    /**
     * ctx is not used because every field here is handled by static adapters.
     */
    public StyleTypeAdapter(Gson ctx) {
    }

    @Override
    public TextStyle read(JsonReader in) throws IOException {
        //Check Nulls
        com.google.gson.stream.JsonToken peek = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Non-object input, for example a bare string, is skipped and read as null.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TextStyle object = new TextStyle();
        while (in.hasNext()) {
            String name = in.nextName();

            switch (name) {
                case "type":
                    object.type = TypeAdapters.STRING.read(in);
                    break;
                case "bgColor":
                    object.bgColor = TypeAdapters.STRING.read(in);
                    break;
                case "textColor":
                    object.textColor = TypeAdapters.STRING.read(in);
                    break;
                case "textSize":
                    // textSize is read by a static helper that takes only the reader, unlike the
                    // helpers that also take a current value.
                    object.textSize = CommonAdapters.IntegerAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The type check runs after the whole object is consumed, so {"textSize":12} with no type
        // throws here.
        if (object.type == null)
            throw new IOException("type cannot be null");
        return object;
    }

    @Override
    public void write(JsonWriter out, TextStyle value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(out, value.type);
        }
        out.name("bgColor");
        if (value.bgColor != null) {
            TypeAdapters.STRING.write(out, value.bgColor);
        } else {
            out.nullValue();
        }
        out.name("textColor");
        if (value.textColor != null) {
            TypeAdapters.STRING.write(out, value.textColor);
        } else {
            out.nullValue();
        }
        out.name("textSize");
        // textSize is a nullable reference, so a missing size is written as null and never
        // replaced by a default number.
        if (value.textSize != null) {
            CommonAdapters.IntegerAdapter.write(out, value.textSize);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
