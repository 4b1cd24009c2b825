/*
 * Converts TextItem to and from a JSON object whose keys maxLength, placeholder and content each
 * go to a delegate TypeAdapter that the constructor takes from Gson. read builds a fresh TextItem
 * and fills the fields whose keys appear with non-null values, in any order. write always emits
 * the three keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;

import app.item.TextItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes TextItem, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class TextItemAdapter extends TypeAdapter<TextItem> {

    /**
     * Type token for TextItem, the type this adapter handles.
     */
    public static final TypeToken<TextItem> typeToken = TypeToken.get(TextItem.class);

    private final TypeAdapter<Integer> maxLengthAdapter;
    private final TypeAdapter<String> placeholderAdapter;
    private final TypeAdapter<String> contentAdapter;

    public TextItemAdapter(Gson gson) {
        maxLengthAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        placeholderAdapter = gson.getAdapter(TypeToken.get(String.class));
        contentAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public TextItem read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null gives a null TextItem, and any other non-object value is skipped and also
        // gives null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        TextItem instance = new TextItem();
        while (in.hasNext()) {
            String name = in.nextName();
            // Nulls are consumed before the switch, so a null maxLength leaves the field at
            // whatever TextItem's constructor set.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "maxLength":
                    // Gson's Integer delegate takes numbers or numeric strings: {"maxLength":"40"}
                    // gives 40, and 2.5 throws.
                    instance.maxLength = maxLengthAdapter.read(in);
                    continue;
                case "placeholder":
                    instance.placeholder = placeholderAdapter.read(in);
                    continue;
                case "content":
                    // Gson's String delegate also turns numbers and booleans into text, so
                    // {"content":12} gives "12".
                    instance.content = contentAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, TextItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A null field is passed to its delegate like any other value. For these String and
        // Integer delegates, the written key then depends on the writer's serializeNulls setting.
        out.beginObject();
        out.name("maxLength");
        maxLengthAdapter.write(out, value.maxLength);
        out.name("placeholder");
        placeholderAdapter.write(out, value.placeholder);
        out.name("content");
        contentAdapter.write(out, value.content);
        out.endObject();
    }
}
