/*
 * Converts MediaBlock objects to and from JSON objects with the keys "type", "media", "text" and
 * "clickableText". The text fields use Gson's string adapter, and "media" uses a list adapter
 * built over the MediaItem adapter that the given Gson instance supplies. Reading and writing both
 * reject a block whose type is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import Z7.MediaBlock;
import Z7.MediaItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class MediaBlockAdapter extends TypeAdapter<MediaBlock> {
    
    public static final TypeToken<MediaBlock> typeToken = TypeToken.get(MediaBlock.class);
    /**
     * Looked up through the Gson context rather than built here, so whatever adapter Gson has
     * registered for MediaItem reads and writes each list element.
     */
    private final TypeAdapter<MediaItem> itemAdapter;
    private final TypeAdapter<List<MediaItem>> listAdapter;
    
    public MediaBlockAdapter(Gson context) {
        itemAdapter = context.getAdapter(MediaItemAdapter.typeToken);
        listAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<MediaItem>());
    }
    
    @Override
    public MediaBlock read(JsonReader reader) throws IOException {
        // A JSON null yields null, and any other non-object value, such as a string or array, is
        // skipped whole and also yields null rather than failing.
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
        MediaBlock mediaBlock = new MediaBlock();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys may arrive in any order; a repeated key overwrites the earlier value and
            // unknown keys are skipped.
            switch (name) {
                case "type": {
                    mediaBlock.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "media": {
                    mediaBlock.media = listAdapter.read(reader);
                    break;
                }
                case "text": {
                    mediaBlock.text = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "clickableText": {
                    mediaBlock.clickableText = TypeAdapters.STRING.read(reader);
                    break;
                }
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object is consumed first; {"media":[]} and
        // {"type":null} both fail here, because the string adapter returns null for a JSON null.
        if (mediaBlock.type == null) {
            throw new IOException("type cannot be null");
        }
        return mediaBlock;
    }
    
    @Override
    public void write(JsonWriter writer, MediaBlock mediaBlock) throws IOException {
        if (mediaBlock == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (mediaBlock.type != null) {
            TypeAdapters.STRING.write(writer, mediaBlock.type);
        } else {
            // The opening brace and the "type" name are already written when this throws, so the
            // writer is left holding an incomplete object.
            throw new IOException("type cannot be null");
        }
        writer.name("media");
        if (mediaBlock.media != null) {
            listAdapter.write(writer, mediaBlock.media);
        } else {
            // A null field becomes an explicit JSON null, which a JsonWriter with serializeNulls
            // turned off drops together with its key.
            writer.nullValue();
        }
        writer.name("text");
        if (mediaBlock.text != null) {
            TypeAdapters.STRING.write(writer, mediaBlock.text);
        } else {
            writer.nullValue();
        }
        writer.name("clickableText");
        if (mediaBlock.clickableText != null) {
            TypeAdapters.STRING.write(writer, mediaBlock.clickableText);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
