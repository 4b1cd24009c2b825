/*
 * Maps a JSON object with email, emailDescription and verified keys onto TextContent's title, text
 * and visible fields, and back. read returns null for a JSON null or any non-object value, skips
 * unknown keys, and lets a repeated key overwrite the earlier value. write emits the three keys in
 * a fixed order, and the public TYPE_TOKEN lets other code request this type from Gson.
 */
package com.flipkart.rome.datatypes.response.ultra.v1;

import app.data.model2.TextContent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmailInfoTypeAdapter extends TypeAdapter<TextContent> {
    public static final TypeToken<TextContent> TYPE_TOKEN = TypeToken.get(TextContent.class);

    public EmailInfoTypeAdapter(Gson context) {
    }

    @Override
    public TextContent read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Any other token, such as an array or a string, is consumed whole and yields null rather
        // than an exception, so the reader stays positioned after it.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TextContent v = new TextContent();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "email": {
                    v.title = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "emailDescription": {
                    v.text = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "verified": {
                    // The field's current value is passed in with the reader, and the adapter's
                    // result replaces it.
                    v.visible = CommonAdapters.BooleanAdapter.read(in, v.visible);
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
    public void write(JsonWriter out, TextContent value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("email");
        String title = value.title;
        // A null title is passed to the writer as an explicit JSON null under the key; this code
        // never drops the key.
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }

        out.name("emailDescription");
        String text = value.text;
        if (text != null) {
            TypeAdapters.STRING.write(out, text);
        } else {
            out.nullValue();
        }

        out.name("verified");
        out.value(value.visible);

        out.endObject();
    }
}
