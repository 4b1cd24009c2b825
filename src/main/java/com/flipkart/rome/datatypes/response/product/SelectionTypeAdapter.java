/*
 * Maps `SelectionType` to an empty JSON object. Reading accepts an object but discards all of its
 * properties, and writing emits `{}` for any non-null instance.
 */
package com.flipkart.rome.datatypes.response.product;

import app.dto2.SelectionType;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SelectionTypeAdapter extends TypeAdapter<SelectionType> {
    public static final TypeToken<SelectionType> typeToken = TypeToken.get(SelectionType.class);

    public SelectionTypeAdapter(Gson gsonContext) {
    }

    @Override
    public SelectionType read(JsonReader in) throws IOException {
        // Scalars and arrays are skipped and produce null, so only a JSON object yields an
        // instance.
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
            case BEGIN_OBJECT:
                in.beginObject();
                SelectionType modelObject = new SelectionType();
                // The type has no fields; every property is skipped
                while (in.hasNext()) {
                    switch (in.nextName()) {
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();

                // The result does not depend on the input's contents: `{"a":1}` and `{}` both give
                // a fresh `SelectionType`.
                return modelObject;
            default:
                in.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, SelectionType modelObject) throws IOException {
        if (modelObject == null) {
            out.nullValue();
            return;
        }
        // Because reading discards every property, a round trip turns any input object into `{}`.
        out.beginObject();
        out.endObject();
    }
}
