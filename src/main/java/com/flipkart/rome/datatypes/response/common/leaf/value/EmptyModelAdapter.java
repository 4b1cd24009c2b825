/*
 * Maps PlaceholderModel to an empty JSON object and back. Reading accepts an object with any keys
 * and discards all of them; a non-object value is skipped and gives null. Writing emits {} for a
 * model, or null for a null model.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.PlaceholderModel;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EmptyModelAdapter extends TypeAdapter<PlaceholderModel> {
    static {
        TypeToken.get(PlaceholderModel.class);
    }

    /**
     * The Gson argument is not used, because the model has no fields that need delegate adapters
     * here.
     */
    public EmptyModelAdapter(Gson gson) {
    }

    @Override
    public PlaceholderModel read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        /** begin type checking **/
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        } else {
            in.beginObject();
            PlaceholderModel instance = new PlaceholderModel();
            while (in.hasNext()) {
                // The only case is default, so every key's value is skipped whole, nested
                // structures included. The reader then stands at the closing brace that endObject
                // expects.
                switch (in.nextName()) {
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return instance;
        }
    }


    @Override
    public void write(JsonWriter out, PlaceholderModel instance) throws IOException {
        if (null == instance) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

}
