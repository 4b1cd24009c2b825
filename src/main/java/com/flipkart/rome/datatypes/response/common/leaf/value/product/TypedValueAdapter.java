/*
 * Converts between a JSON object holding a "type" string and a "value" image and a
 * ProductValueWrapper with the same two fields. The image is delegated to the adapter Gson
 * resolves for ImageValueAdapter's token, which is held in valueAdapter. Both fields are
 * mandatory. Read fails after consuming the object if either field is missing, and write fails if
 * either is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductValueWrapper;
import app.ui.ImageComponent;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TypedValueAdapter extends TypeAdapter<ProductValueWrapper> {
    /**
     * Resolved once in the constructor and reused for every read and write.
     */
    private final TypeAdapter<ImageComponent> valueAdapter;

    // Resolves the type token once when the class is loaded.
    static {
        TypeToken.get(ProductValueWrapper.class);
    }

    public TypedValueAdapter(Gson context) {
        valueAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public ProductValueWrapper read(JsonReader reader) throws IOException {
        JsonToken next = reader.peek();
        if (JsonToken.NULL == next) {
            reader.nextNull();
            return null;
        }
        // A non-object value is skipped and read as null rather than raising an error.
        if (JsonToken.BEGIN_OBJECT != next) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductValueWrapper result = new ProductValueWrapper();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "value": {
                    result.value = valueAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        // Checked after type, so an object missing both reports type. A value placed under any
        // other key is skipped by the default branch and still fails here.
        if (result.value == null) {
            throw new IOException("value cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductValueWrapper value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.type);
        writer.name("value");
        // Once the value is known to be non-null, it is written through a raw-typed view of
        // valueAdapter before the object is closed.
        if (value.value == null) {
            throw new IOException("value cannot be null");
        }
        ((TypeAdapter) valueAdapter).write(writer, value.value);
        writer.endObject();
    }
}
