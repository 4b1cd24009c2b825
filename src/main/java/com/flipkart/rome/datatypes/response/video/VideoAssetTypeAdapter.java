/*
 * Reads and writes Listing objects as a JSON object of video asset keys, storing each key in a
 * Listing field with a different name: "assetId" goes to code, "title" to locale, "image" to
 * amount, and so on. Strings go through Gson's built-in string adapter, the image through the
 * adapter Gson resolves for ImageValueAdapter's token, and numbers and the boolean through
 * CommonAdapters helpers. assetId is required in both directions: read throws once the whole
 * object is consumed if it is missing or null, and write throws before emitting its value. Every
 * other key is optional on read and always written on write.
 */
package com.flipkart.rome.datatypes.response.video;

import adapters.CommonAdapters;

import app.listing.Listing;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class VideoAssetTypeAdapter extends TypeAdapter<Listing> {
    public static final TypeToken<Listing> TYPE_TOKEN = TypeToken.get(Listing.class);
    /**
     * Obtained from Gson once in the constructor and reused for every "image" value read or
     * written.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;

    public VideoAssetTypeAdapter(Gson gson) {
        this.imageAdapter = gson.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public Listing read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        // A value that is not an object is skipped whole and read as null, so a stray string or
        // array at this position does not raise an error.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Listing instance = new Listing();
        // This switch holds the read side of the key-to-field mapping, and write below must use
        // the same pairs; keys may arrive in any order, and a repeated key replaces the earlier
        // value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "assetId": {
                    instance.code = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "parentAssetId": {
                    instance.label = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "assetType": {
                    instance.category = TypeAdapters.STRING.read(reader);
                    break;
                }
                // Gson's STRING adapter also accepts a JSON number or boolean and stores its text,
                // so "seasonNumber": 3 is stored in region as "3".
                case "seasonNumber": {
                    instance.region = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "title": {
                    instance.locale = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "image": {
                    instance.amount = imageAdapter.read(reader);
                    break;
                }
                case "startPosition": {
                    instance.quantity = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "showEpisodes": {
                    // Unlike the other fields, which are replaced outright, this call also
                    // receives the current value of active along with the reader.
                    instance.active = CommonAdapters.BooleanAdapter.readInto(reader, instance.active);
                    break;
                }
                case "bookmarkFrequency": {
                    instance.rank = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "mediaEndThreshold": {
                    instance.latitude = CommonAdapters.DoubleAdapter.read(reader);
                    break;
                }
                case "mediaStartThreshold": {
                    instance.longitude = CommonAdapters.DoubleAdapter.read(reader);
                    break;
                }
                // The value of an unknown key must still be consumed so that the next nextName
                // call finds a name.
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // The check runs only after endObject, so the object is fully consumed even when this
        // throws; an explicit "assetId": null also reads as null and fails here.
        if (instance.code == null) {
            throw new IOException("assetId cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter writer, Listing instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("assetId");
        // assetId is the only field without a null fallback; a null code stops the write with the
        // same message read uses.
        if (instance.code == null) {
            throw new IOException("assetId cannot be null");
        }
        TypeAdapters.STRING.write(writer, instance.code);
        writer.name("parentAssetId");
        if (instance.label != null) {
            TypeAdapters.STRING.write(writer, instance.label);
        } else {
            writer.nullValue();
        }
        writer.name("assetType");
        if (instance.category != null) {
            TypeAdapters.STRING.write(writer, instance.category);
        } else {
            writer.nullValue();
        }
        writer.name("seasonNumber");
        if (instance.region != null) {
            TypeAdapters.STRING.write(writer, instance.region);
        } else {
            writer.nullValue();
        }
        writer.name("title");
        if (instance.locale != null) {
            TypeAdapters.STRING.write(writer, instance.locale);
        } else {
            writer.nullValue();
        }
        writer.name("image");
        if (instance.amount != null) {
            imageAdapter.write(writer, instance.amount);
        } else {
            writer.nullValue();
        }
        writer.name("startPosition");
        if (instance.quantity != null) {
            CommonAdapters.IntegerAdapter.write(writer, instance.quantity);
        } else {
            writer.nullValue();
        }
        writer.name("showEpisodes");
        // showEpisodes is the only field written straight through writer.value, with no null
        // branch and no CommonAdapters helper.
        writer.value(instance.active);
        writer.name("bookmarkFrequency");
        if (instance.rank != null) {
            CommonAdapters.IntegerAdapter.write(writer, instance.rank);
        } else {
            writer.nullValue();
        }
        writer.name("mediaEndThreshold");
        // latitude is written under "mediaEndThreshold" and longitude under "mediaStartThreshold",
        // the same pairs read uses, so a written object reads back into the same fields.
        if (instance.latitude != null) {
            CommonAdapters.DoubleAdapter.write(writer, instance.latitude);
        } else {
            writer.nullValue();
        }
        writer.name("mediaStartThreshold");
        if (instance.longitude != null) {
            CommonAdapters.DoubleAdapter.write(writer, instance.longitude);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
