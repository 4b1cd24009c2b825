/*
 * Treats PageContext as an opaque JSON object: every key is read and discarded and a fresh
 * PageContext is returned. Writing a non-null context always produces {}. The Gson argument is
 * accepted but not used.
 */
package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class PageContextTypeAdapter extends TypeAdapter<PageContext> {
    private static final TypeToken objTypeToken = TypeToken.get(PageContext.class);

    public PageContextTypeAdapter(Gson context) {
    }

    /**
     * A JSON null gives null, and a non-object value is skipped and gives null. For
     * {"a":1,"b":[2]} both values are skipped and a new PageContext is returned, which write then
     * turns into {}.
     */
    @Override
    public PageContext read(final JsonReader reader) throws IOException {
        PageContext pageContext;
        final JsonToken token = reader.peek();
        if (NULL == token) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == token) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }

        pageContext = new PageContext();
        while (reader.hasNext()) {
            // With only a default branch, every value is skipped whatever its key.
            switch (reader.nextName()) {
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return pageContext;
    }

    @Override
    public void write(final JsonWriter writer, final PageContext pageContext) throws IOException {
        if (null == pageContext) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
