/*
 * Converts between a JSON object with "type", "title" and "subTitle" strings and a
 * ProductNameData's type, name and slug fields, all through Gson's STRING adapter. Reading skips
 * non-object input and unknown keys and requires type. Writing emits all three keys, with null for
 * a missing title or subtitle, and rejects a null type. The constructor takes a Gson context but
 * uses nothing from it, because no nested adapter is needed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductNameData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SubTitleAdapter extends TypeAdapter<ProductNameData> {
    // Resolves the type token once when the class is loaded.
    static {
        TypeToken.get(ProductNameData.class);
    }

    public SubTitleAdapter(Gson context) {
    }

    @Override
    public ProductNameData read(JsonReader reader) throws IOException {
        JsonToken next = reader.peek();
        // An explicit JSON null is consumed and returned as a null ProductNameData.
        if (JsonToken.NULL == next) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != next) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductNameData result = new ProductNameData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "title": {
                    result.name = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "subTitle": {
                    result.slug = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // For example, {"title":"a"} is fully consumed and then rejected, because type stayed
        // null.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductNameData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // The "type" name has already been written when this throws, so the output is left
        // mid-object.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.type);
        writer.name("title");
        if (value.name != null) {
            TypeAdapters.STRING.write(writer, value.name);
        } else {
            writer.nullValue();
        }
        writer.name("subTitle");
        if (value.slug != null) {
            TypeAdapters.STRING.write(writer, value.slug);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
