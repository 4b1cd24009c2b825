/*
 * Maps a TagSet to an object with a single tags key and back, delegating the value to Gson's
 * Set<String> adapter looked up once at construction. The key may sit anywhere among unknown keys,
 * which are skipped value and all, so {"x":[1],"tags":["a"]} gives tags from ["a"].
 */
package com.flipkart.rome.datatypes.response.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import entity.TagSet;
import java.io.IOException;
import java.util.Set;

/**
 * Reads and writes TagSet, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class WidgetTagInvalidationAdapter extends TypeAdapter<TagSet> {

    public static final TypeToken<TagSet> TYPE_TOKEN = TypeToken.get(TagSet.class);

    private final TypeAdapter<Set<String>> tagsAdapter;

    public WidgetTagInvalidationAdapter(Gson gson) {
        // A plain Set.class token would give an adapter for a raw Set; the anonymous subclass
        // carries the String element type.
        tagsAdapter = gson.getAdapter(new TypeToken<Set<String>>() {});
    }

    @Override
    public TagSet read(JsonReader in) throws IOException {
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
        TagSet instance = new TagSet();
        while (in.hasNext()) {
            String name = in.nextName();
            // Null is taken and ignored, so tags stays as new TagSet() left it; a later non-null
            // copy of the key still replaces it.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "tags":
                    instance.tags = tagsAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, TagSet value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("tags");
        tagsAdapter.write(out, value.tags);
        out.endObject();
    }
}
