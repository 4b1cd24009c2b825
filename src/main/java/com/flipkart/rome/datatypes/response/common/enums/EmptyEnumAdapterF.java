/*
 * Converts CalloutState to and from JSON as an object with no fields. A non-null value becomes {},
 * and reading returns a fresh CalloutState whatever keys the object carries.
 */
package com.flipkart.rome.datatypes.response.common.enums;

import placeholders.CalloutState;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyEnumAdapterF extends TypeAdapter<CalloutState> {

    public static final TypeToken<CalloutState> TYPE_TOKEN = TypeToken.get(CalloutState.class);

    public EmptyEnumAdapterF(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, CalloutState value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

    @Override
    public CalloutState read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Anything other than null or an object is skipped and read as null, so a stray string or
        // array does not fail the parse.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final CalloutState result = new CalloutState();
        // Names are read only so their values can be skipped, so {"state":"x"} yields the same
        // default CalloutState as {}.
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return result;
    }
}
