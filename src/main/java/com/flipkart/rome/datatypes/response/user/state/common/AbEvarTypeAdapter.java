/*
 * Converts a MetaValue to a JSON object where "value" holds any JSON value stored in data, "abId"
 * is stored in kind and "evar" is stored in name. kind and name are required in both directions,
 * while data may be null. Reading fills fields as keys arrive and validates only after the object
 * is closed. Writing emits value, abId and evar in that order.
 */
package com.flipkart.rome.datatypes.response.user.state.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.storage3.MetaValue;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AbEvarTypeAdapter extends TypeAdapter<MetaValue> {

    public static final TypeToken<MetaValue> typeToken = TypeToken.get(MetaValue.class);

    private final TypeAdapter<Object> valueAdapter;

    public AbEvarTypeAdapter(Gson context) {
        // Gson's Object adapter reads a nested value into plain maps, lists, strings, numbers or
        // booleans, and on write it picks the adapter for the value's runtime class, so data can
        // hold any JSON shape.
        this.valueAdapter = context.getAdapter(TypeToken.get(Object.class));
    }

    @Override
    public MetaValue read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and yields null, so the required-field checks apply only
        // to objects.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        MetaValue evar = new MetaValue();
        while (in.hasNext()) {
            String tempName = in.nextName();
            switch (tempName) {
                case "value":
                    evar.data = valueAdapter.read(in);
                    break;
                case "abId":
                    evar.kind = TypeAdapters.STRING.read(in);
                    break;
                case "evar":
                    evar.name = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    continue;
            }
        }
        in.endObject();

        // abId is checked before evar, so {"value":1} is fully consumed and then fails with "abId
        // cannot be null", not with the evar message.
        if (evar.kind == null) {
            throw new IOException("abId cannot be null");
        }

        if (evar.name == null) {
            throw new IOException("evar cannot be null");
        }

        return evar;
    }

    @Override
    public void write(JsonWriter out, MetaValue evar) throws IOException {
        if (null == evar) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("value");
        Object valueObject = evar.data;
        if (valueObject != null) {
            valueAdapter.write(out, valueObject);
        } else {
            // data is optional, and an unset value is written as JSON null.
            out.nullValue();
        }

        out.name("abId");
        String kindString = evar.kind;
        // Gson's STRING adapter would write a null as JSON null, so this explicit check is what
        // makes abId required on output.
        if (kindString == null) {
            throw new IOException("abId cannot be null");
        } else {
            TypeAdapters.STRING.write(out, kindString);
        }

        out.name("evar");
        String nameString = evar.name;
        if(nameString == null) {
            throw new IOException("evar cannot be null");
        } else {
            TypeAdapters.STRING.write(out, nameString);
        }

        out.endObject();
    }
}
