/*
 * Converts ButtonText objects to and from JSON objects using Gson's streaming reader and writer.
 * The "button" member goes to a Gson adapter that the constructor fetches once for ValueWrapper of
 * ButtonData2. The three string members use Gson's built-in string adapter. Reading skips unknown
 * members and turns non-object input into null, but rejects a result whose "type" is null; writing
 * always emits all four members and refuses a null type.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ButtonData2;
import app.model4.ButtonText;
import wrapper.ValueWrapper;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ButtonTextTypeAdapter extends TypeAdapter<ButtonText> {

    /**
     * Fetched once in the constructor and reused by every read and write, so Gson's choice of
     * adapter at construction time decides how the nested button is encoded.
     */
    private final TypeAdapter<ValueWrapper<ButtonData2>> buttonAdapter;

    static {
        // Type token is resolved eagerly; the result is not kept.
        TypeToken.get(ButtonText.class);
    }

    public ButtonTextTypeAdapter(Gson gson) {
        // The cast is needed because getParameterized returns a wildcard token; the adapter
        // handles the parameterized ValueWrapper type, not the raw class.
        buttonAdapter = gson.getAdapter((TypeToken<ValueWrapper<ButtonData2>>) TypeToken.getParameterized(ValueWrapper.class, ButtonData2.class));
    }

    /**
     * A JSON null and any non-object value both give null; skipValue consumes the latter so the
     * enclosing parse can go on. If a name repeats, the last value wins. The type check runs after
     * endObject, so {"text":"Buy"} throws only once the whole object has been consumed.
     */
    @Override
    public ButtonText read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ButtonText buttonText = new ButtonText();

        while (reader.hasNext()) {
            String _name = reader.nextName();

            switch (_name) {
                case "type":
                    buttonText.type = TypeAdapters.STRING.read(reader);
                    break;
                case "text":
                    buttonText.text = TypeAdapters.STRING.read(reader);
                    break;
                case "subtext":
                    buttonText.subtext = TypeAdapters.STRING.read(reader);
                    break;
                case "button":
                    buttonText.button = buttonAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();

        if (buttonText.type == null) {
            throw new IOException("type cannot be null");
        }

        return buttonText;
    }

    /**
     * Writes type, text, subtext and button in that order, using JSON null for absent optional
     * members. The type check comes after beginObject and the "type" name, so throwing leaves a
     * partly written object.
     */
    @Override
    public void write(JsonWriter writer, ButtonText buttonText) throws IOException {
        if (buttonText == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        writer.name("type");

        String type = buttonText.type;

        if (type == null) {
            throw new IOException("type cannot be null");
        }

        TypeAdapters.STRING.write(writer, type);

        writer.name("text");

        String text = buttonText.text;

        if (text != null) {
            TypeAdapters.STRING.write(writer, text);
        } else {
            writer.nullValue();
        }

        writer.name("subtext");

        String subtext = buttonText.subtext;

        if (subtext != null) {
            TypeAdapters.STRING.write(writer, subtext);
        } else {
            writer.nullValue();
        }

        writer.name("button");

        ValueWrapper<ButtonData2> button = buttonText.button;

        if (button != null) {
            buttonAdapter.write(writer, button);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
