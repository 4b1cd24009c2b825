/*
 * Converts between a JSON object with "title", "tiers" and "prioritisedBenefitIndex" and a
 * ProductMetaData's key, values and priority fields. The tier list is handled by a list adapter
 * that wraps the ProgressBar adapter resolved from the Gson context, so each array element is read
 * and written by that element adapter. Title and tiers are mandatory in both directions, while the
 * index may be null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.CommonAdapters;
import app.product.model.ProductMetaData;
import ui.ProgressBar;
import com.flipkart.rome.datatypes.response.common.leaf.value.ProgressBarTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class BenefitTiersAdapter extends TypeAdapter<ProductMetaData> {
    /**
     * Public so that other adapters, such as ActionLeafAdapter, can request the ProductMetaData
     * adapter from Gson.
     */
    public static final TypeToken<ProductMetaData> benefitTypeToken = TypeToken.get(ProductMetaData.class);
    private final TypeAdapter<ProgressBar> tierAdapter;
    private final TypeAdapter<List<ProgressBar>> tiersAdapter;

    public BenefitTiersAdapter(Gson context) {
        tierAdapter = context.getAdapter(ProgressBarTypeAdapter.typeToken);
        // Wraps tierAdapter so that a JSON array under "tiers" is decoded element by element into
        // a List<ProgressBar>.
        tiersAdapter = new CommonAdapters.ListAdapter<>(tierAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ProductMetaData read(JsonReader reader) throws IOException {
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
        ProductMetaData result = new ProductMetaData();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "title": {
                    result.key = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "tiers": {
                    result.values = tiersAdapter.read(reader);
                    break;
                }
                case "prioritisedBenefitIndex": {
                    result.priority = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        // Both required fields are checked only after the object is fully consumed. Title is
        // checked first, so an object missing both reports title.
        if (result.key == null) {
            throw new IOException("title cannot be null");
        }
        if (result.values == null) {
            throw new IOException("tiers cannot be null");
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductMetaData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("title");
        // Throws after the "title" name is already written, leaving the object open in the writer.
        if (value.key == null) {
            throw new IOException("title cannot be null");
        }
        TypeAdapters.STRING.write(writer, value.key);
        writer.name("prioritisedBenefitIndex");
        if (value.priority != null) {
            CommonAdapters.IntegerAdapter.write(writer, value.priority);
        } else {
            writer.nullValue();
        }
        writer.name("tiers");
        // Checked after title and prioritisedBenefitIndex have been written, so a null tiers list
        // fails partway through the object.
        if (value.values == null) {
            throw new IOException("tiers cannot be null");
        }
        tiersAdapter.write(writer, value.values);
        writer.endObject();
    }
}
