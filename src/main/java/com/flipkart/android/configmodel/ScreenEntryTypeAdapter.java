/*
 * Converts a ScreenEntry to and from a JSON object with a string "screenType" and a "screenInfo"
 * kept as a raw JsonObject tree rather than a typed class. On read, keys may come in any order,
 * unknown keys are skipped, and a missing key leaves its field null. Null or non-object input
 * reads as null. Writing emits screenType, then screenInfo, each as null when unset.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ScreenEntryTypeAdapter extends TypeAdapter<ScreenEntry> {

    public ScreenEntryTypeAdapter(Gson context) {
    }

    public static final TypeToken<ScreenEntry> TYPE_TOKEN =
            TypeToken.get(ScreenEntry.class);

    @SuppressWarnings("unused")
    @Override
    public ScreenEntry read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ScreenEntry instance = new ScreenEntry();
        // Example: {"screenInfo":{"a":1},"screenType":"S"} gives screenType "S" and screenInfo
        // {"a":1}, whichever key comes first.
        while (reader.hasNext()) {
            String _n = reader.nextName();
            switch (_n) {
                // screenInfo is read through CommonAdapters.JSON_OBJECT but written through
                // CommonAdapters.JsonElementTypeAdapter, so a format change on one side must be
                // matched on the other.
                case "screenInfo":
                    instance.screenInfo = CommonAdapters.JSON_OBJECT.read(reader);
                    break;

                case "screenType":
                    instance.screenType = TypeAdapters.STRING.read(reader);
                    break;

                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return instance;
    }
    @SuppressWarnings("unused")
    @Override
    public void write(JsonWriter writer, ScreenEntry src) throws IOException {
        if (src == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        String val$screenType = src.screenType;
        if (val$screenType != null) {
            writer.name("screenType");
            TypeAdapters.STRING.write(writer, val$screenType);
        } else {
            writer.name("screenType");
            writer.nullValue();
        }
        JsonObject val$screenInfo = src.screenInfo;
        if (val$screenInfo != null) {
            writer.name("screenInfo");
            CommonAdapters.JsonElementTypeAdapter.write(writer, val$screenInfo);
        } else {
            writer.name("screenInfo");
            writer.nullValue();
        }
        writer.endObject();
    }
}
