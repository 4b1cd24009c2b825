/*
 * Converts Text values, made of a type, an image, a string and a style, to and from JSON objects.
 * Image and style go to adapters that the constructor gets from Gson through the tokens of
 * ImageTypeAdapter and TextStyleAdapter. The type and text strings use Gson's built-in string
 * adapter. Only "type" is required, when reading and when writing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Page;
import app.model4.Text;
import app.model4.TextStyle;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ImageTextTypeAdapter extends TypeAdapter<Text> {
    /**
     * Public token for Text that other code can pass to gson.getAdapter.
     */
    public static final TypeToken<Text> TYPE_TOKEN =
            TypeToken.get(Text.class);

    private final TypeAdapter<Page> imageAdapter;
    private final TypeAdapter<TextStyle> styleAdapter;

    public ImageTextTypeAdapter(Gson gson) {
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.styleAdapter = gson.getAdapter(TextStyleAdapter.typeToken);
    }

    /**
     * A JSON null or a non-object value gives null, and skipValue consumes the latter. Members may
     * come in any order; unknown names are skipped, and a repeated name keeps its last value.
     */
    @Override
    public Text read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Text o = new Text();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "type":
                    o.type = TypeAdapters.STRING.read(reader);
                    break;
                case "image":
                    o.image = imageAdapter.read(reader);
                    break;
                case "text":
                    o.text = TypeAdapters.STRING.read(reader);
                    break;
                case "style":
                    o.style = styleAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Checked after endObject, so {"text":"x"} with no type throws once the object has been
        // consumed.
        if (o.type == null) {
            throw new java.io.IOException("type cannot be null");
        }

        return o;
    }

    /**
     * Writes type, image, text and style in that order, with JSON null for each absent optional
     * member. A null type throws after the object and its first name are already open in the
     * writer.
     */
    @Override
    public void write(JsonWriter writer, Text o) throws IOException {
        if (o == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = o.type;

        if (type == null) {
            throw new java.io.IOException("type cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, type);

        writer.name("image");
        Page image = o.image;

        if (image != null) {
            imageAdapter.write(writer, image);
        } else {
            writer.nullValue();
        }

        writer.name("text");
        String text = o.text;

        if (text != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, text);
        } else {
            writer.nullValue();
        }

        writer.name("style");
        TextStyle style = o.style;

        if (style != null) {
            styleAdapter.write(writer, style);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
