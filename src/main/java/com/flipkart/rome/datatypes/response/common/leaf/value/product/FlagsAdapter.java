/*
 * Converts between a JSON object of three flags and a ProductFlagData, mapping "enableCompare" to
 * enabled, "flipkartAdvantage" to visible and "disableFassuredImage" to active. No field is
 * required, so an empty object reads as a ProductFlagData with whatever values its construction
 * leaves. The constructor ignores the Gson context because every value goes through Gson's BOOLEAN
 * adapter or the CommonAdapters boolean helper.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductFlagData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FlagsAdapter extends TypeAdapter<ProductFlagData> {
    public static final TypeToken<ProductFlagData> flagsTypeToken = TypeToken.get(ProductFlagData.class);

    public FlagsAdapter(Gson context) {
    }

    @Override
    public ProductFlagData read(JsonReader reader) throws IOException {
        JsonToken next = reader.peek();
        if (JsonToken.NULL == next) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != next) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductFlagData result = new ProductFlagData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "enableCompare": {
                    // Gson's BOOLEAN adapter returns null for a JSON null, so enabled can end up
                    // null even when the key is present.
                    result.enabled = TypeAdapters.BOOLEAN.read(reader);
                    break;
                }
                case "flipkartAdvantage": {
                    result.visible = TypeAdapters.BOOLEAN.read(reader);
                    break;
                }
                case "disableFassuredImage": {
                    // The field's current value is passed into readOrKeep. On the first
                    // occurrence, that value is whatever the ProductFlagData construction left
                    // there; on a repeated key, it is the earlier read.
                    result.active = CommonAdapters.BooleanAdapter.readOrKeep(reader, result.active);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductFlagData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("enableCompare");
        if (value.enabled != null) {
            TypeAdapters.BOOLEAN.write(writer, value.enabled);
        } else {
            writer.nullValue();
        }
        writer.name("flipkartAdvantage");
        if (value.visible != null) {
            TypeAdapters.BOOLEAN.write(writer, value.visible);
        } else {
            writer.nullValue();
        }
        writer.name("disableFassuredImage");
        // Written with no null branch, unlike the two keys above, so the output follows the
        // JsonWriter.value overload that matches active's declared type.
        writer.value(value.active);
        writer.endObject();
    }
}
