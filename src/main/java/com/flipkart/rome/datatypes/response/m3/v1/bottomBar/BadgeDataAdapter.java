/*
 * Maps BadgeData to and from a JSON object with three String keys, style, text and color. Each key
 * has its own delegate, taken from Gson in the constructor. read creates the instance up front and
 * fills only the keys present with non-null values. write always emits the three keys in a fixed
 * order.
 */
package com.flipkart.rome.datatypes.response.m3.v1.bottomBar;

import badges.BadgeData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes BadgeData, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class BadgeDataAdapter extends TypeAdapter<BadgeData> {

    /**
     * Type token for BadgeData, the type this adapter handles.
     */
    public static final TypeToken<BadgeData> TYPE_TOKEN = TypeToken.get(BadgeData.class);

    private final TypeAdapter<String> styleAdapter;
    private final TypeAdapter<String> textAdapter;
    private final TypeAdapter<String> colorAdapter;

    public BadgeDataAdapter(Gson gson) {
        styleAdapter = gson.getAdapter(TypeToken.get(String.class));
        textAdapter = gson.getAdapter(TypeToken.get(String.class));
        colorAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public BadgeData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null gives null, and a non-object value is skipped and also gives null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        BadgeData instance = new BadgeData();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null is consumed before the switch, so {"color":null} keeps color at its default.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "style":
                    instance.style = styleAdapter.read(in);
                    continue;
                case "text":
                    // Gson's String delegate also accepts numbers and booleans as text, so
                    // {"text":7} gives "7".
                    instance.text = textAdapter.read(in);
                    continue;
                case "color":
                    instance.color = colorAdapter.read(in);
                    continue;
            }
            // Discards the value of any name other than style, text or color.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, BadgeData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Null fields are still passed to their delegates, and the writer's serializeNulls setting
        // decides whether those keys appear.
        out.beginObject();
        out.name("style");
        styleAdapter.write(out, value.style);
        out.name("text");
        textAdapter.write(out, value.text);
        out.name("color");
        colorAdapter.write(out, value.color);
        out.endObject();
    }
}
