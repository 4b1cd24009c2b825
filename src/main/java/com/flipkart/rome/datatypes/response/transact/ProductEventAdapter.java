/*
 * Converts a product event between its Java object and a JSON object for Gson, requiring three of
 * its five string fields. read collects all keys first and only then checks sProductEvent,
 * sProductSuffix and fsn, throwing IOException for the first one that is still null. write checks
 * the same three fields as it goes. childErrorCode and category are optional and are written as
 * null when absent.
 */
package com.flipkart.rome.datatypes.response.transact;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import cart.ProductEvent;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductEventAdapter extends TypeAdapter<ProductEvent> {

    static {
        TypeToken.get(ProductEvent.class);
    }

    public ProductEventAdapter(Gson gsonContext) {
    }

    @Override
    public ProductEvent read(JsonReader in) throws IOException {
        JsonToken jsonToken;
        // A JSON null is read as a null event and bypasses the required-field checks below.
        if (JsonToken.NULL == (jsonToken = in.peek())) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            // A non-object value is skipped and gives null, also without any required-field check.
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductEvent request = new ProductEvent();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "sProductEvent":
                    // A key present with a JSON null value leaves the field null, which the checks
                    // after the loop then reject.
                    request.sProductEvent = TypeAdapters.STRING.read(in);
                    break;
                case "sProductSuffix":
                    request.sProductSuffix = TypeAdapters.STRING.read(in);
                    break;
                case "fsn":
                    request.fsn = TypeAdapters.STRING.read(in);
                    break;
                case "childErrorCode":
                    request.childErrorCode = TypeAdapters.STRING.read(in);
                    break;
                case "category":
                    request.category = TypeAdapters.STRING.read(in);
                    break;
                default:
                    // Unrecognised keys are skipped together with their values.
                    in.skipValue();
            }
        }

        in.endObject();
        // Checks run only after endObject, so a missing key is reported once the whole object has
        // been consumed. For {"fsn":"x"}, the first failure is sProductEvent even though
        // sProductSuffix is missing too.
        if (request.sProductEvent == null) {
            throw new IOException("sProductEvent cannot be null");
        }
        if (request.sProductSuffix == null) {
            throw new IOException("sProductSuffix cannot be null");
        }
        if (request.fsn == null) {
            throw new IOException("fsn cannot be null");
        }
        return request;
    }

    @Override
    public void write(JsonWriter out, ProductEvent value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("sProductEvent");
        String sProductEventValue = value.sProductEvent;
        if (sProductEventValue != null) {
            TypeAdapters.STRING.write(out, sProductEventValue);
        } else {
            // When this throws, the object is already open and the key name already written on
            // out, so out holds a partial object when the exception reaches the caller.
            throw new IOException("sProductEvent cannot be null");
        }
        out.name("sProductSuffix");
        String sProductSuffixValue = value.sProductSuffix;
        if (sProductSuffixValue != null) {
            TypeAdapters.STRING.write(out, sProductSuffixValue);
        } else {
            throw new IOException("sProductSuffix cannot be null");
        }
        out.name("fsn");
        String fsnValue = value.fsn;
        if (fsnValue != null) {
            TypeAdapters.STRING.write(out, fsnValue);
        } else {
            // The three required fields are checked in key order, so if several are null the
            // message names the first of them in that order.
            throw new IOException("fsn cannot be null");
        }
        out.name("childErrorCode");
        String childErrorCodeValue = value.childErrorCode;
        if (childErrorCodeValue != null) {
            TypeAdapters.STRING.write(out, childErrorCodeValue);
        } else {
            // Optional fields are written as explicit nulls rather than omitted.
            out.nullValue();
        }
        out.name("category");
        String categoryValue = value.category;
        if (categoryValue != null) {
            TypeAdapters.STRING.write(out, categoryValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
