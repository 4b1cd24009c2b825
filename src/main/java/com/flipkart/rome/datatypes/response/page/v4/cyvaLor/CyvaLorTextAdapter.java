/*
 * Converts CyvaLorText to and from JSON. Only padding is delegated, to the Spacing adapter taken
 * from the Gson context; the strings and the font size use shared scalar adapters. write emits
 * every key in a fixed order and aborts with IOException when text is null. read takes keys in any
 * order, skips unknown ones, and rejects an object without text once it has been read in full.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import models.CyvaLorText;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model.Spacing;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * Maps CyvaLorText to a JSON object with fixed keys. "text" is required when writing and when
 * reading; every other field is optional.
 */
public final class CyvaLorTextAdapter extends TypeAdapter<CyvaLorText> {
    /**
     * Taken from the context once in the constructor and used by both write and read for the
     * padding field.
     */
    private final TypeAdapter<Spacing> paddingAdapter;

    /**
     * Public so that CyvaLorItemAdapter can look up this adapter through the context with the
     * same token.
     */
    public static final TypeToken<CyvaLorText> textTypeToken = TypeToken.get(CyvaLorText.class);

    public CyvaLorTextAdapter(Gson context) {
        paddingAdapter = context.getAdapter(Spacing.class);
    }

    @Override
    public void write(JsonWriter out, CyvaLorText value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // text is written first and is the only field that throws; by then only the opening brace
        // and this key are written, so the output is left incomplete.
        out.name("text");
        String text = value.text;
        if (text != null) {
            TypeAdapters.STRING.write(out, text);
        } else {
            throw new IOException("text cannot be null");
        }
        out.name("textColor");
        String textColor = value.textColor;
        if (textColor != null) {
            TypeAdapters.STRING.write(out, textColor);
        } else {
            out.nullValue();
        }
        out.name("fontSize");
        Integer fontSize = value.fontSize;
        if (fontSize != null) {
            // fontSize is an Integer, so null stays distinct from 0: a value of 0 is written as 0,
            // and only a null field becomes JSON null.
            CommonAdapters.integerAdapter.write(out, fontSize);
        } else {
            out.nullValue();
        }
        out.name("fontStyle");
        String fontStyle = value.fontStyle;
        if (fontStyle != null) {
            TypeAdapters.STRING.write(out, fontStyle);
        } else {
            out.nullValue();
        }
        out.name("fontWeight");
        String fontWeight = value.fontWeight;
        if (fontWeight != null) {
            TypeAdapters.STRING.write(out, fontWeight);
        } else {
            out.nullValue();
        }
        out.name("fontFamily");
        String fontFamily = value.fontFamily;
        if (fontFamily != null) {
            TypeAdapters.STRING.write(out, fontFamily);
        } else {
            out.nullValue();
        }
        out.name("textAlignment");
        String textAlignment = value.textAlignment;
        if (textAlignment != null) {
            TypeAdapters.STRING.write(out, textAlignment);
        } else {
            out.nullValue();
        }
        out.name("padding");
        Spacing padding = value.padding;
        if (padding != null) {
            // The Spacing adapter writes its own nested value under the "padding" key.
            paddingAdapter.write(out, padding);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public CyvaLorText read(JsonReader in) throws IOException {
        // read returns null for JSON null and for any non-object value; skipValue consumes the
        // non-object whole, for example a bare 12 or an array.
        JsonToken start = in.peek();
        if (JsonToken.NULL == start) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != start) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CyvaLorText instance = new CyvaLorText();
        while (in.hasNext()) {
            String _name = in.nextName();
            // Keys match exactly and by case. "Text" falls to default and is skipped, which leaves
            // text null and makes read throw below. A repeated key keeps its last value.
            switch (_name) {
                case "text": {
                    instance.text = TypeAdapters.STRING.read(in);
                    break;
                }
                case "textColor": {
                    instance.textColor = TypeAdapters.STRING.read(in);
                    break;
                }
                case "fontSize": {
                    instance.fontSize = CommonAdapters.integerAdapter.read(in);
                    break;
                }
                case "fontStyle": {
                    instance.fontStyle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "fontWeight": {
                    instance.fontWeight = TypeAdapters.STRING.read(in);
                    break;
                }
                case "fontFamily": {
                    instance.fontFamily = TypeAdapters.STRING.read(in);
                    break;
                }
                case "textAlignment": {
                    instance.textAlignment = TypeAdapters.STRING.read(in);
                    break;
                }
                case "padding": {
                    instance.padding = paddingAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // An object such as {"textColor":"red"} is read completely and then rejected here, so read
        // never returns a CyvaLorText whose text is null.
        if (instance.text == null) {
            throw new IOException("text cannot be null");
        }
        return instance;
    }
}
