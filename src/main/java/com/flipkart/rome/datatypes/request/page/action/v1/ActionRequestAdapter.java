/*
 * Reads and writes SerialPayload as a JSON object with one required property,
 * actionRequestContext, which is stored in the Java field payload. The nested value is delegated
 * to the adapter that Gson returns for ActionRequestContextAdapter.typeToken. Reading fails once
 * the object has been consumed if that value is missing or null. Writing fails if payload is null.
 */
package com.flipkart.rome.datatypes.request.page.action.v1;

import model.serial.SerialItem;
import model.serial.SerialPayload;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ActionRequestAdapter extends TypeAdapter<SerialPayload> {
    private final TypeAdapter<SerialItem> actionRequestContextAdapter;

    // Resolves the type token eagerly; the result is not kept.
    static {
        TypeToken.get(SerialPayload.class);
    }

    public ActionRequestAdapter(Gson gson) {
        // When the StagFactory in this package is registered, this lookup yields an
        // ActionRequestContextAdapter, because that factory maps SerialItem to it.
        actionRequestContextAdapter = gson.getAdapter(ActionRequestContextAdapter.typeToken);
    }

    @Override
    public SerialPayload read(JsonReader in) throws IOException {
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
        final SerialPayload result = new SerialPayload();
        while (in.hasNext()) {
            final String $key = in.nextName();
            switch ($key) {
                // The JSON key differs from the Java field name, so renaming either side means
                // changing both read and write.
                case "actionRequestContext":
                    result.payload = actionRequestContextAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // {} fails here. {"actionRequestContext":{}} fails earlier, inside the nested adapter,
        // with "type cannot be null", when Gson resolves it to ActionRequestContextAdapter.
        if (result.payload == null) {
            throw new IOException("actionRequestContext cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, SerialPayload object) throws IOException {
        if (object == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("actionRequestContext");
        SerialItem actionRequestContext = object.payload;
        if (actionRequestContext != null) {
            actionRequestContextAdapter.write(out, actionRequestContext);
        } else {
            // The writer already holds the open brace and the key when this exception is thrown.
            throw new IOException("actionRequestContext cannot be null");
        }

        out.endObject();
    }
}
