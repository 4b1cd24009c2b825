/*
 * Reads and writes a VasAttribute as a JSON object with two optional string keys, title and value,
 * skipping any other key on read. Unlike the other adapters here, it enforces no required field.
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

public final class VasAttributeAdapter extends TypeAdapter<VasAttribute> {
    /**
     * Public and static, so it is reachable without an adapter instance; this class itself does
     * not use it.
     */
    public static final TypeToken<VasAttribute> attributeType = TypeToken.get(VasAttribute.class);

    /**
     * The context is unused because both fields are plain strings.
     */
    public VasAttributeAdapter(Gson context) {
    }

    @Override
    public VasAttribute read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        final VasAttribute v = new VasAttribute();
        in.beginObject();
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                case "title":
                    v.title = TypeAdapters.STRING.read(in);
                    break;
                case "value":
                    v.value = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        // No validation follows, so {} gives a VasAttribute with both fields null.
        in.endObject();
        return v;
    }

    @Override
    public void write(JsonWriter out, VasAttribute v) throws IOException {
        if (null == v) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Both keys are written every time, a missing value as an explicit null.
        out.name("title");
        final String title = v.title;
        if (null != title) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("value");
        final String value = v.value;
        if (null != value) {
            TypeAdapters.STRING.write(out, value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
