/*
 * Converts Section to a JSON object with a required "word" string (heading), two string lists,
 * "wordSuggestionList" (tags) and "inCategorySuggestionOrderList" (keys), and a "storeData" map
 * (itemsByKey) from string keys to lists of ItemInfo. Item entries go through the adapter Gson
 * supplies for SuggestionAdapter.suggestionType, wrapped in list and map adapters assembled in the
 * constructor. A null heading raises IOException both when writing and after reading, while the
 * other members may be null.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.payload.ItemInfo;
import app.payload.Section;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import adapters.GsonAdapters;

public final class WordSuggestionAdapter extends TypeAdapter<Section> {
    public static final TypeToken<Section> wordSuggestionType = TypeToken.get(Section.class);
    private final TypeAdapter<List<ItemInfo>> suggestionListAdapter;
    private final TypeAdapter<List<String>> wordListAdapter;
    private final TypeAdapter<Map<String, List<ItemInfo>>> storeDataAdapter;
    private final TypeAdapter<ItemInfo> suggestionAdapter;

    /**
     * Order matters: suggestionAdapter must exist before suggestionListAdapter wraps it, and that
     * must exist before storeDataAdapter wraps it. wordListAdapter is independent and shared by
     * both string lists.
     */
    public WordSuggestionAdapter(Gson gson) {
        wordListAdapter = new GsonAdapters.CollectionAdapter<>(TypeAdapters.STRING, new GsonAdapters.ListFactory<>());
        suggestionAdapter = gson.getAdapter(SuggestionAdapter.suggestionType);
        suggestionListAdapter = new GsonAdapters.CollectionAdapter<>(suggestionAdapter, new GsonAdapters.ListFactory<>());
        storeDataAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, suggestionListAdapter, new GsonAdapters.MapFactory<>());
    }

    @Override
    public void write(JsonWriter out, Section section) throws IOException {
        if (section == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("word");
        String keyword = section.heading;
        // This check comes after beginObject and the "word" name are already written, so a failure
        // leaves that partial output in the writer.
        if (keyword == null) {
            throw new IOException("word cannot be null");
        }
        TypeAdapters.STRING.write(out, keyword);

        out.name("wordSuggestionList");
        List<String> wordSuggestionList = section.tags;
        if (wordSuggestionList != null) {
            wordListAdapter.write(out, wordSuggestionList);
        } else {
            out.nullValue();
        }
        out.name("storeData");
        // Each list in this map is written item by item through suggestionAdapter, so any item
        // rules of that adapter apply here too.
        Map<String, List<ItemInfo>> result = section.itemsByKey;
        if (result != null) {
            storeDataAdapter.write(out, result);
        } else {
            out.nullValue();
        }
        out.name("inCategorySuggestionOrderList");
        List<String> inCategorySuggestionOrderList = section.keys;
        if (inCategorySuggestionOrderList != null) {
            wordListAdapter.write(out, inCategorySuggestionOrderList);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public Section read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            // Non-object input is skipped and read as null.
            in.skipValue();
            return null;
        }
        in.beginObject();
        Section wordSuggestion = new Section();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "wordSuggestionList":
                    wordSuggestion.tags = wordListAdapter.read(in);
                    break;
                case "word":
                    wordSuggestion.heading = TypeAdapters.STRING.read(in);
                    break;
                case "storeData":
                    wordSuggestion.itemsByKey = storeDataAdapter.read(in);
                    break;
                case "inCategorySuggestionOrderList":
                    wordSuggestion.keys = wordListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // heading is validated only after the object is fully consumed, so an object lacking
        // "word" fails as a whole. For example, {"storeData":{}} throws "word cannot be null".
        if (wordSuggestion.heading != null) {
            return wordSuggestion;
        }
        throw new IOException("word cannot be null");
    }
}
