/*
 * Converts ContentWidget objects to and from JSON with the keys "type", "ttsText", "ttsUrls" and
 * "ttsActionType". These are stored in the type, text, lines and caption fields. String values go
 * through Gson's built-in string adapter, and the URL list goes through a list adapter built on
 * that same string adapter. The public type token lets other adapters, such as the voice item
 * adapter, request this type from Gson. A missing type fails both read and write with an
 * IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import app.widget5.ContentWidget;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class TtsDataAdapter extends TypeAdapter<ContentWidget> {
    /**
     * Built directly rather than fetched from Gson, so list elements are read and written with the
     * built-in string adapter whatever the Gson configuration.
     */
    private final TypeAdapter<List<String>> ttsUrlsAdapter = new ListAdapter<>(TypeAdapters.STRING, new ArrayListFactory<String>());

    /**
     * VoiceItemAdapter passes this token to Gson.getAdapter to obtain the adapter for its tts
     * field.
     */
    public static final TypeToken<ContentWidget> typeToken = TypeToken.get(ContentWidget.class);

    public TtsDataAdapter(Gson context) {

    }

    @Override
    public ContentWidget read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }

        // Anything other than an object or null, for example a top-level array, is skipped and
        // read as null.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ContentWidget tempTtsData = new ContentWidget();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "type":
                    tempTtsData.type = TypeAdapters.STRING.read(reader);
                    break;

                case "ttsText":
                    tempTtsData.text = TypeAdapters.STRING.read(reader);
                    break;

                case "ttsUrls":
                    // The JSON key "ttsUrls" fills the lines field, and a repeated key replaces
                    // the earlier list.
                    tempTtsData.lines = ttsUrlsAdapter.read(reader);
                    break;

                case "ttsActionType":
                    // "ttsActionType" is kept in the caption field and written back under the same
                    // key.
                    tempTtsData.caption = TypeAdapters.STRING.read(reader);
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Validation runs after the closing brace, so {"ttsText":"hi"} is fully consumed and then
        // rejected.
        if (tempTtsData.type == null) {
            throw new IOException("type cannot be null");
        }
        return tempTtsData;
    }

    @Override
    public void write(JsonWriter writer, ContentWidget object) throws IOException {
        if (object == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("type");
        String type = object.type;
        // Throws after the opening brace and the "type" name have been written, which leaves the
        // output incomplete.
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, type);

        writer.name("ttsText");
        String ttsText = object.text;
        if (ttsText != null) {
            TypeAdapters.STRING.write(writer, ttsText);
        } else {
            // Emitted as null here, though a writer that does not serialize nulls drops the name
            // as well.
            writer.nullValue();
        }

        writer.name("ttsUrls");
        List<String> ttsUrls = object.lines;
        if (ttsUrls != null) {
            ttsUrlsAdapter.write(writer, ttsUrls);
        } else {
            writer.nullValue();
        }

        writer.name("ttsActionType");
        String ttsActionType = object.caption;
        if (ttsActionType != null) {
            TypeAdapters.STRING.write(writer, ttsActionType);
        } else {
            writer.nullValue();
        }

        writer.endObject();

    }
}
