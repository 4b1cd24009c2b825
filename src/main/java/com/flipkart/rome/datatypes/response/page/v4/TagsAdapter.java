/*
 * Reads and writes TagList as a JSON object with a single required tags member holding a set of
 * strings. Element handling is delegated to the adapter Gson supplies for Set<String>. Other
 * members are skipped on read, and a null or absent tags raises IOException in either direction.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model8.TagList;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Set;

public final class TagsAdapter extends TypeAdapter<TagList> {
    private final TypeAdapter<Set<String>> tagsAdapter;

    static {
        TypeToken.get(TagList.class);
    }

    @SuppressWarnings("unchecked")
    public TagsAdapter(final Gson gc) {
        // getParameterized returns a TypeToken<?>, so this cast to the Set<String> token is
        // unchecked, which the annotation on the constructor suppresses.
        tagsAdapter = gc.getAdapter((TypeToken<Set<String>>) TypeToken.getParameterized(Set.class, String.class));
    }

    @Override
    public TagList read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            final TagList tagList = new TagList();
            while (in.hasNext()) {
                final String name = in.nextName();
                switch (name) {
                    case "tags":
                        tagList.tags = tagsAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            // A present but empty array passes this check. Only an absent or JSON-null tags fails,
            // as with {} or {"tags":null}.
            if (tagList.tags == null) {
                throw new IOException("tags cannot be null");
            }
            return tagList;
        }
        in.skipValue();
        return null;
    }

    @Override
    public void write(final JsonWriter out, final TagList instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("tags");
        if (instance.tags == null) {
            throw new IOException("tags cannot be null");
        }
        tagsAdapter.write(out, instance.tags);
        out.endObject();
    }
}
