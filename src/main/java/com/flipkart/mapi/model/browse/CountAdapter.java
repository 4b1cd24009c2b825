/*
 * Reads and writes ResultCount as a JSON object with the single key "count", decoded through
 * GsonAdapters.IntegerAdapter2. A JSON null gives null, a non-object value is skipped and also
 * gives null, and any other keys inside the object are skipped.
 */
package com.flipkart.mapi.model.browse;

import adapters.GsonAdapters;
import app.widget3.ResultCount;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CountAdapter extends TypeAdapter<ResultCount> {

    static {
        // The type token is built but not kept.
        TypeToken.get(ResultCount.class);
    }

    public CountAdapter(Gson gson) {
    }

    @Override
    public ResultCount read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ResultCount result = new ResultCount();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "count":
                    // readInto is passed the reader and the current count, which still holds
                    // whatever new ResultCount() set it to.
                    result.count = GsonAdapters.IntegerAdapter2.readInto(reader, result.count);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ResultCount value) throws IOException {
        if (null == value) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("count");
        // count is written with no null branch, unlike the reference fields in the neighbouring
        // adapters, which each get an explicit nullValue path.
        writer.value(value.count);
        writer.endObject();
    }
}
