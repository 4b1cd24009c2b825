/*
 * Converts between a JSON callout object and a ProductFeatureData, mapping "type" to type,
 * "callout" to feature and "calloutButton" to featureValue. The callout goes through the adapter
 * Gson returns for TextTypeAdapter's token, and the button goes through an adapter for
 * ValueWrapper<CalloutData>. Type and callout are required both when reading and when writing; the
 * button is optional and is written as null when absent.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductFeatureData;
import app.ui.CalloutData;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;

public final class CalloutAdapter extends TypeAdapter<ProductFeatureData> {
    /**
     * Public token that ProductMessagesAdapter uses to get a ProductFeatureData adapter for each
     * element of its "calloutsV2" list.
     */
    public static final TypeToken<ProductFeatureData> calloutTypeToken = TypeToken.get(ProductFeatureData.class);
    private final TypeAdapter<CalloutData> calloutItemAdapter;
    private final TypeAdapter<ValueWrapper<CalloutData>> calloutButtonAdapter;

    public CalloutAdapter(Gson context) {
        // This local variable shadows the static calloutTypeToken field and holds the
        // parameterized ValueWrapper<CalloutData> token, not the ProductFeatureData one.
        TypeToken calloutTypeToken = TypeToken.getParameterized(ValueWrapper.class,
                CalloutData.class);
        calloutItemAdapter = context.getAdapter(TextTypeAdapter.typeToken);
        calloutButtonAdapter = context.getAdapter(calloutTypeToken);
    }

    @Override
    public ProductFeatureData read(JsonReader reader) throws IOException {
        JsonToken next = reader.peek();
        if (JsonToken.NULL == next) {
            reader.nextNull();
            return null;
        }
        // Non-object values are skipped and read as null, the same result as an explicit null.
        if (JsonToken.BEGIN_OBJECT != next) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductFeatureData result = new ProductFeatureData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "callout": {
                    result.feature = calloutItemAdapter.read(reader);
                    break;
                }
                case "calloutButton": {
                    result.featureValue = calloutButtonAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Checked after endObject, type first and then callout, so an object with neither reports
        // type.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        if (result.feature == null) {
            throw new IOException("callout cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductFeatureData value) throws IOException {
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
        writer.name("callout");
        // The check follows the already-written "callout" name, so a failure leaves partial output
        // in the writer.
        if (value.feature == null) {
            throw new IOException("callout cannot be null");
        }
        calloutItemAdapter.write(writer, value.feature);
        writer.name("calloutButton");
        if (value.featureValue != null) {
            calloutButtonAdapter.write(writer, value.featureValue);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
