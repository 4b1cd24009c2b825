/*
 * Converts a TextStyle to and from a flat JSON object of nine optional style keys: seven strings
 * and two integers, fontSize and lineHeight. Because every key is optional, read never fails on
 * missing data and write never throws on null fields. Unset fields are written as JSON null. Not
 * every JSON key matches its field name: fontSize is stored in size and lineHeight in weight,
 * while the fontWeight key has its own string field.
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
import app.model4.TextStyle;

import java.io.IOException;

public final class TextStyleAdapter extends TypeAdapter<TextStyle> {
    /**
     * Public token for asking a Gson instance for the adapter of this type.
     */
    public static final TypeToken<TextStyle> typeToken = TypeToken.get(TextStyle.class);

    /**
     * Every value is a string or an integer handled by static adapters, so nothing is looked up
     * from the Gson instance.
     */
    @SuppressWarnings("unused")
    public TextStyleAdapter(final Gson context) {
    }

    @Override
    public TextStyle read(JsonReader reader) throws IOException {
        // A JSON null gives a null TextStyle. Any other non-object value is skipped and also gives
        // null.
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final TextStyle ret = new TextStyle();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "color": {
                    ret.color = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "fontSize": {
                    // fontSize is read through the project's integer helper into the Integer field
                    // size. write emits size back under fontSize.
                    ret.size = GsonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "lineHeight": {
                    // lineHeight goes into the Integer field weight, not into fontWeight.
                    // fontWeight holds the string from its own key, so the two must be kept apart
                    // when fields are added or renamed.
                    ret.weight = GsonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "fontFamily": {
                    ret.fontFamily = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "fontWeight": {
                    ret.fontWeight = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "textAlign": {
                    ret.textAlign = TypeAdapters.STRING.read(reader);

                    break;
                }
                case "fontStyle": {
                    ret.fontStyle = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "textDecorationLine": {
                    ret.textDecorationLine = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "textShadow": {
                    ret.textShadow = TypeAdapters.STRING.read(reader);
                    break;
                }
                // Unknown keys, such as style properties not listed above, are skipped without
                // error.
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // Nothing is validated, so {} yields a TextStyle with all nine fields null.
        return ret;
    }

    @Override
    public void write(JsonWriter writer, TextStyle target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        // Keys are written in the fixed order color, fontSize, lineHeight, fontFamily, fontWeight,
        // textAlign, fontStyle, textDecorationLine, textShadow. An all-null style therefore writes
        // nine null keys when the writer serializes nulls, or an empty object when it does not.
        writer.beginObject();
        writer.name("color");
        {
            if (target.color != null) {
                final String data = target.color;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("fontSize");
        {
            // A null size is written as JSON null, so a font size of 0 stays distinct from an
            // unset one.
            if (target.size != null) {
                final Integer data = target.size;
                GsonAdapters.IntegerAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("lineHeight");
        {
            // weight is emitted under lineHeight, mirroring read, so a style read from JSON writes
            // back under the same keys.
            if (target.weight != null) {
                final Integer data = target.weight;
                GsonAdapters.IntegerAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("fontFamily");
        {
            if (target.fontFamily != null) {
                final String data = target.fontFamily;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("fontWeight");
        {
            if (target.fontWeight != null) {
                final String data = target.fontWeight;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("textAlign");
        {
            if (target.textAlign != null) {
                final String data = target.textAlign;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("fontStyle");
        {
            if (target.fontStyle != null) {
                final String data = target.fontStyle;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("textDecorationLine");
        {
            if (target.textDecorationLine != null) {
                final String data = target.textDecorationLine;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.name("textShadow");
        {
            if (target.textShadow != null) {
                final String data = target.textShadow;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.endObject();
    }
}
