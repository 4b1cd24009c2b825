/*
 * Reads and writes a VasBasicData as a JSON object holding only type, which is required both ways.
 * Every other key is skipped on read, so it is lost when the model is written back.
 */
package com.flipkart.mapi.model.component.data.renderables.vas;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class VasBasicDataAdapter extends TypeAdapter<VasBasicData> {
    // The type token is resolved when the class loads; the result is not kept.
    static {
        TypeToken.get(VasBasicData.class);
    }


    /**
     * No nested adapters are needed, so the Gson context is ignored.
     */
    public VasBasicDataAdapter(Gson context) {
    }

    @Override
    public VasBasicData read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Non-object input is consumed and read as null.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        final VasBasicData v = new VasBasicData();
        in.beginObject();
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                case "type":
                    v.type = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // For {"extra":1} the key is skipped, type stays null and reading fails here.
        if (null == v.type) {
            throw new IOException("type cannot be null");
        }

        return v;
    }

    @Override
    public void write(JsonWriter out, VasBasicData v) throws IOException {
        if (null == v) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = v.type;
        // The same rule as in read: a null type stops the write with an IOException.
        if (null != type) {
            TypeAdapters.STRING.write(out, type);
        } else {
            throw new IOException("type cannot be null");
        }
        out.endObject();
    }

}
