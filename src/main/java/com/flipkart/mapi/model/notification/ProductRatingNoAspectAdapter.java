/*
 * Converts DeviceInfo to and from a JSON object with "productId", "rating" and "source" members,
 * stored in name, level and model respectively. read accepts members in any order, skips anything
 * else (including an "aspectId" member) and leaves absent fields as constructed. write emits
 * productId, rating and source, in that order. JSON null reads as null, and other non-object
 * values are skipped and read as null.
 */
package com.flipkart.mapi.model.notification;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import sync.model.DeviceInfo;

import java.io.IOException;

public final class ProductRatingNoAspectAdapter extends TypeAdapter<DeviceInfo> {

    private static final TypeToken<DeviceInfo> typeToken = TypeToken.get(DeviceInfo.class);

    public ProductRatingNoAspectAdapter(Gson context) {
    }

    @Override
    public DeviceInfo read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        DeviceInfo pr = new DeviceInfo();
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            String fieldName = reader.nextName();
            switch (fieldName) {
                case "productId": {
                    pr.name = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "rating": {
                    // The current level is handed to CommonAdapters.IntAdapter together with the
                    // reader, and that helper determines the value stored.
                    pr.level = CommonAdapters.IntAdapter.read(reader, pr.level);
                    break;
                }
                case "source": {
                    pr.model = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return pr;
    }

    @Override
    public void write(JsonWriter writer, DeviceInfo model) throws IOException {
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("productId");
        String productIdProp;
        if (model.name != null) {
            productIdProp = model.name;
        } else {
            // Keeps the name/value pairing valid when name is null; the JSON null may be dropped
            // along with the name if the writer does not serialize nulls.
            writer.nullValue();
            productIdProp = null;
        }
        if (null != productIdProp) {
            TypeAdapters.STRING.write(writer, productIdProp);
        }
        writer.name("rating");
        // level is written with no null check, unlike the two string members around it.
        writer.value(model.level);
        writer.name("source");
        String sourceProp;
        if (model.model != null) {
            sourceProp = model.model;
        } else {
            writer.nullValue();
            sourceProp = null;
        }
        if (null != sourceProp) {
            TypeAdapters.STRING.write(writer, sourceProp);
        }
        writer.endObject();
    }
}
