/*
 * Converts PageGroup to a JSON object whose "words" member maps string keys to Section objects and
 * whose "payloadId" member carries the title string. Each Section in the map goes through the
 * adapter Gson supplies for WordSuggestionAdapter.wordSuggestionType, wrapped in a string-keyed
 * map adapter built once in the constructor. Null fields are written as JSON null, and unknown
 * members are skipped on read. A null or non-object input reads as null.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.payload.PageGroup;
import app.payload.Section;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import adapters.GsonAdapters;

public final class AutoSuggestResponseAdapter extends TypeAdapter<PageGroup> {
    /**
     * Built from wordSuggestionAdapter, so it must be created after that field is assigned in the
     * constructor.
     */
    private final TypeAdapter<Map<String, Section>> storeDataAdapter;
    private final TypeAdapter<Section> wordSuggestionAdapter;

    static {
        TypeToken.get(PageGroup.class);
    }

    public AutoSuggestResponseAdapter(Gson gson) {
        this.wordSuggestionAdapter = gson.getAdapter(WordSuggestionAdapter.wordSuggestionType);
        this.storeDataAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, this.wordSuggestionAdapter, new GsonAdapters.MapFactory<>());
    }

    @Override
    public void write(JsonWriter out, PageGroup value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Members are written as words then payloadId, while read accepts them in either order.
        out.name("words");
        Map<String, Section> wordMap = value.pages;
        if (wordMap != null) {
            this.storeDataAdapter.write(out, wordMap);
        } else {
            out.nullValue();
        }
        out.name("payloadId");
        String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
    
    @Override
    public PageGroup read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            // A non-object such as an array is consumed and dropped.
            in.skipValue();
            return null;
        }
        String name;
        in.beginObject();
        PageGroup autoSuggestResponse = new PageGroup();
        while (in.hasNext()) {
            name = in.nextName();
            switch (name) {
                case "payloadId":
                    // The JSON names and fields differ here: payloadId fills title, and words
                    // fills pages below.
                    autoSuggestResponse.title = TypeAdapters.STRING.read(in);
                    break;
                case "words":
                    autoSuggestResponse.pages = this.storeDataAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return autoSuggestResponse;
    }
}
