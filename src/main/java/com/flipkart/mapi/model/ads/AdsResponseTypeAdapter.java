/*
 * Gson adapter that reads AdsResponse as a fresh default instance and writes it as {}. The read
 * loop keeps the per-key shape, but its switch has no cases, so every key's value is skipped and
 * no field is ever set.
 */
package com.flipkart.mapi.model.ads;

import ads.AdsResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes AdsResponse, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class AdsResponseTypeAdapter extends TypeAdapter<AdsResponse> {

    public static final TypeToken<AdsResponse> TYPE_TOKEN = TypeToken.get(AdsResponse.class);


    public AdsResponseTypeAdapter(Gson gson) {
    }

    @Override
    public AdsResponse read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A JSON null is consumed and gives null; any other non-object token is skipped whole and
        // also gives null.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        AdsResponse instance = new AdsResponse();
        while (in.hasNext()) {
            String name = in.nextName();
            // Null values are consumed here; every other value falls through the empty switch.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
            }
            // Reached for every non-null key, e.g. {"ads":[1]} skips the array and returns a
            // default AdsResponse.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, AdsResponse value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Whatever the instance holds, the output is an empty object {}.
        out.beginObject();
        out.endObject();
    }
}
