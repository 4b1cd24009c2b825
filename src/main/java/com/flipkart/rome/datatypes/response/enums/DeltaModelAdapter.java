/*
 * Maps DeltaModel to and from JSON without any fields. read consumes an object, discards every
 * member and returns a fresh DeltaModel, and write emits an empty object. A JSON null gives null,
 * and any other non-object value is skipped and also gives null, so {"k":[1,2]} reads to an empty
 * model and writes back as {}.
 */
package com.flipkart.rome.datatypes.response.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import enummodels.DeltaModel;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class DeltaModelAdapter extends TypeAdapter<DeltaModel> {

    // Resolves the model's type token; the result is not kept
    static {
        TypeToken.get(DeltaModel.class);
    }

    public DeltaModelAdapter(Gson gson) {
    }


    @Override
    public DeltaModel read(JsonReader in) throws IOException {
        JsonToken nextValueType = in.peek();
        if (JsonToken.NULL == nextValueType) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != nextValueType) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        DeltaModel model = new DeltaModel();
        // Every key falls to the default branch and its value is skipped.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();


        return model;
    }

    @Override
    public void write(JsonWriter out, DeltaModel value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // No fields are written; each non-null DeltaModel becomes {}.
        out.beginObject();

        out.endObject();
    }
}
