/*
 * Converts between ExcludedKeys and a JSON object whose only member, tags, is a required array of
 * strings held as a Set in keys. The set adapter comes from the Gson passed to the constructor.
 * Both read and write throw IOException when tags is absent or null, while other keys are skipped
 * on read.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.model8.ExcludedKeys;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Set;

public final class TagsTypeAdapter extends TypeAdapter<ExcludedKeys> {

    public static final TypeToken<ExcludedKeys> TYPE_TOKEN = TypeToken.get(ExcludedKeys.class);
    /**
     * Built from Gson's adapter for Set<String>. Because the target is a Set, duplicate tags such
     * as ["a","a"] collapse to one element.
     */
    private final TypeAdapter<Set<String>> tagsAdapter;

    public TagsTypeAdapter(Gson context) {
        // getParameterized returns a raw TypeToken, so it is cast to the Set<String> form that
        // getAdapter needs.
        tagsAdapter = context.getAdapter((TypeToken<Set<String>>) TypeToken.getParameterized(Set.class, String.class));
    }

    @Override
    public ExcludedKeys read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ExcludedKeys instance = new ExcludedKeys();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "tags":
                    // The whole tags array is read in one delegate call, and a repeated tags key
                    // replaces the earlier set.
                    instance.keys = tagsAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();

            }
        }
        reader.endObject();
        // A missing tags key and "tags": null both fail here, after the reader has passed the
        // closing brace.
        if (instance.keys == null) {
            throw new IOException("tags cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, ExcludedKeys value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("tags");
        // The key is already written when this throws, so the writer's output is left unfinished.
        if (value.keys == null) {
            throw new IOException("tags cannot be null");
        }
        tagsAdapter.write(writer, value.keys);

        writer.endObject();
    }
}
