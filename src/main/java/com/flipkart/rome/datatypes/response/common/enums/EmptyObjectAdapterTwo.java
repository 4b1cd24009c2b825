/*
 * Reads any JSON object as a new EmptyPayloadTwo and writes any non-null one as {}, consuming
 * exactly one JSON value per read so the enclosing reader stays in step.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import placeholders.EmptyPayloadTwo;

import java.io.IOException;

/**
 * Reads and writes EmptyPayloadTwo as a JSON object with no fields. Every key in the input is ignored.
 */
public final class EmptyObjectAdapterTwo extends TypeAdapter<EmptyPayloadTwo> {

    public static final TypeToken<EmptyPayloadTwo> TYPE_TOKEN = TypeToken.get(EmptyPayloadTwo.class);

    public EmptyObjectAdapterTwo(Gson context) {
    }

    @Override
    public EmptyPayloadTwo read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            // Arrays and primitives are skipped whole and give null, e.g. 5 reads as null.
            in.skipValue();
            return null;
        }
        in.beginObject();
        EmptyPayloadTwo out = new EmptyPayloadTwo();
        while (in.hasNext()) {
            in.nextName();
            // skipValue also consumes a JSON null or a nested object, so no separate null check is
            // needed here: {"a":null,"b":{"c":1}} still yields an empty instance.
            in.skipValue();
        }
        in.endObject();
        return out;
    }

    @Override
    public void write(JsonWriter out, EmptyPayloadTwo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
