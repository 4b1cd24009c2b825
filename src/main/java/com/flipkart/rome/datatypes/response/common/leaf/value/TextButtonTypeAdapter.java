/*
 * Converts a text button widget between Java and JSON; the widget has a type, text, subtext and a
 * wrapped button. The constructor fetches the adapter for ValueWrapper<ButtonData> from Gson once.
 * Read fills fields from keys in any order, and write emits them in the fixed order type, text,
 * subtext, button. Only type is required on both paths.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ButtonData;
import app.ui.TextButtonWidget;

import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TextButtonTypeAdapter extends TypeAdapter<TextButtonWidget> {

    static {
        TypeToken.get(TextButtonWidget.class);
    }

    /**
     * Built from the parameterized type ValueWrapper<ButtonData>, so Gson supplies the adapter for
     * the wrapper with that argument rather than for the raw class.
     */
    private final TypeAdapter<ValueWrapper<ButtonData>> buttonAdapter;

    public TextButtonTypeAdapter(Gson context) {
        TypeToken buttonType = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        buttonAdapter = context.getAdapter(buttonType);
    }

    /**
     * Returns null for a JSON null and for any non-object value. A non-object value is skipped
     * whole, so the surrounding read continues at the next token.
     */
    @Override
    public TextButtonWidget read(JsonReader reader) throws IOException {
        JsonToken __jsonToken = reader.peek();
        if (JsonToken.NULL == __jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != __jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        TextButtonWidget __result = new TextButtonWidget();
        // Unknown keys are skipped, so extra fields are tolerated. A repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "subtext": {
                    __result.subtext = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "text": {
                    __result.text = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "button": {
                    __result.button = buttonAdapter.read(reader);
                    break;
                }
                case "type": {
                    __result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // For example, {"text":"Buy","subtext":"now"} parses every key but throws here because
        // type never appeared.
        if (null == __result.type) {
            throw new IOException("type cannot be null");
        }
        return __result;
    }

    @Override
    public void write(JsonWriter writer, TextButtonWidget object) throws IOException {
        if (null == object) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The type key is emitted before the null check, so a missing type throws with the object
        // already opened in the writer.
        writer.name("type");
        if (null == object.type) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.type);
        writer.name("text");
        // Unset optional strings are written as an explicit null. A writer with serializeNulls off
        // drops that null together with its key.
        if (null != object.text) {
            TypeAdapters.STRING.write(writer, object.text);
        } else {
            writer.nullValue();
        }
        writer.name("subtext");
        if (null != object.subtext) {
            TypeAdapters.STRING.write(writer, object.subtext);
        } else {
            writer.nullValue();
        }
        writer.name("button");
        if (null != object.button) {
            buttonAdapter.write(writer, object.button);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
