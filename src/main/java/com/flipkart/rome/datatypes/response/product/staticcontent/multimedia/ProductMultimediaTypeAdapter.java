/*
 * Converts a media group between JSON and ItemGroup, using "images" and "videos" arrays and a
 * "previewImage" string. The constructor asks the Gson instance for the element adapters once, and
 * read and write then reuse the same list adapters, so neither method looks anything up per call.
 * Reading accepts keys in any order and skips unknown ones. Writing always emits all three keys,
 * with explicit nulls for absent values.
 */
package com.flipkart.rome.datatypes.response.product.staticcontent.multimedia;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;

import app.cache.entity.CacheRecord;
import app.data.collections.ItemGroup;
import app.model.session2.SessionRecord;

import com.flipkart.rome.datatypes.response.product.entities.product.VideoInfoTypeAdapter;
import com.flipkart.rome.datatypes.response.product.multimedia.MediaTypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

public final class ProductMultimediaTypeAdapter extends TypeAdapter<ItemGroup> {
    public static final TypeToken<ItemGroup> TYPE_TOKEN = TypeToken.get(ItemGroup.class);
    /**
     * Element adapters come from the Gson context. The list adapters built on them are what read
     * and write actually call.
     */
    private final TypeAdapter<CacheRecord> imageAdapter;
    private final TypeAdapter<List<CacheRecord>> imageListAdapter;
    private final TypeAdapter<SessionRecord> videoAdapter;
    private final TypeAdapter<List<SessionRecord>> videoListAdapter;

    public ProductMultimediaTypeAdapter(Gson context) {
        imageAdapter = context.getAdapter(MediaTypeAdapter.typeToken);
        imageListAdapter = new ListAdapter<>(imageAdapter, new ArrayListFactory<>());
        videoAdapter = context.getAdapter(VideoInfoTypeAdapter.typeToken);
        videoListAdapter = new ListAdapter<>(videoAdapter, new ArrayListFactory<>());
    }

    @Override
    public ItemGroup read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        // A value that is not an object, such as an array or a string, is consumed and read as
        // null rather than raising an error, which leaves the reader positioned after it.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        ItemGroup temp = new ItemGroup();
        while (jsonReader.hasNext()) {
            // JSON keys map to differently named fields: images to primaryItems, videos to
            // secondaryItems and previewImage to title. A repeated key overwrites the earlier
            // value, so {"images":[a],"images":[]} leaves primaryItems holding the second, empty
            // list.
            switch (jsonReader.nextName()) {
                case "images":
                    temp.primaryItems = imageListAdapter.read(jsonReader);
                    break;
                case "videos":
                    temp.secondaryItems = videoListAdapter.read(jsonReader);
                    break;
                case "previewImage":
                    temp.title = TypeAdapters.STRING.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return temp;
    }

    @Override
    public void write(JsonWriter jsonWriter, ItemGroup value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        // Each key is written even when its field is null, so the output always has the same three
        // names. A null list becomes "images":null rather than an empty array.
        jsonWriter.name("images");
        List<CacheRecord> tempImages = value.primaryItems;
        if (tempImages != null) {
            imageListAdapter.write(jsonWriter, tempImages);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("videos");
        List<SessionRecord> tempVideos = value.secondaryItems;
        if (tempVideos != null) {
            videoListAdapter.write(jsonWriter, tempVideos);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("previewImage");
        String tempPreviewImage = value.title;
        if (tempPreviewImage != null) {
            TypeAdapters.STRING.write(jsonWriter, tempPreviewImage);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }


}
