/*
 * Converts SerialItem to and from a JSON object whose only property, "type", is stored in the
 * field value. The property is required in both directions. read checks it after the closing
 * brace, and write rejects a null before writing the value.
 */
package com.flipkart.rome.datatypes.request.page.action.v1;

import model.serial.SerialItem;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ActionRequestContextAdapter extends TypeAdapter<SerialItem> {
    /**
     * Other adapters use this token with gson.getAdapter to reach this adapter through the
     * package's factory.
     */
    public static final TypeToken<SerialItem> typeToken = TypeToken.get(SerialItem.class);

    /**
     * Reads only strings, so no other adapter is needed and the Gson argument is not used.
     */
    public ActionRequestContextAdapter(Gson gson) {}

    @Override
    public SerialItem read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final SerialItem result = new SerialItem();
        while (in.hasNext()) {
            final String $key = in.nextName();
            switch ($key) {
                // For example, {"type":"open","x":1} sets value to "open" and skips x. If the key
                // appears twice, the last value wins.
                case "type":
                    result.value = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // A missing "type" key and {"type":null} both end here, because the string adapter reads
        // JSON null as null.
        if (result.value == null) {
            throw new IOException("type cannot be null");
        }

        return result;
    }

    @Override
    public void write(JsonWriter out, SerialItem object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("type");
        String type = object.value;
        if (type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            // Throws after the name "type" has been written, leaving the output unfinished.
            throw new IOException("type cannot be null");
        }

        out.endObject();
    }
}
