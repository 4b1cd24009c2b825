/*
 * Converts MediaItem objects to and from JSON objects with several string fields, the integer
 * fields "width" and "height", and a "urls" list of strings. No field is required: each may be
 * absent on read and is written as JSON null when unset. The url list adapter is built locally
 * from Gson's string adapter, and the constructor takes nothing from the Gson instance.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific.media;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import Z7.MediaItem;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class MediaItemAdapter extends TypeAdapter<MediaItem> {
    
    /**
     * Public so that the block, group and certification adapters can ask Gson for the MediaItem
     * adapter by this token.
     */
    public static final TypeToken<MediaItem> typeToken = TypeToken.get(MediaItem.class);
    /**
     * Each list element goes through Gson's built-in string adapter, so elements are read and
     * written as JSON strings.
     */
    private final TypeAdapter<List<String>> urlsAdapter;
    
    public MediaItemAdapter(Gson context) {
        urlsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
    }
    
    @Override
    public MediaItem read(JsonReader reader) throws IOException {
        // Null becomes null, and any non-object value is skipped and also becomes null, so a stray
        // number or string is discarded rather than raising an error.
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
        MediaItem mediaItem = new MediaItem();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched case-sensitively and in any order; a repeated key keeps its last
            // value, and unknown keys are skipped without error.
            switch (name) {
                case "mediaId": {
                    mediaItem.mediaId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "thumbnailUrl": {
                    mediaItem.thumbnailUrl = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "width": {
                    // Integer parsing is delegated to CommonAdapters.IntegerAdapter, which decides
                    // how strings or fractional numbers are treated.
                    mediaItem.width = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "height": {
                    mediaItem.height = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "text": {
                    mediaItem.text = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "type": {
                    mediaItem.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "mediaProvider": {
                    mediaItem.mediaProvider = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "urls": {
                    mediaItem.urls = urlsAdapter.read(reader);
                    break;
                }
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Nothing is validated, so {} yields a MediaItem with every field null.
        return mediaItem;
    }
    
    @Override
    public void write(JsonWriter writer, MediaItem mediaItem) throws IOException {
        if (mediaItem == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("mediaId");
        if (mediaItem.mediaId != null) {
            TypeAdapters.STRING.write(writer, mediaItem.mediaId);
        } else {
            // A null field emits an explicit JSON null, which a JsonWriter with serializeNulls
            // turned off drops along with its key.
            writer.nullValue();
        }
        writer.name("thumbnailUrl");
        if (mediaItem.thumbnailUrl != null) {
            TypeAdapters.STRING.write(writer, mediaItem.thumbnailUrl);
        } else {
            writer.nullValue();
        }
        // Height is written before width, but read accepts keys in any order, so a round trip
        // still restores both.
        writer.name("height");
        if (mediaItem.height != null) {
            CommonAdapters.IntegerAdapter.write(writer, mediaItem.height);
        } else {
            writer.nullValue();
        }
        writer.name("width");
        if (mediaItem.width != null) {
            CommonAdapters.IntegerAdapter.write(writer, mediaItem.width);
        } else {
            writer.nullValue();
        }
        writer.name("text");
        if (mediaItem.text != null) {
            TypeAdapters.STRING.write(writer, mediaItem.text);
        } else {
            writer.nullValue();
        }
        writer.name("type");
        if (mediaItem.type != null) {
            TypeAdapters.STRING.write(writer, mediaItem.type);
        } else {
            writer.nullValue();
        }
        writer.name("mediaProvider");
        if (mediaItem.mediaProvider != null) {
            TypeAdapters.STRING.write(writer, mediaItem.mediaProvider);
        } else {
            writer.nullValue();
        }
        writer.name("urls");
        if (mediaItem.urls != null) {
            urlsAdapter.write(writer, mediaItem.urls);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
