/*
 * Converts DeliveryOption to and from JSON by shape alone, because the model has no fields to
 * fill. On read, an object gives a new instance, a JSON null gives null, and any other value is
 * skipped and gives null.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes DeliveryOption as a JSON object with no fields. Every key in the input is ignored.
 */
public final class DeliveryOptionTypeAdapter extends TypeAdapter<DeliveryOption> {

    public static final TypeToken<DeliveryOption> TYPE_TOKEN = TypeToken.get(DeliveryOption.class);

    public DeliveryOptionTypeAdapter(Gson context) {
    }

    @Override
    public DeliveryOption read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        DeliveryOption out = new DeliveryOption();
        while (in.hasNext()) {
            // Both the name and the value of each entry are consumed, so {"a":1,"b":{}} reads as
            // an empty DeliveryOption and endObject finds the reader at the closing brace.
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, DeliveryOption value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
