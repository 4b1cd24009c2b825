/*
 * Converts ConsentContext to and from a JSON object with a single key, consentContext, through a
 * String delegate that the constructor takes from Gson. read creates the instance before looking
 * at any key, so an object without that key still yields a ConsentContext with the field unset.
 * write always emits the one key.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import app.consent.ConsentContext;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes ConsentContext, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ConsentContextAdapter extends TypeAdapter<ConsentContext> {

    /**
     * Type token for ConsentContext, the type this adapter handles.
     */
    public static final TypeToken<ConsentContext> typeToken = TypeToken.get(ConsentContext.class);

    private final TypeAdapter<String> consentContextAdapter;

    public ConsentContextAdapter(Gson gson) {
        consentContextAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public ConsentContext read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null gives null, and a value that is not an object is consumed and gives null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ConsentContext instance = new ConsentContext();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed without calling the delegate, so {"consentContext":null}
            // leaves the field at its default.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "consentContext":
                    // Gson's String delegate also turns numbers and booleans into text, so
                    // {"consentContext":true} gives "true".
                    instance.consentContext = consentContextAdapter.read(in);
                    continue;
            }
            // The switch has no default case, so any other key reaches this line and its value is
            // discarded.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ConsentContext value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is written even when the field is null. Whether it appears then depends on the
        // writer's serializeNulls setting.
        out.name("consentContext");
        consentContextAdapter.write(out, value.consentContext);
        out.endObject();
    }
}
