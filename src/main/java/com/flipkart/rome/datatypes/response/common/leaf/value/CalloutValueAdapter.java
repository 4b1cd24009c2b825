/*
 * Reads and writes a CalloutItem as a JSON object holding type, icon, callout, title, description
 * and actionText. The icon goes through the Page adapter obtained via ImageTypeAdapter.typeToken,
 * actionText through an adapter for the generic type ValueWrapper<Text>, and the rest through
 * Gson's string adapter. Only type is required in both directions; other fields may be absent on
 * input and are written as named nulls on output.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.CalloutItem;
import app.model4.Page;
import app.model4.Text;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;

/**
 * Parser for {@link CalloutItem}
 */
public final class CalloutValueAdapter extends TypeAdapter<CalloutItem> {

    private final TypeAdapter<Page> iconAdapter;
    /**
     * Used only for the actionText key, whose value is a ValueWrapper of Text.
     */
    private final TypeAdapter<ValueWrapper<Text>> calloutListAdapter;

    static {
        TypeToken.get(CalloutItem.class);
    }

    public CalloutValueAdapter(Gson gson) {
        // getParameterized builds the full ValueWrapper<Text> type, so Gson resolves an adapter
        // for that parameterized type rather than for the raw ValueWrapper class.
        TypeToken calloutListType = TypeToken.getParameterized(ValueWrapper.class, Text.class);
        iconAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        calloutListAdapter = gson.getAdapter(calloutListType);
    }

    @Override
    public CalloutItem read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        CalloutItem data = new CalloutItem();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    data.type = TypeAdapters.STRING.read(reader);
                    break;
                case "icon":
                    data.icon = iconAdapter.read(reader);
                    break;
                case "callout":
                    data.callout = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    data.title = TypeAdapters.STRING.read(reader);
                    break;
                case "description":
                    data.description = TypeAdapters.STRING.read(reader);
                    break;
                // actionText is parsed as a nested wrapper value, not as a plain string like the
                // neighbouring keys.
                case "actionText":
                    data.actionText = calloutListAdapter.read(reader);
                    break;
                default:
                    // Unknown keys are skipped whole, nested objects included. A repeated known
                    // key keeps the last value read.
                    reader.skipValue();
            }
        }

        reader.endObject();

        // Checked after endObject so the whole object is consumed first. A missing key and an
        // explicit null for type both fail.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }

        return data;
    }

    @Override
    public void write(JsonWriter writer, CalloutItem data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // The name precedes the check, so a null type throws with a dangling "type" name in the
        // writer.
        writer.name("type");
        String type = data.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            throw new IOException("type cannot be null");
        }

        Page icon = data.icon;
        // A null optional field is emitted as a named null; with serializeNulls off, JsonWriter
        // drops the pair entirely.
        if (icon != null) {
            writer.name("icon");
            iconAdapter.write(writer, icon);
        } else {
            writer.name("icon");
            writer.nullValue();
        }

        String callout = data.callout;
        if (callout != null) {
            writer.name("callout");
            TypeAdapters.STRING.write(writer, callout);
        } else {
            writer.name("callout");
            writer.nullValue();
        }

        String title = data.title;
        if (title != null) {
            writer.name("title");
            TypeAdapters.STRING.write(writer, title);
        } else {
            writer.name("title");
            writer.nullValue();
        }

        String description = data.description;
        if (description != null) {
            writer.name("description");
            TypeAdapters.STRING.write(writer, description);
        } else {
            writer.name("description");
            writer.nullValue();
        }

        ValueWrapper<Text> actionText = data.actionText;
        if (actionText != null) {
            writer.name("actionText");
            calloutListAdapter.write(writer, actionText);
        } else {
            writer.name("actionText");
            writer.nullValue();
        }

        writer.endObject();
    }
}
