/*
 * Streams TitleMediaData to and from a JSON object with the keys titleData and media. titleData
 * passes through CommonAdapters.JSON_OBJECT as a raw tree. media is handled by the adapter Gson
 * returns for MediaTypeAdapter.TYPE_TOKEN, fetched once in the constructor. write always emits
 * both keys, null when unset, while read accepts them in any order and skips any others.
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

public final class TitleMediaTypeAdapter extends TypeAdapter<TitleMediaData> {

    public final static TypeToken<TitleMediaData> TYPE_TOKEN = TypeToken.get(TitleMediaData.class);
    private final TypeAdapter<Media> mediaAdapter;

    public TitleMediaTypeAdapter(Gson gson) {
        // Looking the adapter up through Gson means media uses whatever adapter this Gson instance
        // supplies for the token.
        this.mediaAdapter = gson.getAdapter(MediaTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter jsonWriter, TitleMediaData titleMediaData) throws IOException {
        if (titleMediaData == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("titleData");
        com.google.gson.JsonObject titleData = titleMediaData.titleData;
        if (titleData != null) {
            CommonAdapters.JSON_OBJECT.write(jsonWriter, titleData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("media");
        Media media = titleMediaData.media;
        if (media != null) {
            this.mediaAdapter.write(jsonWriter, media);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }

    @Override
    public TitleMediaData read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            // A non-object value, for example a string, is skipped and yields null rather than an
            // empty TitleMediaData.
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            TitleMediaData titleMediaData = new TitleMediaData();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // A repeated key overwrites the earlier value, and a missing key leaves its field
                // null.
                if (nextName.equals("titleData")) {
                    titleMediaData.titleData = CommonAdapters.JSON_OBJECT.read(jsonReader);
                } else if (nextName.equals("media")) {
                    titleMediaData.media = this.mediaAdapter.read(jsonReader);
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return titleMediaData;
        }
    }
}
