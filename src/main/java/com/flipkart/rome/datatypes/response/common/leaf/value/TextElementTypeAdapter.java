/*
 * Maps TextElement objects to and from JSON objects with four string keys, using Gson's STRING
 * adapter. On reading, text, type, backgroundColor and textColor are collected in any order,
 * unknown keys are skipped, and then type and text are required. On writing, type and text are
 * emitted first, failing if either is null, followed by the two colour strings, which may be null.
 * The Gson passed to the constructor is not used, since no delegate adapters are needed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.TextElement;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TextElementTypeAdapter extends TypeAdapter<TextElement> {
    public TextElementTypeAdapter(Gson factories) {
    }

    /**
     * A static token for TextElement, of the same kind as the ImageTypeAdapter.typeToken that
     * ActionCardTypeAdapter passes to Gson.getAdapter.
     */
    public static final TypeToken<TextElement> typeToken = TypeToken.get(TextElement.class);
    @Override
    public TextElement read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // Non-object input is consumed and returns null, so a stray string or number in place of
        // the element does not abort the surrounding read.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TextElement instance = new TextElement();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "text": {
                    // The STRING adapter turns a JSON boolean or number into its text, so
                    // {"text":true} stores "true", and a JSON null stores null.
                    instance.text = TypeAdapters.STRING.read(in);
                    break;
                }
                case "type": {
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "backgroundColor": {
                    instance.backgroundColor = TypeAdapters.STRING.read(in);
                    break;
                }
                case "textColor": {
                    instance.textColor = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }

        in.endObject();
        // Validation runs after endObject, so the reader has already passed the whole object. The
        // input {"text":"Hi"} fails here with the type message, and {"type":"x"} fails with the
        // text message.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.text == null) {
            throw new IOException("text cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, TextElement instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("type");
        {
            String instanceField = instance.type;
            if (instanceField == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(writer, instanceField);
        }


        writer.name("text");
        {
            String instanceField = instance.text;
            if (instanceField == null) {
                throw new IOException("text cannot be null");
            }
            TypeAdapters.STRING.write(writer, instanceField);
        }


        // When the writer's serializeNulls setting is off, a null colour drops both the key and
        // the value from the output.
        writer.name("textColor");
        {
            String instanceField = instance.textColor;
            if (instanceField != null) {
                TypeAdapters.STRING.write(writer, instanceField);
            } else {
                writer.nullValue();
            }
        }


        writer.name("backgroundColor");
        {
            String instanceField = instance.backgroundColor;
            if (instanceField != null) {
                TypeAdapters.STRING.write(writer, instanceField);
            } else {
                writer.nullValue();
            }
        }


        writer.endObject();
    }

}
