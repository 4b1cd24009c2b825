/*
 * Maps Attribute to and from a two-key JSON object, id and value, and both must be non-null
 * strings in either direction. CartContextAdapter resolves the Attribute adapter through this
 * class's public typeToken and uses it for each entry of the productIdentifierNew map. A bad entry
 * therefore fails the whole cart context.
 */
package com.flipkart.rome.datatypes.request.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.account.Attribute;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * JSON TypeAdapter for {@link Attribute}
 */
public final class IdValueAdapter extends TypeAdapter<Attribute> {
    /**
     * id fills the Attribute's key field, and value fills its value field.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_VALUE = "value";

    public static final TypeToken<Attribute> typeToken = TypeToken.get(Attribute.class);

    public IdValueAdapter(Gson context) {

    }

    @Override
    public Attribute read(final JsonReader in) throws IOException {
        JsonToken token = in.peek();

        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        if(JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final Attribute instance = new Attribute();
        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {
                case FIELD_ID:
                    instance.key = TypeAdapters.STRING.read(in);
                    break;

                case FIELD_VALUE:
                    instance.value = TypeAdapters.STRING.read(in);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // These checks run after the object ends. {"id":"a"} fails with "value cannot be null",
        // and {"id":null,"value":"b"} fails on id because Gson's string adapter returns null for a
        // JSON null.
        if (instance.key == null) {
            throw new IOException("id cannot be null");
        }
        if (instance.value == null) {
            throw new IOException("value cannot be null");
        }
        return instance;
    }

    @Override
    public void write(final JsonWriter out,
                      final Attribute instance)
            throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name(FIELD_ID);
        if (instance.key != null) {
            TypeAdapters.STRING.write(out, instance.key);
        } else {
            // The error comes after beginObject and the id name have been written, so the writer
            // is left inside an unfinished object.
            throw new IOException("id cannot be null");
        }

        out.name(FIELD_VALUE);
        if (instance.value != null) {
            TypeAdapters.STRING.write(out, instance.value);
        } else {
            throw new IOException("value cannot be null");
        }
        out.endObject();
    }
}
