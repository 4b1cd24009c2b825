/*
 * Converts SettingFlags to and from a JSON object whose one mapped key is enabled, handled by the
 * Boolean adapter this Gson provides. read consumes every key and sets enabled only from a
 * non-null value. write always emits the enabled key.
 */
package com.flipkart.rome.datatypes.request.context;

import app.settings2.SettingFlags;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes SettingFlags, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class GroupBuyRequestContextAdapter extends TypeAdapter<SettingFlags> {

    public static final TypeToken<SettingFlags> typeToken = TypeToken.get(SettingFlags.class);

    private final TypeAdapter<Boolean> enabledAdapter;

    public GroupBuyRequestContextAdapter(Gson gson) {
        enabledAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
    }

    @Override
    public SettingFlags read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SettingFlags instance = new SettingFlags();
        while (in.hasNext()) {
            String name = in.nextName();
            // Because nulls are consumed here, enabledAdapter only ever reads non-null values.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "enabled":
                    instance.enabled = enabledAdapter.read(in);
                    // Uses continue rather than break; with break, the skipValue below would run
                    // on whatever follows the value just read.
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, SettingFlags value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("enabled");
        // A null enabled is handed to the Boolean adapter as is; when that output is read back,
        // the null leaves the field as new SettingFlags() set it.
        enabledAdapter.write(out, value.enabled);
        out.endObject();
    }
}
