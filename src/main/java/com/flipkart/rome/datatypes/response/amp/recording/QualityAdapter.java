/*
 * Maps Label to a JSON object with a required string "type" and an optional string "quality",
 * stored in type and text. Reading skips unknown members and enforces "type" only once the object
 * is closed. Writing emits both keys in that order and fails when type is null.
 */
package com.flipkart.rome.datatypes.response.amp.recording;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.legacy.Label;

import java.io.IOException;

public final class QualityAdapter extends TypeAdapter<Label> {

    /**
     * Exposed so that StorageAdapter can resolve the Label adapter from Gson instead of building
     * one directly, which lets whatever adapter Gson registers for Label apply.
     */
    public static final TypeToken<Label> typeToken = TypeToken.get(Label.class);

    public QualityAdapter(Gson context) {
    }

    @Override
    public Label read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Label instance = new Label();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type" : instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "quality" : instance.text = TypeAdapters.STRING.read(in);
                    break;
                default: in.skipValue();
            }
        }
        in.endObject();
        if (instance.type == null) throw new IOException("type cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter out, Label instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String type = instance.type;
        if (type != null) TypeAdapters.STRING.write(out, type);
        else throw new IOException("type cannot be null");
        out.name("quality");
        String prettyLabel = instance.text;
        // A missing quality becomes an explicit JSON null, for example
        // {"type":"t","quality":null}, when the writer keeps nulls.
        if (prettyLabel != null) TypeAdapters.STRING.write(out, prettyLabel);
        else out.nullValue();
        out.endObject();
    }
}
