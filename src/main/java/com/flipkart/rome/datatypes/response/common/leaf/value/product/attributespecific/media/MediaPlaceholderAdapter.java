/*
 * Maps MediaPlaceholder to and from an empty JSON object. Reading consumes any object and discards
 * all of its members, and writing emits {} for every non-null value. Null and non-object input
 * both read as null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import Z7.MediaPlaceholder;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class MediaPlaceholderAdapter extends TypeAdapter<MediaPlaceholder> {
    
    static {
        TypeToken.get(MediaPlaceholder.class);
    }
    
    public MediaPlaceholderAdapter(Gson context) {
    }
    
    @Override
    public MediaPlaceholder read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        MediaPlaceholder mediaPlaceholder = new MediaPlaceholder();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The switch has only a default branch, so every member is skipped whatever its name
            // or nesting, and the returned instance carries nothing from the input.
            switch (name) {
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return mediaPlaceholder;
    }
    
    @Override
    public void write(JsonWriter writer, MediaPlaceholder mediaPlaceholder) throws IOException {
        if (mediaPlaceholder == null) {
            writer.nullValue();
            return;
        }
        // No fields are written, so {"a":1} read and then written back becomes {}.
        writer.beginObject();
        writer.endObject();
    }
}
