/*
 * Converts ProductPageData to and from a JSON object with three required strings (type,
 * triggerType, rippleColor) and three numeric fields. Writing emits the keys in a fixed order and
 * throws IOException as soon as a required string is null. Reading accepts keys in any order and
 * skips unknown ones. It checks the required strings only after the closing brace, so a missing
 * one fails the read even when every other key parsed.
 */
package com.flipkart.rome.datatypes.response.common.animations;

import adapters.CommonAdapters;

import animationmodel.ProductPageData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class RippleAdapter extends TypeAdapter<ProductPageData> {

    public static final TypeToken<ProductPageData> TYPE_TOKEN = TypeToken.get(ProductPageData.class);

    public RippleAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, ProductPageData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        final String type = value.type;
        if (type != null) {
            TypeAdapters.STRING.write(out, type);
        } else {
            // Throwing here leaves the key "type" already written and the object still open, so
            // the partial output should not be used.
            throw new IOException("type cannot be null");
        }
        out.name("triggerType");
        final String triggerType = value.triggerType;
        if (triggerType != null) {
            TypeAdapters.STRING.write(out, triggerType);
        } else {
            throw new IOException("triggerType cannot be null");
        }
        out.name("rippleColor");
        final String rippleColor = value.rippleColor;
        if (rippleColor != null) {
            TypeAdapters.STRING.write(out, rippleColor);
        } else {
            throw new IOException("rippleColor cannot be null");
        }
        out.name("rippleDuration");
        // Unlike the strings above, the three numeric fields have no required check and go
        // straight to JsonWriter.value.
        out.value(value.rippleDuration);
        out.name("rippleCount");
        out.value(value.rippleCount);
        out.name("rippleIntervalDuration");
        out.value(value.rippleIntervalDuration);
        out.endObject();
    }

    @Override
    public ProductPageData read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and gives null, so the required-string checks below apply
        // only to object input.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final ProductPageData result = new ProductPageData();
        while (in.hasNext()) {
            final String name = in.nextName();
            switch (name) {
                case "type":
                    result.type = TypeAdapters.STRING.read(in);
                    continue;
                case "triggerType":
                    result.triggerType = TypeAdapters.STRING.read(in);
                    continue;
                case "rippleColor":
                    result.rippleColor = TypeAdapters.STRING.read(in);
                    continue;
                case "rippleDuration":
                    // The numeric readers receive the field's current value as a second argument,
                    // and their result replaces the field. rippleCount goes through NumberAdapter2
                    // rather than NumberAdapter.
                    result.rippleDuration = CommonAdapters.NumberAdapter.read(in, result.rippleDuration);
                    continue;
                case "rippleCount":
                    result.rippleCount = CommonAdapters.NumberAdapter2.read(in, result.rippleCount);
                    continue;
                case "rippleIntervalDuration":
                    result.rippleIntervalDuration = CommonAdapters.NumberAdapter.read(in, result.rippleIntervalDuration);
                    continue;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Because the checks run after endObject, key order does not matter. For
        // {"type":"x","rippleColor":"y"}, type passes and the absent triggerType fails with an
        // IOException.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        if (result.triggerType == null) {
            throw new IOException("triggerType cannot be null");
        }
        if (result.rippleColor == null) {
            throw new IOException("rippleColor cannot be null");
        }
        return result;
    }
}
