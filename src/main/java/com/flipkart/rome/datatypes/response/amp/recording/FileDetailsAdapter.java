/*
 * Maps a Detail to a JSON object of four strings: "type" to type, "path" to code, "name" to title
 * and "extension" to subtitle. Only "type" is required. On read it is checked after the object is
 * consumed; on write it is checked before anything after its name is written. The other three are
 * read when present and written as JSON null when missing.
 */
package com.flipkart.rome.datatypes.response.amp.recording;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.legacy.Detail;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class FileDetailsAdapter extends TypeAdapter<Detail> {

    /**
     * Public so that other adapters, such as StorageAdapter, can ask Gson for the Detail adapter
     * through it.
     */
    public static final TypeToken<Detail> typeToken = TypeToken.get(Detail.class);

    public FileDetailsAdapter(Gson context) {
    }

    @Override
    public Detail read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A non-object value is skipped and returns null without the "type" check, so only a JSON
        // object can trigger that error.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Detail instance = new Detail();
        // The order of members in the input does not matter, and a repeated key keeps its last
        // value.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type" : instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "path" : instance.code = TypeAdapters.STRING.read(in);
                    break;
                case "name" : instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "extension" : instance.subtitle = TypeAdapters.STRING.read(in);
                    break;
                default: in.skipValue();
            }
        }
        in.endObject();
        // Because this check follows endObject, an object like {"path":"a"} is fully consumed
        // before the IOException is thrown.
        if (instance.type == null) throw new IOException("type cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter out, Detail instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String type = instance.type;
        if (type != null) TypeAdapters.STRING.write(out, type);
        else throw new IOException("type cannot be null");
        out.name("path");
        String file = instance.code;
        if (file != null) TypeAdapters.STRING.write(out, file);
        else out.nullValue();
        out.name("name");
        String name = instance.title;
        if (name != null) TypeAdapters.STRING.write(out, name);
        else out.nullValue();
        out.name("extension");
        String extension = instance.subtitle;
        if (extension != null) TypeAdapters.STRING.write(out, extension);
        else out.nullValue();
        out.endObject();
    }
}
