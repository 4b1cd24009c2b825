/*
 * Parses a JSON object into a new DeliveryMessage, but the switch has no cases, so each non-null
 * value is skipped and the instance is returned as constructed. JSON null gives null, another
 * non-object is skipped and gives null, and write emits null or {}.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import delivery.DeliveryMessage;
import java.io.IOException;

/**
 * Reads and writes DeliveryMessage, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class DeliveryMessageTypeAdapter extends TypeAdapter<DeliveryMessage> {

    public static final TypeToken<DeliveryMessage> typeToken = TypeToken.get(DeliveryMessage.class);


    public DeliveryMessageTypeAdapter(Gson gson) {
    }

    @Override
    public DeliveryMessage read(JsonReader in) throws IOException {
        // Peeking leaves the token in place; each branch must consume it so the reader stays
        // aligned for the caller.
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
        DeliveryMessage instance = new DeliveryMessage();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed and the loop moves on, so it never reaches the skip below.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
            }
            // All non-null values end up here and are skipped with any nested content, so the
            // instance stays as constructed.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, DeliveryMessage value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
