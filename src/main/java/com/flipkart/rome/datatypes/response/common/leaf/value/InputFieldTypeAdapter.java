/*
 * Converts InputField objects to and from flat JSON objects whose three values are strings, read
 * and written with Gson's built-in STRING adapter. The type and inputType fields are required in
 * both directions, while placeHolderText may be null. No nested types are involved, so the
 * constructor takes no delegates from the Gson it receives.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.InputField;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class InputFieldTypeAdapter extends TypeAdapter<InputField> {
    public InputFieldTypeAdapter(Gson factories) {
    }

    static {
        TypeToken.get(InputField.class);
    }

    @Override
    public InputField read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A non-object value, for example a bare string, is skipped and yields null rather than an
        // error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        InputField instance = new InputField();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "inputType": {
                    // The STRING adapter also accepts JSON numbers and booleans, so
                    // {"inputType":5} stores the string "5".
                    instance.inputType = TypeAdapters.STRING.read(in);
                    break;
                }
                case "type": {
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "placeHolderText": {
                    instance.placeHolderText = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }

        in.endObject();
        // The type field is checked before inputType, so an object missing both reports the type
        // error.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.inputType == null) {
            throw new IOException("inputType cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, InputField instance) throws IOException {
        if (null == instance) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // Keys are written in this fixed order whatever order they were read in, and each required
        // field is checked just before its value is written.
        writer.name("type");
        {
            String instanceField = instance.type;
            if (instanceField == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(writer, instanceField);
        }


        writer.name("inputType");
        {
            String instanceField = instance.inputType;
            if (instanceField == null) {
                throw new IOException("inputType cannot be null");
            }
            TypeAdapters.STRING.write(writer, instanceField);
        }


        writer.name("placeHolderText");
        {
            String instanceField = instance.placeHolderText;
            if (instanceField != null) {
                TypeAdapters.STRING.write(writer, instanceField);
            } else {
                writer.nullValue();
            }
        }


        writer.endObject();
    }

}
