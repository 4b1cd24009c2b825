/*
 * Maps the firstName, firstNameDescription, lastName and lastNameDescription JSON strings onto
 * ImageContent's url, altText, caption and credit fields, and back. read returns null for a JSON
 * null or non-object value, skips unknown keys, and keeps the last value for a repeated key. write
 * orders the keys firstName, lastName, firstNameDescription, lastNameDescription, which differs
 * from the order read checks them in; key order has no effect when reading.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.ImageContent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class NameInfoTypeAdapter extends TypeAdapter<ImageContent> {
    public static final TypeToken<ImageContent> TYPE_TOKEN = TypeToken.get(ImageContent.class);

    /**
     * No delegate adapters are needed, so the Gson context is ignored.
     */
    public NameInfoTypeAdapter(Gson context) {
    }

    @Override
    public ImageContent read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Skipping the value keeps the stream aligned: a string in place of the object, for
        // example, becomes null and parsing continues.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ImageContent v = new ImageContent();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "firstName": {
                    // TypeAdapters.STRING also accepts JSON numbers and booleans as text and turns
                    // a JSON null into a null field.
                    v.url = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "firstNameDescription": {
                    v.altText = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "lastName": {
                    v.caption = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "lastNameDescription": {
                    v.credit = TypeAdapters.STRING.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        return v;
    }

    @Override
    public void write(JsonWriter out, ImageContent value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("firstName");
        String url = value.url;
        // Each field is written even when null, as an explicit null value, so all four keys are
        // always handed to the writer.
        if (url != null) {
            TypeAdapters.STRING.write(out, url);
        } else {
            out.nullValue();
        }

        out.name("lastName");
        String caption = value.caption;
        if (caption != null) {
            TypeAdapters.STRING.write(out, caption);
        } else {
            out.nullValue();
        }

        out.name("firstNameDescription");
        String altText = value.altText;
        if (altText != null) {
            TypeAdapters.STRING.write(out, altText);
        } else {
            out.nullValue();
        }

        out.name("lastNameDescription");
        String credit = value.credit;
        if (credit != null) {
            TypeAdapters.STRING.write(out, credit);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
