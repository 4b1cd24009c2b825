/*
 * Reads and writes BaseEntity as a JSON object with no members. On read, unknown members are
 * skipped, null maps to null, and other tokens are skipped and read as null. Writing a non-null
 * entity always yields {}.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.BaseEntity;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyModelAdapter extends TypeAdapter<BaseEntity> {
    public static final TypeToken<BaseEntity> TYPE_TOKEN = TypeToken.get(BaseEntity.class);

    public EmptyModelAdapter(final Gson gc) {
    }

    @Override
    public BaseEntity read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == token) {
            in.beginObject();
            // An anonymous subclass is instantiated here, so the returned object's class is not
            // BaseEntity itself, and an exact class comparison against BaseEntity.class will not
            // match it.
            final BaseEntity entity = new BaseEntity() { };
            while (in.hasNext()) {
                // the model has no fields, so every value is skipped
                in.nextName();
                in.skipValue();
            }
            in.endObject();
            return entity;
        }
        // Non-object input such as a bare string is consumed and produces null instead of an
        // error.
        in.skipValue();
        return null;
    }

    @Override
    public void write(final JsonWriter out, final BaseEntity instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
