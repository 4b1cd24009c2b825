/*
 * Maps TextStyle2 objects to and from JSON objects with a required type string, optional bgColor
 * and textColor strings, and an optional textSize integer. Every field goes through a built-in or
 * shared static adapter, so no per-instance state is kept and the Gson argument is ignored.
 * Reading accepts keys in any order and skips unknown ones; writing emits all four keys in a fixed
 * order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import app.model4.TextStyle2;

public final class TextStyleTypeAdapter extends TypeAdapter<TextStyle2> {
    /**
     * Public token for TextStyle2, so callers can look up this type's adapter from Gson by token.
     */
    public static final TypeToken<TextStyle2> typeToken = TypeToken.get(TextStyle2.class);

    static {
        TypeToken.get(TextStyle2.class);
    }

    public TextStyleTypeAdapter(@SuppressWarnings("unused") Gson gson) {
    }

    @Override
    public TextStyle2 read(JsonReader in) throws IOException {

        JsonToken peek = in.peek();
        if(JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Non-object input such as a bare string is skipped and read as null rather than raising
        // an error.
        if(JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TextStyle2 textStyle = new TextStyle2();

        while(in.hasNext()) {
            switch (in.nextName()) {
                case "type" : {
                    String type = TypeAdapters.STRING.read(in);
                    textStyle.type = type;
                    break;
                }
                case "bgColor" : {
                    // Colour values are kept as raw strings, with no format check here.
                    String bgColor = TypeAdapters.STRING.read(in);
                    textStyle.bgColor = bgColor;
                    break;
                }
                case "textColor" : {
                    String textColor = TypeAdapters.STRING.read(in);
                    textStyle.textColor = textColor;
                    break;
                }
                case "textSize" : {
                    // textSize is read into a boxed Integer through the shared
                    // GsonAdapters.integerAdapter, so the field stays null when the key is absent.
                    Integer textSize = GsonAdapters.integerAdapter.read(in);
                    textStyle.textSize = textSize;
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // An object lacking type, such as {"textSize":12}, is consumed fully and then rejected
        // with an IOException.
        if (textStyle.type == null)
            throw new IOException("type cannot be null");

        return textStyle;
    }

    @Override
    public void write(JsonWriter out, TextStyle2 textStyle) throws IOException {

        if (textStyle == null) {
            out.nullValue();
            return;
        }
        // Output order is type, bgColor, textColor, textSize. The required type is checked before
        // any value is written for it.
        out.beginObject();
        out.name("type");
        if (textStyle.type == null) 
            throw new IOException("type cannot be null");
        
        TypeAdapters.STRING.write(out, textStyle.type);
        out.name("bgColor");
        if ((textStyle.bgColor) != null) {
            TypeAdapters.STRING.write(out, textStyle.bgColor);
        }
        else {
            out.nullValue();
        }
        out.name("textColor");
        if ((textStyle.textColor) != null) {
            TypeAdapters.STRING.write(out, textStyle.textColor);
        }
        else {
            out.nullValue();
        }
        out.name("textSize");
        // A null textSize is written as a JSON null rather than a number, which keeps an absent
        // size distinct from zero.
        if ((textStyle.textSize) != null) {
            GsonAdapters.integerAdapter.write(out, textStyle.textSize);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
}
