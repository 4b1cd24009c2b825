/*
 * Converts TimerModel values to and from JSON objects for Gson, using only the built-in string
 * adapter and the GsonAdapters long helpers. Reading accepts keys in any order, skips unknown ones
 * and rejects an object without type. Writing emits type, remainingTime, endTime, subTextPrefix
 * and expiryText in that order, and writes JSON null for any absent optional value, so every key
 * appears in the output.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import valuemodel.TimerModel;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import adapters.GsonAdapters;

public final class TimerTypeAdapter2 extends TypeAdapter<TimerModel> {
    public static final TypeToken<TimerModel> TYPE_TOKEN = TypeToken.get(TimerModel.class);

    /**
     * Nothing is looked up from gson, because every field is a string or a long handled by static
     * helpers.
     */
    public TimerTypeAdapter2(Gson gson) {
    }

    @Override
    public TimerModel read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object value is skipped whole and read as null rather than raising an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        TimerModel tempResp = new TimerModel();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    tempResp.type = TypeAdapters.STRING.read(reader);
                    continue;
                }
                case "remainingTime": {
                    // remainingTime is read with LongAdapter, which also receives the field's
                    // current value. endTime below uses LongAdapter2 with the reader alone.
                    // Writing mirrors this: remainingTime goes straight to writer.value, while
                    // endTime goes through LongAdapter2.
                    tempResp.remainingTime = GsonAdapters.LongAdapter.read(reader, tempResp.remainingTime);
                    continue;
                }
                case "endTime": {
                    tempResp.endTime = GsonAdapters.LongAdapter2.read(reader);
                    continue;
                }
                case "subTextPrefix": {
                    tempResp.subTextPrefix = TypeAdapters.STRING.read(reader);
                    continue;
                }
                case "expiryText": {
                    tempResp.expiryText = TypeAdapters.STRING.read(reader);
                    continue;
                }
                default: {
                    // Unknown keys have their value skipped so that the loop stays aligned on
                    // names.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // type is the only required key. For example, {"remainingTime":5} is read to its closing
        // brace and then rejected with an IOException.
        if (tempResp.type == null) {
            throw new IOException("type cannot be null");
        }
        return tempResp;
    }

    @Override
    public void write(JsonWriter writer, TimerModel pageResp) throws IOException {
        if (pageResp == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = pageResp.type;
        if (type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, type);
        writer.name("remainingTime");
        // Written directly, with no null branch, unlike the optional fields that follow.
        writer.value(pageResp.remainingTime);
        writer.name("endTime");
        Long endTime = pageResp.endTime;
        // A null endTime writes the key with a JSON null instead of dropping it.
        if (endTime != null) {
            GsonAdapters.LongAdapter2.write(writer, endTime);
        } else {
            writer.nullValue();
        }
        writer.name("subTextPrefix");
        String subTextPrefix = pageResp.subTextPrefix;
        if (subTextPrefix != null) {
            TypeAdapters.STRING.write(writer, subTextPrefix);
        } else {
            writer.nullValue();
        }
        writer.name("expiryText");
        String expiryText = pageResp.expiryText;
        if (expiryText != null) {
            TypeAdapters.STRING.write(writer, expiryText);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
