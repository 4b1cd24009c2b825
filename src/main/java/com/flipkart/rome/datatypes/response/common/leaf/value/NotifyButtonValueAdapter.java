/*
 * Converts ButtonTitles objects to and from JSON objects with the fields type, notifyButton,
 * title1 and title2. notifyButton is a ValueWrapper<ButtonData> handled by the adapter Gson
 * supplies for that parameterized type, and both titles go through one Text adapter. The first
 * three fields are required in both directions and title2 is optional. Read enforces this only
 * after the closing brace, while write checks before each value.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.ButtonData;
import app.model4.ButtonTitles;
import app.model4.Text;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class NotifyButtonValueAdapter extends TypeAdapter<ButtonTitles> {
    private final TypeAdapter<ValueWrapper<ButtonData>> notifyButtonAdapter;
    /**
     * This one adapter serves both title1 and title2, since both fields are Text.
     */
    private final TypeAdapter<Text> title1Adapter;

    static {
        TypeToken.get(ButtonTitles.class);
    }

    public NotifyButtonValueAdapter(Gson gson) {
        TypeToken typeToken = TypeToken.getParameterized(ValueWrapper.class, ButtonData.class);
        notifyButtonAdapter = gson.getAdapter(typeToken);
        // gson.getAdapter returns whatever adapter that Gson holds for Text, so title encoding
        // follows that registration.
        title1Adapter = gson.getAdapter(Text.class);
    }


    @Override
    public ButtonTitles read(JsonReader reader) throws IOException {
        JsonToken nextToken = reader.peek();
        if (JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ButtonTitles value = new ButtonTitles();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    value.type = TypeAdapters.STRING.read(reader);
                    continue;
                }

                case "notifyButton": {
                    value.notifyButton = notifyButtonAdapter.read(reader);
                    continue;
                }

                case "title1": {
                    value.title1 = title1Adapter.read(reader);
                    continue;
                }

                case "title2": {
                    // This reuses the title1 adapter because both fields share the Text type.
                    value.title2 = title1Adapter.read(reader);
                    continue;
                }

                default: {
                    reader.skipValue();
                    continue;
                }

            }

        }

        reader.endObject();
        // Checks run in field order after the object closes, so the first missing field is the one
        // reported. For example, {"type":"t","title1":{...}} without notifyButton is fully
        // consumed and then fails on the second check.
        if (value.type == null)
            throw new IOException("type cannot be null");
        if (value.notifyButton == null)
            throw new IOException("notifyButton cannot be null");
        if (value.title1 == null)
            throw new IOException("title1 cannot be null");
        return value;
    }

    @Override
    public void write(JsonWriter out, ButtonTitles value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null)
            throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);

        out.name("notifyButton");
        if (value.notifyButton == null)
            throw new IOException("notifyButton cannot be null");
        notifyButtonAdapter.write(out, value.notifyButton);

        out.name("title1");
        // Each required field is checked only after its name is emitted, so an exception leaves
        // partial output behind.
        if (value.title1 == null)
            throw new IOException("title1 cannot be null");
        title1Adapter.write(out, value.title1);

        out.name("title2");
        if (value.title2 != null) {
            title1Adapter.write(out, value.title2);
        } else {
            // title2 is the only optional field, and it is written as an explicit null when
            // absent.
            out.nullValue();
        }

        out.endObject();

    }
}
