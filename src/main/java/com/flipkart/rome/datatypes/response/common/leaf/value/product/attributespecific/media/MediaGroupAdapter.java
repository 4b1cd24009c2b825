/*
 * Converts MediaGroup objects to and from JSON objects with a required "type" string and an
 * optional "media" list of MediaItem values, following the same pattern as the block adapter
 * without the text fields. The element adapter comes from the Gson instance passed to the
 * constructor, and both directions raise an IOException when type is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import Z7.MediaGroup;
import Z7.MediaItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class MediaGroupAdapter extends TypeAdapter<MediaGroup> {
    
    private final TypeAdapter<MediaItem> itemAdapter;
    private final TypeAdapter<List<MediaItem>> listAdapter;
    
    static {
        TypeToken.get(MediaGroup.class);
    }
    
    public MediaGroupAdapter(Gson context) {
        // When the media StagFactory is registered with this Gson instance, this lookup returns a
        // MediaItemAdapter for the list elements.
        itemAdapter = context.getAdapter(MediaItemAdapter.typeToken);
        listAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<MediaItem>());
    }
    
    @Override
    public MediaGroup read(JsonReader reader) throws IOException {
        // Null input gives null, and a non-object token is skipped whole and also gives null, so
        // input such as [1,2] raises no error here.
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
        MediaGroup mediaGroup = new MediaGroup();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    mediaGroup.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "media": {
                    mediaGroup.media = listAdapter.read(reader);
                    break;
                }
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Validation waits until the object is fully read; {"media":[]} fails here because type
        // was never set.
        if (mediaGroup.type == null) {
            throw new IOException("type cannot be null");
        }
        return mediaGroup;
    }
    
    @Override
    public void write(JsonWriter writer, MediaGroup mediaGroup) throws IOException {
        if (mediaGroup == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (mediaGroup.type != null) {
            TypeAdapters.STRING.write(writer, mediaGroup.type);
        } else {
            // Thrown after "{" and the "type" name have been emitted, leaving partial output in
            // the writer.
            throw new IOException("type cannot be null");
        }
        writer.name("media");
        if (mediaGroup.media != null) {
            listAdapter.write(writer, mediaGroup.media);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
