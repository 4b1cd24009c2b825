/*
 * A single adapter instance reads a ProductMedia field by field, enforces the two required fields
 * only after the object is closed, and writes it back with all six keys present. The metadata map
 * is keyed by strings, and its values are handled by Gson's Object adapter, so extras can hold
 * nested objects, arrays, numbers or booleans. Optional string fields become JSON null when unset.
 */
package com.flipkart.rome.datatypes.response.user.state.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.storage3.ProductMedia;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

/**
 * Maps the JSON keys abId, appId, expId, layerName, variant and metadata onto key, value, type,
 * label, variant and extras. abId and appId are required in both directions.
 */
public final class AbLayerTypeAdapter extends TypeAdapter<ProductMedia> {

    public static final TypeToken<ProductMedia> typeToken = TypeToken.get(ProductMedia.class);

    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metadataAdapter;

    public AbLayerTypeAdapter(Gson context) {
        // The Object adapter turns any JSON value into plain maps, lists, strings, numbers or
        // booleans, and on write it picks the adapter for each value's runtime class.
        this.objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        // Built after objectAdapter because each metadata value is read and written through it.
        this.metadataAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
                objectAdapter, new CommonAdapters.MapConstructor<String, Object>());
    }

    @Override
    public ProductMedia read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and gives null, so the required-field checks apply only
        // to objects.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductMedia product = new ProductMedia();
        while (in.hasNext()) {
            String tempName = in.nextName();
            switch (tempName) {
                case "abId":
                    // Gson's STRING adapter also accepts numbers and booleans as text, so
                    // "abId":42 is read as the string "42".
                    product.key = TypeAdapters.STRING.read(in);
                    break;
                case "appId":
                    product.value = TypeAdapters.STRING.read(in);
                    break;
                case "expId":
                    product.type = TypeAdapters.STRING.read(in);
                    break;
                case "layerName":
                    product.label = TypeAdapters.STRING.read(in);
                    break;
                case "variant":
                    product.variant = TypeAdapters.STRING.read(in);
                    break;
                case "metadata":
                    product.extras = metadataAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    continue;
            }
        }

        in.endObject();

        // abId is checked before appId, so {"appId":"x"} is consumed completely and then fails
        // with "abId cannot be null".
        if (product.key == null) {
            throw new IOException("abId cannot be null");
        }

        if (product.value == null) {
            throw new IOException("appId cannot be null");
        }

        return product;
    }

    @Override
    public void write(JsonWriter out, ProductMedia product) throws IOException {
        if (null == product) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("abId");
        String keyString = product.key;
        // Gson's STRING adapter would write a null as JSON null, so this explicit check is what
        // makes abId required on output.
        if (keyString == null) {
            throw new IOException("abId cannot be null");
        } else {
            TypeAdapters.STRING.write(out, keyString);
        }

        out.name("appId");
        String valString = product.value;
        if(valString == null) {
            throw new IOException("appId cannot be null");
        } else {
            TypeAdapters.STRING.write(out, valString);
        }

        // expId, layerName, variant and metadata are written as JSON null when unset. A product
        // with only key "a" and value "b" therefore writes
        // {"abId":"a","appId":"b","expId":null,"layerName":null,"variant":null,"metadata":null}.
        out.name("expId");

        String typeString = product.type;
        if (typeString != null ) {
            TypeAdapters.STRING.write(out, typeString );
        } else {
            out.nullValue();
        }

        out.name("layerName");

        String labelString = product.label;
        if (labelString != null) {
            TypeAdapters.STRING.write(out, labelString);
        } else {
            out.nullValue();
        }

        out.name("variant");
        if (product.variant != null) {
            TypeAdapters.STRING.write(out, product.variant);
        } else {
            out.nullValue();
        }

        out.name("metadata");

        Map<String, Object> extras = product.extras;
        if (extras != null ) {
            // Each map value is written by objectAdapter according to its runtime class.
            metadataAdapter.write(out, extras);
        } else {
            out.nullValue();
        }

        out.endObject();
    }
}
