/*
 * Serializes a PayButton as a JSON object and reads it back, carrying its payLabel field under the
 * JSON key buttonText in both directions. The title and subtitle share one Text adapter fetched
 * from Gson in the constructor, and strings go through Gson's built-in STRING adapter. type and
 * buttonText are required: write throws when either is null, and read throws if either is missing
 * once the object has been fully consumed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.model4.PayButton;
import app.model4.Text;

public final class ButtonTitleAdapter extends TypeAdapter<PayButton> {
    static {
        TypeToken.get(PayButton.class);
    }

    private final TypeAdapter<Text> textAdapter;

    public ButtonTitleAdapter(Gson gson) {
        // This single adapter serves both titleValue and subTitleValue.
        this.textAdapter = gson.getAdapter(ImageTextTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter out, PayButton value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        // A null type has already thrown above, so the STRING adapter here only ever receives a
        // non-null value.
        TypeAdapters.STRING.write(out, value.type);

        out.name("titleValue");
        if (value.titleValue != null) {
            textAdapter.write(out, value.titleValue);
        } else {
            out.nullValue();
        }

        out.name("subTitleValue");
        if (value.subTitleValue != null) {
            textAdapter.write(out, value.subTitleValue);
        } else {
            out.nullValue();
        }

        // By this point type, titleValue and subTitleValue are already in out, so a null payLabel
        // leaves a partial object behind when the exception is thrown.
        out.name("buttonText");
        if (value.payLabel != null) {
            TypeAdapters.STRING.write(out, value.payLabel);
        } else {
            throw new IOException("buttonText cannot be null");
        }

        out.name("buttonBgColor");
        if (value.buttonBgColor != null) {
            TypeAdapters.STRING.write(out, value.buttonBgColor);
        } else {
            out.nullValue();
        }


        out.endObject();

    }

    @Override
    public PayButton read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        PayButton instance = new PayButton();
        while (in.hasNext()) {
            String key = in.nextName();
            // Keys may come in any order; a repeated key keeps the last value, and keys with no
            // case are skipped together with their whole value.
            switch (key) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "titleValue":
                    instance.titleValue = textAdapter.read(in);
                    break;
                case "subTitleValue":
                    instance.subTitleValue = textAdapter.read(in);
                    break;
                case "buttonText":
                    instance.payLabel = TypeAdapters.STRING.read(in);
                    break;
                case "buttonBgColor":
                    instance.buttonBgColor = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        // Both checks run after endObject, so {"type":"t"} is read completely and then fails
        // because buttonText is missing.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.payLabel == null) {
            throw new IOException("buttonText cannot be null");
        }

        return instance;
    }
}
