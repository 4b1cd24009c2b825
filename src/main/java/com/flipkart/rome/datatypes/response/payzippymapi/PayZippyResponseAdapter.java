/*
 * Converts PayZippyResponse to and from JSON with Gson's streaming API, mapping four string keys
 * onto fields of the same names and skipping any others. Unlike the PhonePe and partorder
 * adapters, it enforces no required field, so an empty object reads back as a PayZippyResponse
 * with every field null.
 */
package com.flipkart.rome.datatypes.response.payzippymapi;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import payzippy.PayZippyResponse;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PayZippyResponseAdapter extends TypeAdapter<PayZippyResponse> {

    static {
        // The token built here is not stored, so unlike its sibling adapters this one exposes no
        // public typeToken for other adapters to look it up with.
        TypeToken.get(PayZippyResponse.class);
    }

    public PayZippyResponseAdapter(Gson context) {
    }

    @Override public PayZippyResponse read(JsonReader reader)
            throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == reader.peek()) {
            // Null and non-object input both produce null; a non-object value is consumed so the
            // reader stays positioned after it.
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        // Requires PayZippyResponse to offer a no-argument constructor and fields with these four
        // names that can be written from this package.
        final PayZippyResponse target = new PayZippyResponse();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "responseCode":
                    target.responseCode = TypeAdapters.STRING.read(reader);
                    break;
                case "responseMessage":
                    target.responseMessage = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    target.title = TypeAdapters.STRING.read(reader);
                    break;
                case "terms":
                    target.terms = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return target;
    }

    @Override public void write(JsonWriter writer, PayZippyResponse source) throws IOException {
        if (null == source) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("responseCode");
        // Null fields are written as explicit JSON nulls, so the output always lists all four keys
        // in a fixed order.
        if (source.responseCode != null) {
            TypeAdapters.STRING.write(writer, source.responseCode);
        } else {
            writer.nullValue();
        }

        writer.name("responseMessage");
        if (source.responseMessage != null) {
            TypeAdapters.STRING.write(writer, source.responseMessage);
        } else {
            writer.nullValue();
        }

        writer.name("title");
        if (source.title != null) {
            TypeAdapters.STRING.write(writer, source.title);
        } else {
            writer.nullValue();
        }

        writer.name("terms");
        if (source.terms != null) {
            TypeAdapters.STRING.write(writer, source.terms);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
