/*
 * Maps AffordabilityValue to and from an empty JSON object. Read walks an object, skips every
 * member whatever its key and returns a new instance, so input content never reaches the result.
 * Write turns any non-null value into {}. The Gson argument is accepted but not used.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;

import com.google.gson.reflect.TypeToken;

import affordabilitymodels.AffordabilityValue;

import java.io.IOException;

public final class EmptyValueAdapter extends TypeAdapter<AffordabilityValue> {
    static {
        TypeToken.get(AffordabilityValue.class);
    }

	public EmptyValueAdapter(Gson gsonContext) {
		
	}
	
	
    @Override
    public AffordabilityValue read(final JsonReader reader) throws IOException {
        // A JSON null returns null. A non-object token is consumed and also returns null, so
        // something like "abc" never raises an error here.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final AffordabilityValue bean = new AffordabilityValue();

        while (reader.hasNext()) {
            final String _name = reader.nextName();
            // Every key falls to default, including nested objects and arrays, which skipValue
            // consumes whole.
            switch (_name) {
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        return bean;
    }

    @Override
    public void write(final JsonWriter writer, final AffordabilityValue value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // No field of the value is emitted, so reading the output back gives a fresh instance, not
        // the original.
        writer.beginObject();
        writer.endObject();
    }
}
