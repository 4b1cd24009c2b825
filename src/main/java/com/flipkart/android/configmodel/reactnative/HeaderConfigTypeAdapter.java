/*
 * Converts PageConfig objects to and from a JSON object with three keys, as a Gson TypeAdapter.
 * read walks the object key by key, fills a fresh PageConfig and skips anything it does not
 * recognise. write emits all three keys in a fixed order and writes JSON null for absent strings.
 * ReactNativeConfigTypeAdapter passes typeToken to Gson.getAdapter to get the adapter for its
 * PageConfig map values.
 */
package com.flipkart.android.configmodel.reactnative;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import app.config6.PageConfig;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class HeaderConfigTypeAdapter extends TypeAdapter<PageConfig> {
    /**
     * Key that other adapters hand to Gson.getAdapter. It names the PageConfig type, not this
     * class, so the adapter returned is whichever one that Gson instance holds for PageConfig.
     */
    public final static TypeToken<PageConfig> typeToken = TypeToken.get(PageConfig.class);

    public HeaderConfigTypeAdapter(Gson context) {
    }

    @Override
    public PageConfig read(JsonReader reader) throws IOException {
        // A JSON null is consumed and gives null. Any other non-object value, such as a string or
        // an array, is skipped whole and also gives null instead of throwing.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        PageConfig result = new PageConfig();
        // Keys are matched exactly, and a key seen twice keeps its last value. Fields with no key
        // in the input keep what new PageConfig() gave them. For example,
        // {"defaultHeaderTitle":"Home","x":1} sets only defaultHeaderTitle and skips x.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "defaultHeaderType":
                    result.defaultHeaderType = TypeAdapters.STRING.read(reader);
                    continue;
                case "defaultHeaderTitle":
                    result.defaultHeaderTitle = TypeAdapters.STRING.read(reader);
                    continue;
                case "showInitialLoader":
                    // The field's current value is passed in along with the reader, and
                    // CommonAdapters.BooleanAdapter decides what is returned.
                    result.showInitialLoader = CommonAdapters.BooleanAdapter.read(reader, result.showInitialLoader);
                    continue;
                default:
                    // An unknown key's value must be consumed here, or the next nextName() call
                    // would land on a value token and fail.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, PageConfig instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        // Every key is written even when its value is empty, so the output always has all three
        // names. A null string becomes JSON null, which TypeAdapters.STRING reads back as null.
        writer.beginObject();
        writer.name("defaultHeaderType");
        String defaultHeaderType = instance.defaultHeaderType;
        if (defaultHeaderType != null) {
            TypeAdapters.STRING.write(writer, defaultHeaderType);
        } else {
            writer.nullValue();
        }
        writer.name("defaultHeaderTitle");
        String defaultHeaderTitle = instance.defaultHeaderTitle;
        if (defaultHeaderTitle != null) {
            TypeAdapters.STRING.write(writer, defaultHeaderTitle);
        } else {
            writer.nullValue();
        }
        writer.name("showInitialLoader");
        writer.value(instance.showInitialLoader);
        writer.endObject();
    }

}
