/*
 * Converts a generic Holder<T> to and from {"value": ...}, handing the value itself to whatever
 * adapter Gson resolves for T, so one class serves holders of any element type. The adapter for T
 * is looked up once in the constructor and reused for every read and write.
 */
package com.flipkart.rome.datatypes.response.compare;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

import com.google.gson.reflect.TypeToken;

import generic.Holder;

import java.io.IOException;
import java.lang.reflect.Type;

public final class CompareValueWrapperAdapter<T> extends TypeAdapter<Holder<T>> {
    private final TypeAdapter<T> valueAdapter;

    public CompareValueWrapperAdapter(Gson gson,
                                      Type... detectedTypes) {
        // Only the first type is used, and at least one must be passed. For Holder<Integer> the
        // factory passes Integer, and Gson's Integer adapter then reads and writes the value. The
        // cast is unchecked, so the caller must pass the type that matches T.
        final TypeToken<T> valueType = (TypeToken<T>) TypeToken.get(detectedTypes[0]);
        this.valueAdapter = gson.getAdapter(valueType);
    }

    @Override
    public Holder<T> read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        boolean wrapped = (JsonToken.BEGIN_OBJECT == peek);
        if (!wrapped) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Holder<T> target = new Holder<>();
        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {
                case "value":
                    // The delegate decides how a nested null or a mismatched value is handled.
                    target.value = this.valueAdapter.read(in);
                    continue;
                default: {
                    in.skipValue();
                    continue;
                }
            }
        }
        in.endObject();
        return target;
    }

    @Override
    public void write(JsonWriter out, Holder<T> value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("value");
        // A null value is written as JSON null directly, without calling the delegate.
        if (null != value.value) {
            this.valueAdapter.write(out, value.value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
