/*
 * Converts Attachment to and from a JSON object whose keys locale, index and selectionIcon are
 * stored in the name, size and source fields. Only selectionIcon needs a nested adapter, which the
 * constructor takes from Gson through ImageTypeAdapter's token; the two scalar keys use the shared
 * string and integer adapters. No key is mandatory, and input that is not an object reads as null.
 */
package com.flipkart.rome.datatypes.response.vernacular;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;

import java.io.IOException;

import app.model4.Page;
import app.widget.model.Attachment;

@SuppressWarnings("all")
public final class LocaleIconTypeAdapter extends TypeAdapter<Attachment> {

    /**
     * TypeToken for LocaleIcon
     */
    public static final TypeToken<Attachment> TYPE_TOKEN = TypeToken.get(Attachment.class);

    /**
     * Resolved once per adapter instance and reused in both directions for the source field.
     */
    private final TypeAdapter<Page> selectionIconAdapter;

    public LocaleIconTypeAdapter(Gson gson) {

        this.selectionIconAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public Attachment read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            Attachment res = new Attachment();
            while (in.hasNext()) {
                String tmpName = in.nextName();
                switch (tmpName) {
                    case "selectionIcon":
                        res.source = this.selectionIconAdapter.read(in);
                        break;
                    case "locale":
                        res.name = TypeAdapters.STRING.read(in);
                        break;
                    case "index":
                        // Integer parsing goes through CommonAdapters.INTEGER, so that helper
                        // decides what non-numeric or out-of-range values become in size.
                        res.size = CommonAdapters.INTEGER.read(in);
                        break;

                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return res;
        } else {
            in.skipValue();
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Attachment value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        // Keys go out as locale, index, selectionIcon, each as an explicit null when unset; for
        // example, an Attachment with only name "hi" writes
        // {"locale":"hi","index":null,"selectionIcon":null}.
        out.name("locale");
        if (value.name != null) {
            TypeAdapters.STRING.write(out, value.name);
        } else {
            out.nullValue();
        }

        out.name("index");
        if (value.size != null) {
            CommonAdapters.INTEGER.write(out, value.size);
        } else {
            out.nullValue();
        }

        out.name("selectionIcon");
        if (value.source != null) {
            this.selectionIconAdapter.write(out, value.source);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
