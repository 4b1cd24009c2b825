/*
 * Converts PopupData, a flat object of four string fields, to and from JSON using only Gson's
 * STRING adapter. read fills fields by key in any order, skips unknown keys and requires popupType
 * once the object is consumed. write emits all four keys in a fixed order and throws if popupType
 * is null. It writes null for any absent text, subText or imageUrl.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.PopupData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class PopupTextAdapter extends TypeAdapter<PopupData> {

    /**
     * The Gson context goes unused, because no field has a nested type that needs another adapter.
     */
    public PopupTextAdapter(Gson context) {

    }

    @Override
    public PopupData read(JsonReader in) throws IOException {
        // Null gives null. A non-object value, such as an array, is skipped and also gives null.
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
        PopupData data = new PopupData();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "popupType": {
                    data.popupType = TypeAdapters.STRING.read(in);
                    break;
                }
                case "text": {
                    data.text = TypeAdapters.STRING.read(in);
                    break;
                }
                case "subText": {
                    data.subText = TypeAdapters.STRING.read(in);
                    break;
                }
                case "imageUrl": {
                    data.imageUrl = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The STRING adapter reads a JSON null popupType as null, so {"popupType":null} fails here
        // just like a missing key.
        if (data.popupType == null) {
            throw new IOException("popupType cannot be null");
        }
        return data;
    }

    @Override
    public void write(JsonWriter out, PopupData data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("popupType");
        if (data.popupType == null) {
            throw new IOException("popupType cannot be null");
        } else {
            TypeAdapters.STRING.write(out, data.popupType);
        }
        out.name("text");
        // Optional fields still emit their key, so readers of the output always see all four
        // names.
        if (data.text != null) {
            TypeAdapters.STRING.write(out, data.text);
        } else {
            out.nullValue();
        }
        out.name("subText");
        if (data.subText != null) {
            TypeAdapters.STRING.write(out, data.subText);
        } else {
            out.nullValue();
        }
        out.name("imageUrl");
        if (data.imageUrl != null) {
            TypeAdapters.STRING.write(out, data.imageUrl);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    static {
        TypeToken.get(PopupData.class);
    }
}
