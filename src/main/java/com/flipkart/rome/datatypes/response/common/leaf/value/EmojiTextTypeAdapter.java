/*
 * Converts an emoji text value to and from a JSON object of plain strings, with no nested
 * adapters, so the Gson passed to the constructor is never consulted. Reading accepts keys in any
 * order and rejects the object unless type, text and emojiUnicode are all present. Writing emits
 * exactly those three keys.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.EmojiText;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmojiTextTypeAdapter extends TypeAdapter<EmojiText> {

    static {
        TypeToken.get(EmojiText.class);
    }

    public EmojiTextTypeAdapter(Gson context) {
    }

    /**
     * A JSON null yields null. Any other non-object value is skipped and also yields null instead
     * of raising an error.
     */
    @Override
    public EmojiText read(JsonReader reader) throws IOException {
        JsonToken __jsonToken = reader.peek();
        if (JsonToken.NULL == __jsonToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != __jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        EmojiText __result = new EmojiText();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                // All four keys are strings read through Gson's built-in string adapter. A
                // repeated key keeps its last value, and unknown keys are skipped.
                case "text": {
                    __result.text = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "type": {
                    __result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "emojiUnicode": {
                    __result.emojiUnicode = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "subtitle": {
                    __result.subtitle = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // The required fields are checked in a fixed order after endObject, so only the first
        // missing one is reported. For example, an object with type but lacking both text and
        // emojiUnicode fails with the text message.
        if (null == __result.type) {
            throw new IOException("type cannot be null");
        }
        if (null == __result.text) {
            throw new IOException("text cannot be null");
        }
        if (null == __result.emojiUnicode) {
            throw new IOException("emojiUnicode cannot be null");
        }
        return __result;
    }

    @Override
    public void write(JsonWriter writer, EmojiText object) throws IOException {
        if (null == object) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Each required value is checked just after its name is written, so a null field throws
        // with a partial object already in the writer.
        writer.name("type");
        if (null == object.type) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.type);
        // subtitle is never written, so a subtitle read from JSON does not appear in the output of
        // write.
        writer.name("text");
        if (null == object.text) {
            throw new IOException("text cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.text);
        writer.name("emojiUnicode");
        if (null == object.emojiUnicode) {
            throw new IOException("emojiUnicode cannot be null");
        }
        TypeAdapters.STRING.write(writer, object.emojiUnicode);
        writer.endObject();

    }
}
