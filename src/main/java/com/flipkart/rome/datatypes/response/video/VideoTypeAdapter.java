/*
 * Maps Video objects to and from a flat JSON object with eleven known keys. Strings, integers and
 * doubles go through shared primitive adapters, and the image goes through an adapter resolved
 * from the Gson instance at construction. read builds a fresh Video, fills fields in whatever
 * order the keys arrive, skips unknown keys, and then requires that assetId was present and
 * non-null. write emits every key in a fixed order and applies the same assetId rule.
 */
package com.flipkart.rome.datatypes.response.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import app.model4.Page;
import adapters.GsonAdapters;
import videomodel.Video;

public final class VideoTypeAdapter extends TypeAdapter<Video> {

    /**
     * Exposed for lookups such as gson.getAdapter(VideoTypeAdapter.typeToken), the same pattern
     * this code uses with ImageTypeAdapter, CuePointTypeAdapter and PlaybackSourceTypeAdapter.
     */
    public static final TypeToken<Video> typeToken = TypeToken.get(Video.class);
    private final TypeAdapter<Page> imageAdapter;

    public VideoTypeAdapter(Gson gson) {
        // Resolved once here so every read and write of the image field reuses the same delegate,
        // which is whatever adapter Gson returns for ImageTypeAdapter.typeToken.
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public Video read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Video instance = new Video();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            switch (fieldName) {
                // Keys may arrive in any order. A repeated key overwrites the earlier value, and a
                // JSON null yields a null field.
                case "assetId": {
                    instance.assetId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "parentAssetId": {
                    instance.parentAssetId = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "assetType": {
                    instance.assetType = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "seasonNumber": {
                    instance.seasonNumber = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "title": {
                    instance.title = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "image": {
                    instance.image = imageAdapter.read(reader);
                    break;
                }
                case "startPosition": {
                    instance.startPosition = GsonAdapters.INTEGER.read(reader);
                    break;
                }
                // The field's current value is handed to readOrDefault as the fallback. That value
                // is the one set by the Video constructor, unless an earlier showEpisodes key
                // replaced it.
                case "showEpisodes": {
                    instance.showEpisodes = GsonAdapters.BooleanValueAdapter.readOrDefault(reader, instance.showEpisodes);
                    break;
                }
                case "bookmarkFrequency": {
                    instance.bookmarkFrequency = GsonAdapters.INTEGER.read(reader);
                    break;
                }
                case "mediaEndThreshold": {
                    instance.mediaEndThreshold = GsonAdapters.DOUBLE.read(reader);
                    break;
                }
                case "mediaStartThreshold": {
                    instance.mediaStartThreshold = GsonAdapters.DOUBLE.read(reader);
                    break;
                }
                // Unknown keys are consumed with skipValue, including nested objects or arrays, so
                // extra keys do not break parsing.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object is consumed first; for example
        // {"title":"x"} is read fully and then rejected with this IOException.
        if (null == instance.assetId) {
            throw new IOException("assetId cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, Video instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // assetId is written first and is required here too; the name is already emitted when a
        // null value throws.
        writer.name("assetId");
        if (null != instance.assetId) {
            TypeAdapters.STRING.write(writer, instance.assetId);
        } else {
            throw new IOException("assetId cannot be null");
        }
        // Optional fields are written as JSON null when unset; with JsonWriter's serializeNulls
        // turned off, the writer drops the name along with the null value.
        writer.name("parentAssetId");
        if (null != instance.parentAssetId) {
            TypeAdapters.STRING.write(writer, instance.parentAssetId);
        } else {
            writer.nullValue();
        }
        writer.name("assetType");
        if (null != instance.assetType) {
            TypeAdapters.STRING.write(writer, instance.assetType);
        } else {
            writer.nullValue();
        }
        writer.name("seasonNumber");
        if (null != instance.seasonNumber) {
            TypeAdapters.STRING.write(writer, instance.seasonNumber);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        if (null != instance.title) {
            TypeAdapters.STRING.write(writer, instance.title);
        } else {
            writer.nullValue();
        }
        writer.name("image");
        if (null != instance.image) {
            imageAdapter.write(writer, instance.image);
        } else {
            writer.nullValue();
        }
        writer.name("startPosition");
        if (null != instance.startPosition) {
            GsonAdapters.INTEGER.write(writer, instance.startPosition);
        } else {
            writer.nullValue();
        }
        writer.name("showEpisodes");
        // showEpisodes is passed straight to JsonWriter.value with no null branch, unlike the
        // fields around it.
        writer.value(instance.showEpisodes);
        writer.name("bookmarkFrequency");
        if (null != instance.bookmarkFrequency) {
            GsonAdapters.INTEGER.write(writer, instance.bookmarkFrequency);
        } else {
            writer.nullValue();
        }
        writer.name("mediaEndThreshold");
        if (null != instance.mediaEndThreshold) {
            GsonAdapters.DOUBLE.write(writer, instance.mediaEndThreshold);
        } else {
            writer.nullValue();
        }
        writer.name("mediaStartThreshold");
        if (null != instance.mediaStartThreshold) {
            GsonAdapters.DOUBLE.write(writer, instance.mediaStartThreshold);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
