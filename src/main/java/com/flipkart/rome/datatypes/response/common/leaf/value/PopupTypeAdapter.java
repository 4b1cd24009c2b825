/*
 * Converts Label to and from a JSON object of four strings, of which popupType is required. read
 * builds a fresh Label from keys in any order, skipping unknown keys, then rejects it if popupType
 * is still null. write emits popupType first and throws if it is missing. The three optional
 * strings are written as their values or as nulls.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.Label;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PopupTypeAdapter extends TypeAdapter<Label> {
    /**
     * Public so other adapters can get this type's adapter from Gson by token.
     */
    public static final com.google.gson.reflect.TypeToken<Label> typeToken = com.google.gson.reflect.TypeToken.get(Label.class);
    

    public PopupTypeAdapter(Gson gson) {
    }

    @Override
    public Label read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        switch(token) {
            case BEGIN_OBJECT:
                in.beginObject();
                Label label = new Label();
                // Keys may come in any order. A repeated key overwrites the earlier value.
                while(in.hasNext()) {
                    String name = in.nextName();
                    switch(name) {
                        case "popupType":
                            // Gson's string adapter also accepts a JSON boolean or number here and
                            // keeps its text, so true becomes "true".
                            label.popupType = TypeAdapters.STRING.read(in);
                            break;
                        case "text":
                            label.text = TypeAdapters.STRING.read(in);
                            break;
                        case "subText":
                            label.subText = TypeAdapters.STRING.read(in);
                            break;
                        case "imageUrl":
                            label.imageUrl = TypeAdapters.STRING.read(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();
                // Both an absent popupType key and "popupType": null fail here. The other three
                // fields may stay null.
                if (label.popupType == null) {
                    throw new IOException("popupType cannot be null");
                }
                return label;
            default:
                // Non-object input is skipped and gives null, not an error.
                in.skipValue();
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, Label value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("popupType");
        if (value.popupType != null) {
            TypeAdapters.STRING.write(out, value.popupType);
        } else {
            // Thrown with the object already begun and the name already written, leaving the
            // writer mid-object.
            throw new IOException("popupType cannot be null");
        }
        out.name("text");
        if (value.text != null) {
            TypeAdapters.STRING.write(out, value.text);
        } else {
            // Whether this null appears in the output depends on the writer's serializeNulls
            // setting; with it off, the name is dropped too.
            out.nullValue();
        }
        out.name("subText");
        if (value.subText != null) {
            TypeAdapters.STRING.write(out, value.subText);
        } else {
            out.nullValue();
        }
        out.name("imageUrl");
        if (value.imageUrl != null) {
            TypeAdapters.STRING.write(out, value.imageUrl);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
