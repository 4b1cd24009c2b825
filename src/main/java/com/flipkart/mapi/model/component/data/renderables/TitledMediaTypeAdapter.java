/*
 * Converts TitledMedia to and from a JSON object with "titleData" and "media" keys. Title data
 * goes through the shared JSON_OBJECT adapter as a raw tree. Media is handled by the Media adapter
 * obtained from the Gson given to the constructor. Neither field is required: missing keys leave
 * nulls on read, and nulls are written as explicit JSON null.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.mapi.model.discovery.MediaTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TitledMediaTypeAdapter extends TypeAdapter<TitledMedia> {
    public static final TypeToken<TitledMedia> typeToken = TypeToken.get(TitledMedia.class);
    private final TypeAdapter<Media> mediaAdapter;

    public TitledMediaTypeAdapter(Gson gsonContext) {
        // Resolved from the Gson instance, so Media uses whatever adapter that Gson supplies for
        // MediaTypeAdapter.TYPE_TOKEN.
        this.mediaAdapter = gsonContext.getAdapter(MediaTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public TitledMedia read(JsonReader in) throws IOException {
        // A null or non-object value gives a null TitledMedia. Unlike CallOutList and TabCallOut,
        // there is no required-type check after parsing.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            TitledMedia bean = new TitledMedia();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "titleData":
                        bean.titleData = CommonAdapters.JSON_OBJECT.read(in);
                        break;
                    case "media":
                        bean.media = this.mediaAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            return bean;
        }
    }

    @Override
    public void write(JsonWriter out, TitledMedia value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Both keys are always written, even when their values are null, so the output always has
        // the same two keys.
        out.name("titleData");
        com.google.gson.JsonObject titleData = value.titleData;
        if (titleData != null) {
            CommonAdapters.JSON_OBJECT.write(out, titleData);
        } else {
            out.nullValue();
        }
        out.name("media");
        Media media = value.media;
        if (media != null) {
            this.mediaAdapter.write(out, media);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
