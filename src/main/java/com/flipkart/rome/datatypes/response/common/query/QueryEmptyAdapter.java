/*
 * Converts an EmptyQuery that carries no members. Reading accepts any JSON object, discards every
 * member it contains and returns a fresh EmptyQuery, while writing always emits an empty object
 * {}.
 */
package com.flipkart.rome.datatypes.response.common.query;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model15.EmptyQuery;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class QueryEmptyAdapter extends TypeAdapter<EmptyQuery> {

    static {
        TypeToken.get(EmptyQuery.class);
    }

    public QueryEmptyAdapter(Gson gson) {
    }
    
    @Override
    public EmptyQuery read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        boolean wrapped = (JsonToken.BEGIN_OBJECT == peek);
        // A non-object value such as a number is skipped and read as null instead of raising an
        // error.
        if (!wrapped) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        EmptyQuery target = new EmptyQuery();
        // Each member's value must be skipped, not just its name, or the next nextName call would
        // land on a value and fail; for example {"a":[1,2]} still reads as an empty EmptyQuery.
        while (in.hasNext()) {
            String jsonName = in.nextName();
            switch (jsonName) {
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return target;
    }

    @Override
    public void write(JsonWriter out, EmptyQuery value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }

}
