/*
 * Converts TitleText objects to and from JSON objects for Gson, handing the image and style fields
 * to adapters taken from the Gson instance and the two string fields to Gson's built-in string
 * adapter. Reading skips unknown keys and non-object values, while both reading and writing reject
 * an element whose type is missing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ImageComponent;
import app.ui.Style;
import app.ui.TitleText;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TextElementAdapter extends TypeAdapter<TitleText> {

    public static final TypeToken<TitleText> TYPE_TOKEN = TypeToken.get(TitleText.class);
    private final TypeAdapter<ImageComponent> imageAdapter;
    private final TypeAdapter<Style> styleAdapter;

    public TextElementAdapter(Gson gsonContext) {
        // Both nested adapters are resolved once here and reused for every read and write.
        imageAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);
        styleAdapter = gsonContext.getAdapter(Style.class);
    }

    @Override
    public TitleText read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
            return null;
        }

        // A non-null value that is not an object, such as a bare string or array, is consumed and
        // yields null instead of failing, so the reader moves on to the next value.
        if (JsonToken.BEGIN_OBJECT != jsonReader.peek()) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        TitleText titleText = new TitleText();

        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            switch (name) {
                case "text":
                    titleText.text = TypeAdapters.STRING
                            .read(jsonReader);
                    break;
                case "type":
                    titleText.type = TypeAdapters.STRING
                            .read(jsonReader);
                    break;
                case "image":
                    titleText.image = imageAdapter.read(jsonReader);
                    break;
                case "style":
                    titleText.style = styleAdapter.read(jsonReader);
                    break;
                // Unrecognised keys are skipped so that extra fields in the payload do not break
                // parsing.
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }

        jsonReader.endObject();
        // The check runs only after the whole object is consumed, so key order does not matter,
        // and a missing or JSON-null "type" fails even when every other key parsed.
        if (titleText.type == null) throw new IOException("type cannot be null");
        return titleText;
    }

    @Override
    public void write(JsonWriter jsonWriter, TitleText type) throws IOException {
        if (type == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();

        // The name is written before the null check, so a missing type throws with the object left
        // half-written.
        jsonWriter.name("type");
        if (type.type != null) {
            TypeAdapters.STRING.write
                    (jsonWriter, type.type);
        } else {
            throw new IOException("type cannot be null");
        }

        // Absent optional fields go out as explicit nulls, which the writer drops together with
        // their names when it is not set to serialize nulls.
        jsonWriter.name("image");
        if (type.image != null) {
            imageAdapter.write(jsonWriter, type.image);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("text");
        if (type.text != null) {
            TypeAdapters.STRING.write
                    (jsonWriter, type.text);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("style");
        if (type.style != null) {
            styleAdapter.write(jsonWriter, type.style);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }

}
