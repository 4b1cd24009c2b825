/*
 * Maps ProductSummary to a JSON object whose keys "gstNumber", "businessName" and "gstReferenceId"
 * are stored in the title, subtitle and imageUrl fields. Reading fills fields from matching keys
 * and skips the rest, then requires title and subtitle to be non-null and throws IOException
 * otherwise; gstReferenceId is optional. Writing applies the same two required-field checks and
 * writes a null imageUrl through JsonWriter.nullValue.
 */
package com.flipkart.rome.datatypes.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.listing.ProductSummary;

import java.io.IOException;

public final class GstDetailsAdapter extends TypeAdapter<ProductSummary> {
    public static final TypeToken<ProductSummary> typeToken = TypeToken.get(ProductSummary.class);

    public GstDetailsAdapter(Gson gson) {
    }

    @Override
    public ProductSummary read(JsonReader jr) throws IOException {
        final JsonToken token = jr.peek();
        if (null == token) {
            jr.skipValue();
            return null;
        }
        switch (token) {
            case NULL:
                jr.nextNull();
                return null;
            case BEGIN_OBJECT:
                break;
            default:
                jr.skipValue();
                return null;
        }

        jr.beginObject();

        final ProductSummary instance = new ProductSummary();

        while (jr.hasNext()) {
            // Each case overwrites its field, so if a key repeats, its last value wins.
            switch (jr.nextName()) {
                case "gstNumber":
                    // A JSON null here stores null, which the checks after the loop then reject.
                    instance.title = TypeAdapters.STRING.read(jr);
                    break;
                case "businessName":
                    instance.subtitle = TypeAdapters.STRING.read(jr);
                    break;
                case "gstReferenceId":
                    instance.imageUrl = TypeAdapters.STRING.read(jr);
                    break;
                default:
                    jr.skipValue();
                    break;
            }
        }
        jr.endObject();

        // The checks run only after endObject, so the whole object is consumed before an error is
        // raised; for example {"businessName":"X"} reads completely and then fails on gstNumber.
        if (null == instance.title) {
            throw new IOException("gstNumber cannot be null");
        }
        if (null == instance.subtitle) {
            throw new IOException("businessName cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter jr, ProductSummary instance) throws IOException {
        if (null == instance) {
            jr.nullValue();
            return;
        }

        jr.beginObject();

        // The name is written before the null check, so a throw leaves the writer with an open
        // object and a pending name, and its output is incomplete.
        jr.name("gstNumber");
        if (null == instance.title) {
            throw new IOException("gstNumber cannot be null");
        }
        TypeAdapters.STRING.write(jr, instance.title);

        jr.name("businessName");
        if (null == instance.subtitle) {
            throw new IOException("businessName cannot be null");
        }
        TypeAdapters.STRING.write(jr, instance.subtitle);

        // When imageUrl is null, nullValue is used; whether the key is kept then depends on the
        // writer's serializeNulls setting.
        jr.name("gstReferenceId");
        if (null != instance.imageUrl) {
            TypeAdapters.STRING.write(jr, instance.imageUrl);
        } else {
            jr.nullValue();
        }

        jr.endObject();
    }
}
