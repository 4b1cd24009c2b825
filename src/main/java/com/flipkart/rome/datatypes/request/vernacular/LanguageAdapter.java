/*
 * Converts vernacularmodel.Language to and from a JSON object with a required "type" string and an
 * optional "oldLanguage" string. Reading skips unknown keys and returns null for a JSON null or
 * non-object input. Once the object is consumed, it throws IOException if type was never set.
 * Writing throws the same message when type is null, and otherwise names both keys.
 */
package com.flipkart.rome.datatypes.request.vernacular;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import vernacularmodel.Language;

public final class LanguageAdapter extends TypeAdapter<Language> {
    // The type token is built when the class loads and is not kept.
    static {
        TypeToken.get(Language.class);
    }


    /**
     * Keeps nothing from Gson, because both fields use Gson's built-in string adapter.
     */
    public LanguageAdapter(Gson context) {
    }

    @Override public Language read(JsonReader reader) throws java.io.IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final Language target = new Language();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "type": {
                    target.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "oldLanguage": {
                    target.oldLanguage = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // An explicit "type":null fails here too, since Gson's string adapter returns null for a
        // JSON null. {"oldLanguage":"x"} on its own fails the same way.
        if (target.type == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("type")
                .append(" cannot be null")
                .toString());
        }
        return target;
    }

    @Override public void write(JsonWriter writer, Language source) throws java.io.IOException {
        if (source == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String typeValue = source.type;
        // The check follows writer.name("type"), so on failure the writer already holds the
        // opening brace and the pending name.
        if (typeValue == null) {
            throw new java.io.IOException(new StringBuilder()
                .append("type")
                .append(" cannot be null")
                .toString());
        }
        TypeAdapters.STRING.write(writer, typeValue);
        writer.name("oldLanguage");
        String oldLanguageValue = source.oldLanguage;
        if (oldLanguageValue != null) {
            TypeAdapters.STRING.write(writer, oldLanguageValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
