/*
 * Gson adapter that maps ComponentModel to a JSON object with the keys "title" and "chevronIcon",
 * stored in the label and style fields. The title goes through Gson's built-in String adapter. The
 * icon goes through the Page adapter that Gson returns for ImageTypeAdapter.typeToken, fetched
 * once when this adapter is built. StagFactory in this package creates this adapter for
 * ComponentModel.
 */
package com.flipkart.rome.datatypes.response.page.v4.shopsyTeeny;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import app.model4.Page;
import app.widget2.ComponentModel;

public final class ShopsyTeenyTitleTypeAdapter extends TypeAdapter<ComponentModel> {
    /**
     * Resolved in the constructor, so every read and write reuses one adapter instead of asking
     * Gson again.
     */
    private final TypeAdapter<Page> chevronIconAdapter;

    // Builds the model's type token when the class is loaded.
    static {
        TypeToken.get(ComponentModel.class);
    }

    public ShopsyTeenyTitleTypeAdapter(Gson gson) {
        this.chevronIconAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    public ComponentModel read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ComponentModel _instance = new ComponentModel();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "chevronIcon": {
                    // JSON names differ from field names here: "chevronIcon" fills style and
                    // "title" fills label.
                    _instance.style = chevronIconAdapter.read(in);
                    break;
                }
                case "title": {
                    // Gson's String adapter turns a JSON boolean into its text and reads a number
                    // as its literal text, so 5 gives "5". A JSON null gives null.
                    _instance.label = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return _instance;
    }

    public void write(JsonWriter out, ComponentModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        java.lang.String titleSource = value.label;
        if (titleSource != null) {
            TypeAdapters.STRING.write(out, titleSource);
        } else {
            out.nullValue();
        }
        out.name("chevronIcon");
        Page chevronIconSource = value.style;
        if (chevronIconSource != null) {
            chevronIconAdapter.write(out, chevronIconSource);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
