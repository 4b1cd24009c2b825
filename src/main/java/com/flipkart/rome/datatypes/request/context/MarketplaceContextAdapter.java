/*
 * Converts TextSetting to and from a JSON object whose one mapped key is value, handled by the
 * String adapter this Gson provides. read consumes every key, in any order, and sets value only
 * from a non-null entry. write always emits the value key.
 */
package com.flipkart.rome.datatypes.request.context;

import app.settings2.TextSetting;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes TextSetting, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class MarketplaceContextAdapter extends TypeAdapter<TextSetting> {

    public static final TypeToken<TextSetting> typeToken = TypeToken.get(TextSetting.class);

    private final TypeAdapter<String> valueAdapter;

    public MarketplaceContextAdapter(Gson gson) {
        valueAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public TextSetting read(JsonReader in) throws IOException {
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
        TextSetting instance = new TextSetting();
        while (in.hasNext()) {
            String name = in.nextName();
            // Nulls are consumed before the switch, so valueAdapter never sees one, and
            // {"value":null} changes nothing.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "value":
                    instance.value = valueAdapter.read(in);
                    // Uses continue so the skipValue below is passed over; with break, it would
                    // run on whatever follows the value just read.
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, TextSetting value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("value");
        // A null value is handed to the adapter as is; reading that output back leaves value as
        // new TextSetting() set it.
        valueAdapter.write(out, value.value);
        out.endObject();
    }
}
