/*
 * Converts CalloutComponentData to and from a JSON object with Gson streaming. Reading fills
 * fields by key, and writing emits them in a fixed order. Nested callout and icon values go
 * through adapters that the constructor looks up once from Gson and that every later call reuses.
 * Plain string fields use Gson's built-in string adapter. Both directions reject a missing type or
 * callout with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.CalloutComponentData;
import app.ui.CalloutData;
import app.ui.ImageComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Maps CalloutComponentData. type and callout are required; icon, textType and speechKey are optional.
 */
public final class CalloutWidgetTypeAdapter extends TypeAdapter<CalloutComponentData> {


    private final TypeAdapter<CalloutData> calloutAdapter;
    private final TypeAdapter<ImageComponent> iconAdapter;

    static {
        TypeToken.get(CalloutComponentData.class);
    }

    public CalloutWidgetTypeAdapter(Gson context) {
        calloutAdapter = context.getAdapter(CalloutData.class);
        iconAdapter = context.getAdapter(ValueAdapters.TYPE_TOKEN);
    }

    @Override
    @SuppressWarnings("all")
    public CalloutComponentData read(JsonReader reader) throws IOException {
        // A JSON null yields null rather than an empty object. Any other non-object value, such as
        // a string or array, is consumed whole and also yields null, so the reader ends up past
        // it.
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            // This object does not match its respective mapping object type
            return null;
        }

        reader.beginObject();

        CalloutComponentData data = new CalloutComponentData();

        // Keys may arrive in any order, a repeated key overwrites the earlier value, and unknown
        // keys are skipped. For example, {"type":"t","callout":{},"x":1} reads without error and
        // ignores x.
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "callout":
                    data.callout = calloutAdapter.read(reader);
                    break;
                case "type":
                    data.type = TypeAdapters.STRING.read(reader);
                    break;
                case "icon":
                    data.icon = iconAdapter.read(reader);
                    break;
                case "textType":
                    data.textType = TypeAdapters.STRING.read(reader);
                    break;
                case "speechKey":
                    data.speechKey = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Required fields are checked only after endObject, so the whole object is consumed before
        // any exception. For example, {"type":"t"} fails here with "callout cannot be null".
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }
        if (data.callout == null) {
            throw new IOException("callout cannot be null");
        }

        return data;
    }

    @Override
    public void write(JsonWriter writer, CalloutComponentData data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Each required check runs after its name is written, so a failure leaves the writer with
        // an open object and a dangling name.
        writer.name("type");
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, data.type);

        writer.name("callout");
        if (data.callout == null) {
            throw new IOException("callout cannot be null");
        }
        calloutAdapter.write(writer, data.callout);

        // Optional fields are always named and are written as JSON null when absent. Whether the
        // pair reaches the output depends on the JsonWriter's serializeNulls setting.
        writer.name("icon");
        if (data.icon != null) {
            iconAdapter.write(writer, data.icon);
        } else {
            writer.nullValue();
        }

        writer.name("textType");
        if (data.textType != null) {
            TypeAdapters.STRING.write(writer, data.textType);
        } else {
            writer.nullValue();
        }

        writer.name("speechKey");
        if (data.speechKey != null) {
            TypeAdapters.STRING.write(writer, data.speechKey);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
