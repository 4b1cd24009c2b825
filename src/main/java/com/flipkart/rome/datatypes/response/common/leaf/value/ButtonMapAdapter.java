/*
 * Converts ButtonMapData to and from a JSON object that holds a map of buttons and a state string.
 * The constructor fetches the Gson adapter for ValueWrapper<NotifyButtonData> and wraps it in a
 * CommonAdapters.MapAdapter with string keys. read and write then hand the whole buttonMap value
 * to that composite adapter. Both fields are required in either direction.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ButtonMapData;
import app.ui.NotifyButtonData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class ButtonMapAdapter extends TypeAdapter<ButtonMapData> {
    private final TypeAdapter<ValueWrapper<NotifyButtonData>> buttonAdapter;
    /**
     * Built from buttonAdapter, so in the constructor the value adapter must be assigned before
     * this map adapter is created.
     */
    private final TypeAdapter<Map<String, ValueWrapper<NotifyButtonData>>> buttonMapAdapter;
    public static final TypeToken<ButtonMapData> typeToken = TypeToken.get(ButtonMapData.class);

    public ButtonMapAdapter(Gson context) {
        this.buttonAdapter = context.getAdapter((TypeToken<ValueWrapper<NotifyButtonData>>) TypeToken.getParameterized(ValueWrapper.class, NotifyButtonData.class));
        this.buttonMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.buttonAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public ButtonMapData read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ButtonMapData data = new ButtonMapData();

        while (in.hasNext()) {
            String name = in.nextName();
            // Unknown keys are skipped, so extra fields in the payload do not fail the parse.
            switch (name) {
                case "buttonMap":
                    data.buttonMap = this.buttonMapAdapter.read(in);
                    break;
                case "buttonState":
                    data.buttonState = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }

        in.endObject();
        // The checks are ordered, so an object missing both fields reports only buttonMap. A JSON
        // null for buttonState also fails here, because the STRING adapter reads null as null.
        if (data.buttonMap == null) {
            throw new IOException("buttonMap cannot be null");
        } else if (data.buttonState == null) {
            throw new IOException("buttonState cannot be null");
        } else {
            return data;
        }
    }

    @Override
    public void write(JsonWriter out, ButtonMapData data) throws IOException {
        if (data == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name("buttonMap");
            // The name is already written when this throws, which leaves a partly written object
            // in the writer.
            if (data.buttonMap == null) {
                throw new IOException("buttonMap cannot be null");
            }

            this.buttonMapAdapter.write(out, data.buttonMap);
            out.name("buttonState");
            if (data.buttonState == null) {
                throw new IOException("buttonState cannot be null");
            }

            TypeAdapters.STRING.write(out, data.buttonState);
            out.endObject();
        }
    }
}
