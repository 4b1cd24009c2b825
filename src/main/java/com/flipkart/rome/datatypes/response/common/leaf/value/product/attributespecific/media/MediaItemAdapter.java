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

/**
 * Reads and writes MediaItem. No field is required, so {} reads as a MediaItem with every field
 * null.
 */
public final class MediaItemAdapter extends TypeAdapter<MediaItem> {
    
    public static final TypeToken<MediaItem> typeToken = TypeToken.get(MediaItem.class);
    /**
     * Built directly on the string adapter rather than through the context, so URL strings never
     * go through a String adapter registered there.
     */
    private final TypeAdapter<List<String>> urlsAdapter;
    
    public MediaItemAdapter(Gson context) {
        urlsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<String>());
    }
    
    @Override
    public MediaItem read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        // A non-object value is skipped and yields null, so a bare string where an item is
        // expected does not raise.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        MediaItem obj = new MediaItem();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "mediaId": {
                    obj.mediaId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "thumbnailUrl": {
                    obj.thumbnailUrl = TypeAdapters.STRING.read(reader);
                    break;
                }
                // Read order here differs from write order for width and height. This is harmless,
                // because JSON object keys carry no order.
                case "width": {
                    obj.width = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "height": {
                    obj.height = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "text": {
                    obj.text = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "type": {
                    obj.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "mediaProvider": {
                    obj.mediaProvider = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "urls": {
                    obj.urls = urlsAdapter.read(reader);
                    break;
                }
                // Unknown keys are skipped, so added fields in the payload are ignored.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }
    
    @Override
    public void write(JsonWriter writer, MediaItem obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Every key is always written, with JSON null for an absent value. A round trip therefore
        // turns missing keys into explicit nulls.
        writer.name("mediaId");
        if (obj.mediaId != null) {
            TypeAdapters.STRING.write(writer, obj.mediaId);
        } else {
            writer.nullValue();
        }
        writer.name("thumbnailUrl");
        if (obj.thumbnailUrl != null) {
            TypeAdapters.STRING.write(writer, obj.thumbnailUrl);
        } else {
            writer.nullValue();
        }
        writer.name("height");
        if (obj.height != null) {
            CommonAdapters.IntegerAdapter.write(writer, obj.height);
        } else {
            writer.nullValue();
        }
        writer.name("width");
        if (obj.width != null) {
            CommonAdapters.IntegerAdapter.write(writer, obj.width);
        } else {
            writer.nullValue();
        }
        writer.name("text");
        if (obj.text != null) {
            TypeAdapters.STRING.write(writer, obj.text);
        } else {
            writer.nullValue();
        }
        writer.name("type");
        if (obj.type != null) {
            TypeAdapters.STRING.write(writer, obj.type);
        } else {
            writer.nullValue();
        }
        writer.name("mediaProvider");
        if (obj.mediaProvider != null) {
            TypeAdapters.STRING.write(writer, obj.mediaProvider);
        } else {
            writer.nullValue();
        }
        writer.name("urls");
        if (obj.urls != null) {
            urlsAdapter.write(writer, obj.urls);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
