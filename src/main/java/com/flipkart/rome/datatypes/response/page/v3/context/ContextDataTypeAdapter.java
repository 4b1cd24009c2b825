/*
 * Reads any JSON object as a new ContextData without looking at its keys, reads null or any other
 * value as null, and writes a non-null ContextData as an empty object.
 */
package com.flipkart.rome.datatypes.response.page.v3.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import pagecontext.ContextData;

import java.io.IOException;

/**
 * Reads and writes ContextData as a JSON object with no fields. Every key in the input is ignored.
 */
public final class ContextDataTypeAdapter extends TypeAdapter<ContextData> {

    public static final TypeToken<ContextData> TYPE_TOKEN = TypeToken.get(ContextData.class);

    /**
     * The Gson argument is not stored, because no field needs a nested adapter.
     */
    public ContextDataTypeAdapter(Gson context) {
    }

    @Override
    public ContextData read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // skipValue consumes a mismatched value whole, for example all of [1,{"a":2}], so the
        // stream stays in step for the caller.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ContextData out = new ContextData();
        // For {"a":1,"b":[2]} this loop runs twice, taking each key and then skipping its value.
        while (in.hasNext()) {
            in.nextName();
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, ContextData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
