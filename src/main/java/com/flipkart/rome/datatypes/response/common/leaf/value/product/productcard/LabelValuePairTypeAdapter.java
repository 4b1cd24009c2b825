/*
 * Maps a LabelValuePair to a JSON object with the keys label and text and back again, carrying
 * both as strings through adapters fetched from Gson at construction. Reading tolerates extra
 * keys, null values and any key order, while writing always emits label before text.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import page.model.LabelValuePair;

/**
 * Reads and writes LabelValuePair, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class LabelValuePairTypeAdapter extends TypeAdapter<LabelValuePair> {

    public static final TypeToken<LabelValuePair> TYPE_TOKEN = TypeToken.get(LabelValuePair.class);

    private final TypeAdapter<String> labelAdapter;
    private final TypeAdapter<String> textAdapter;

    public LabelValuePairTypeAdapter(Gson gson) {
        labelAdapter = gson.getAdapter(TypeToken.get(String.class));
        textAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public LabelValuePair read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // For input such as "plain" or 5 the whole value is skipped and null is returned, so the
        // caller gets no pair instead of an exception.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        LabelValuePair instance = new LabelValuePair();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Example: {"text":"Free","label":"Delivery","icon":{}} sets both fields despite the
            // order and skips icon.
            switch (name) {
                case "label":
                    instance.label = labelAdapter.read(in);
                    continue;
                case "text":
                    instance.text = textAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        // Consumes the closing brace so the reader ends just past this object.
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, LabelValuePair value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Both names are emitted on every write, in the same order the switch lists them.
        out.beginObject();
        out.name("label");
        labelAdapter.write(out, value.label);
        out.name("text");
        textAdapter.write(out, value.text);
        out.endObject();
    }
}
