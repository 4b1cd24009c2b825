/*
 * Converts ProductRating to and from a flat JSON object with two dotted keys: a double rating
 * value and an integer count. Both are parsed through CommonAdapters number helpers and written
 * directly as JSON numbers.
 */
package com.flipkart.mapi.model.productInfo;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.catalog.ProductRating;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductRatingTypeAdapter extends TypeAdapter<ProductRating> {

    public static final TypeToken<ProductRating> TYPE_TOKEN = TypeToken.get(ProductRating.class);

    /**
     * No nested adapters are needed, so the Gson context is ignored.
     */
    public ProductRatingTypeAdapter(Gson context) {
    }

    @Override
    public ProductRating read(JsonReader reader) throws IOException {
        final JsonToken first = reader.peek();
        if (JsonToken.NULL == first) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped whole and read as null.
        if (JsonToken.BEGIN_OBJECT != first) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final ProductRating result = new ProductRating();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "ugc.productRating.value":
                    // Each helper receives the reader together with the field's current value as
                    // its second argument.
                    result.value = CommonAdapters.DoubleAdapter.readValue(reader, result.value);
                    break;
                case "ugc.productRating.count":
                    // The count is stored in an int field, read through the general number helper.
                    result.count = CommonAdapters.NumberAdapter.readValue(reader, result.count);
                    break;
                // Other members are skipped, so the plain key names without the dotted prefix are
                // not recognised.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductRating instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // Both keys are always written, because primitives cannot be null. JsonWriter throws on a
        // NaN or infinite value unless it is lenient.
        writer.name("ugc.productRating.value");
        {
            final double property = instance.value;
            writer.value(property);
        }
        writer.name("ugc.productRating.count");
        {
            // The int widens to the long overload of JsonWriter.value.
            final int property = instance.count;
            writer.value(property);
        }
        writer.endObject();
    }
}
