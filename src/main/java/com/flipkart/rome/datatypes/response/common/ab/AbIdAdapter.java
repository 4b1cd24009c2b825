/*
 * Converts AbId to and from a JSON object whose one known key, "abId", carries its string field.
 * Writing always emits that key, even when the field is null. Reading tolerates unknown keys and
 * non-object input instead of failing.
 */
package com.flipkart.rome.datatypes.response.common.ab;

import abmodel.AbId;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AbIdAdapter extends TypeAdapter<AbId> {

    /**
     * Token for AbId, which AbWrapperAdapter passes to Gson to get the element adapter.
     */
    public static final TypeToken<AbId> TYPE_TOKEN = TypeToken.get(AbId.class);

    public AbIdAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, AbId value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("abId");
        final String abId = value.abId;
        if (abId != null) {
            TypeAdapters.STRING.write(out, abId);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public AbId read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Any value that is not an object, such as a bare string or array, is consumed whole and
        // read as null. This leaves the reader positioned just after that value.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final AbId result = new AbId();
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                // If the key appears twice, the later value overwrites the earlier one.
                case "abId":
                    result.abId = TypeAdapters.STRING.read(in);
                    continue;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return result;
    }
}
