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

/**
 * Reads and writes MediaBlock as a JSON object with keys "type", "media", "text" and
 * "clickableText". "type" is required in both directions.
 */
public final class MediaBlockAdapter extends TypeAdapter<MediaBlock> {
    
    public static final TypeToken<MediaBlock> typeToken = TypeToken.get(MediaBlock.class);
    private final TypeAdapter<MediaItem> itemAdapter;
    private final TypeAdapter<List<MediaItem>> listAdapter;
    
    public MediaBlockAdapter(Gson context) {
        // Looked up through the context, so media entries use whatever adapter the context
        // resolves for MediaItem.
        itemAdapter = context.getAdapter(MediaItemAdapter.typeToken);
        listAdapter = new CommonAdapters.ListAdapter<>(itemAdapter, new CommonAdapters.ArrayListFactory<MediaItem>());
    }
    
    @Override
    public MediaBlock read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // Any non-object value, such as a string or array, is consumed and yields null instead of
        // failing.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        MediaBlock obj = new MediaBlock();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    obj.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "media": {
                    obj.media = listAdapter.read(reader);
                    break;
                }
                case "text": {
                    obj.text = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "clickableText": {
                    obj.clickableText = TypeAdapters.STRING.read(reader);
                    break;
                }
                // Unknown keys are skipped, so extra fields in the payload do not break parsing.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object is consumed before a missing "type"
        // throws.
        if (obj.type == null) {
            throw new IOException("type cannot be null");
        }
        return obj;
    }
    
    @Override
    public void write(JsonWriter writer, MediaBlock obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The key is written before the null check, so a throw here leaves the writer inside an
        // unfinished object.
        writer.name("type");
        if (obj.type != null) {
            TypeAdapters.STRING.write(writer, obj.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("media");
        if (obj.media != null) {
            listAdapter.write(writer, obj.media);
        } else {
            writer.nullValue();
        }
        writer.name("text");
        if (obj.text != null) {
            TypeAdapters.STRING.write(writer, obj.text);
        } else {
            writer.nullValue();
        }
        writer.name("clickableText");
        if (obj.clickableText != null) {
            TypeAdapters.STRING.write(writer, obj.clickableText);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
