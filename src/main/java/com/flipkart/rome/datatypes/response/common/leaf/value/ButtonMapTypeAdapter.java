/*
 * Maps ButtonGroup to and from a JSON object holding a string-keyed map of wrapped ButtonTitles
 * and a state string. The constructor builds the map adapter from three parts: Gson's string
 * adapter, the wrapped-value adapter fetched from the given Gson, and a map factory. read and
 * write both route the buttonMap field through this map adapter. Both fields are required in each
 * direction: read checks them after the object ends, and write throws when it reaches a missing
 * one.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.ButtonGroup;
import app.model4.ButtonTitles;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.Map;

public final class ButtonMapTypeAdapter extends TypeAdapter<ButtonGroup> {
    /**
     * Public so other adapters can request this type's adapter from Gson by token, as adapters
     * here do with ImageTypeAdapter.typeToken.
     */
    public static final com.google.gson.reflect.TypeToken<ButtonGroup> typeToken = com.google.gson.reflect.TypeToken.get(ButtonGroup.class);

    /**
     * Kept only to build the map adapter; read and write go through buttonMapMapAdapter.
     */
    private final TypeAdapter<ValueWrapper<ButtonTitles>> buttonMapAdapter;
    private final TypeAdapter<Map<String, ValueWrapper<ButtonTitles>>> buttonMapMapAdapter;

    public ButtonMapTypeAdapter(Gson gson) {
        TypeToken buttonTitleMapTypeToken = com.google.gson.reflect.TypeToken.getParameterized(ValueWrapper.class, ButtonTitles.class) ;
        buttonMapAdapter = gson.getAdapter(buttonTitleMapTypeToken);
        // The key adapter is Gson's string adapter, so map keys are read and written as plain JSON
        // object names.
        buttonMapMapAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, buttonMapAdapter, new GsonAdapters.MapFactory<>());
    }

    @Override
    public ButtonGroup read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        switch(token) {
            case BEGIN_OBJECT:
                in.beginObject();
                ButtonGroup buttonGroup = new ButtonGroup();
                // Unknown keys are skipped, and a repeated key keeps its last value.
                while(in.hasNext()) {
                    String name = in.nextName();
                    switch(name) {
                        case "buttonMap":
                            buttonGroup.buttonMap = buttonMapMapAdapter.read(in);
                            break;
                        case "buttonState":
                            buttonGroup.buttonState = TypeAdapters.STRING.read(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();
                // An absent key and an explicit JSON null both leave the field null, so either
                // fails here. buttonMap is checked first, so an empty object reports buttonMap.
                if (buttonGroup.buttonMap == null) {
                    throw new IOException("buttonMap cannot be null");
                } else if (buttonGroup.buttonState == null) {
                    throw new IOException("buttonState cannot be null");
                }
                return buttonGroup;
            // Non-object tokens are skipped and yield null instead of an error.
            default:
                in.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, ButtonGroup value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("buttonMap");
        if (value.buttonMap != null) {
            // A missing field throws with the object already opened and its name already written.
            buttonMapMapAdapter.write(out, value.buttonMap);
        } else {
            throw new IOException("buttonMap cannot be null");
        }
        out.name("buttonState");
        if (value.buttonState != null) {
            TypeAdapters.STRING.write(out, value.buttonState);
        } else {
            throw new IOException("buttonState cannot be null");
        }
        out.endObject();
    }
}
