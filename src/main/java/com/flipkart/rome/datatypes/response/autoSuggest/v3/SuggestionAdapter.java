/*
 * Converts ItemInfo to and from a JSON object with four string members: title, id (subtitle),
 * store (iconUrl) and marketplace (actionUrl). The first three are required in both directions.
 * Write throws IOException at the first null one, and read checks them after the whole object is
 * consumed. marketplace may be null and is then written as JSON null. Unknown members are skipped,
 * and a null or non-object input reads as null.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.payload.ItemInfo;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SuggestionAdapter extends TypeAdapter<ItemInfo> {
    /**
     * Public token that other adapters, such as WordSuggestionAdapter, use to ask Gson for the
     * ItemInfo adapter.
     */
    public static final TypeToken<ItemInfo> suggestionType = TypeToken.get(ItemInfo.class);

    public SuggestionAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, ItemInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        String fieldValue = value.title;
        // Each required field gates the rest. Writing stops with an exception at the first null
        // among title, id and store, after the earlier names and values have already gone to the
        // writer.
        if (fieldValue != null) {
            TypeAdapters.STRING.write(out, fieldValue);
            out.name("id");
            fieldValue = value.subtitle;
            if (fieldValue != null) {
                TypeAdapters.STRING.write(out, fieldValue);
                out.name("store");
                fieldValue = value.iconUrl;
                if (fieldValue != null) {
                    TypeAdapters.STRING.write(out, fieldValue);
                    out.name("marketplace");
                    fieldValue = value.actionUrl;
                    if (fieldValue != null) {
                        TypeAdapters.STRING.write(out, fieldValue);
                    } else {
                        out.nullValue();
                    }
                    out.endObject();
                    return;
                }
                throw new IOException("store cannot be null");
            }
            throw new IOException("id cannot be null");
        }
        throw new IOException("title cannot be null");
    }

    @Override
    public ItemInfo read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ItemInfo suggestion = new ItemInfo();
        // Members may arrive in any order, and a repeated name keeps the last value read.
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "id":
                    suggestion.subtitle = TypeAdapters.STRING.read(in);
                    break;
                case "store":
                    suggestion.iconUrl = TypeAdapters.STRING.read(in);
                    break;
                case "title":
                    suggestion.title = TypeAdapters.STRING.read(in);
                    break;
                case "marketplace":
                    suggestion.actionUrl = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Checks run in the order title, id, store, so only the first missing one is reported. For
        // example, {"title":"a","id":"b"} fails with "store cannot be null", while a missing
        // marketplace is accepted.
        if (suggestion.title == null) {
            throw new IOException("title cannot be null");
        } else if (suggestion.subtitle == null) {
            throw new IOException("id cannot be null");
        } else if (suggestion.iconUrl != null) {
            return suggestion;
        } else {
            throw new IOException("store cannot be null");
        }
    }
}
