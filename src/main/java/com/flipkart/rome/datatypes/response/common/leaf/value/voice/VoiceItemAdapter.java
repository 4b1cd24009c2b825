/*
 * Converts SectionWidget objects to and from JSON with the keys "type", "tts" and "image". The
 * nested "tts" value goes to the adapter Gson returns for the ContentWidget token published by
 * TtsDataAdapter. The "image" value goes to the adapter for the image value token, and both
 * adapters are looked up once in the constructor. Read accepts keys in any order and skips unknown
 * ones, while write emits type, tts and image in that order. The type must be present in both
 * directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import app.ui.ImageComponent;
import app.widget5.ContentWidget;
import app.widget5.SectionWidget;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class VoiceItemAdapter extends TypeAdapter<SectionWidget> {
    private final TypeAdapter<ContentWidget> ttsAdapter;
    private final TypeAdapter<ImageComponent> imageAdapter;

    // The type token is created when the class loads but is not kept.
    static {
        TypeToken.get(SectionWidget.class);
    }

    public VoiceItemAdapter(Gson context) {
        // Gson.getAdapter throws if it cannot produce an adapter for the token, so construction
        // fails in that case.
        this.ttsAdapter = context.getAdapter(TtsDataAdapter.typeToken);
        this.imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public SectionWidget read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped and yields null.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        SectionWidget tempVoiceItemData = new SectionWidget();

        while (reader.hasNext()) {
            switch (reader.nextName()) {

                case "tts":
                    // The delegate consumes the entire nested value, so the loop resumes at the
                    // next key.
                    tempVoiceItemData.content = ttsAdapter.read(reader);
                    break;

                case "image":
                    // The "image" key fills the action field, and write reads it back from action.
                    tempVoiceItemData.action = imageAdapter.read(reader);
                    break;

                case "type":
                    tempVoiceItemData.type = TypeAdapters.STRING.read(reader);
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // For example, {"tts":{},"image":{}} with no "type" is read completely and then rejected.
        if (tempVoiceItemData.type == null) {
            throw new IOException("type cannot be null");
        }
        return tempVoiceItemData;
    }

    @Override
    public void write(JsonWriter writer, SectionWidget object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = object.type;
        // Throws after beginObject and the "type" name are already on the writer.
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, type);

        writer.name("tts");
        ContentWidget tts = object.content;
        if (tts != null) {
            ttsAdapter.write(writer, tts);
        } else {
            // tts and image are optional, so a missing one is written as null instead of failing.
            writer.nullValue();
        }

        writer.name("image");
        ImageComponent image = object.action;
        if (image != null) {
            imageAdapter.write(writer, image);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
