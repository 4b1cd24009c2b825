/*
 * Converts `ItemList` objects to and from a JSON object holding `mandatorySwatchAvailable` and a
 * `mandatorySwatchAttributes` array. Each array element is handled by the adapter Gson supplies
 * for `SwatchAttributeTypeAdapter.typeToken`, wrapped into a list adapter at construction. Neither
 * field is required, and unknown keys are skipped.
 */
package com.flipkart.rome.datatypes.response.product;

import adapters.CommonAdapters;
import app.dto2.ItemList;
import app.model4.ProductMeta;

import com.flipkart.rome.datatypes.product.swatch.SwatchAttributeTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class MandatorySwatchAdapter extends TypeAdapter<ItemList> {
    public static final TypeToken<ItemList> typeToken = TypeToken.get(ItemList.class);
    private final TypeAdapter<ProductMeta> swatchAdapter;
    private final TypeAdapter<List<ProductMeta>> swatchListAdapter;

    public MandatorySwatchAdapter(Gson gsonContext) {
        swatchAdapter = gsonContext.getAdapter(SwatchAttributeTypeAdapter.typeToken);
        // The list adapter is built from the element adapter and an `ArrayListFactory`, so list
        // reading and writing both delegate each element to `swatchAdapter`.
        swatchListAdapter = new CommonAdapters.ListAdapter<>(swatchAdapter, new CommonAdapters.ArrayListFactory<ProductMeta>());
    }

    @Override
    public ItemList read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
            case BEGIN_OBJECT:
                in.beginObject();
                ItemList modelObject = new ItemList();
                while (in.hasNext()) {
                    switch (in.nextName()) {
                        case "mandatorySwatchAvailable":
                            // The field's current value is passed to
                            // `CommonAdapters.BooleanAdapter.read`, and the result replaces it.
                            modelObject.active = CommonAdapters.BooleanAdapter.read(in, modelObject.active);
                            break;
                        case "mandatorySwatchAttributes":
                            modelObject.entries = swatchListAdapter.read(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();

                // With no required keys, an empty object `{}` yields an `ItemList` whose fields
                // keep their initial values.
                return modelObject;
            default:
                in.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, ItemList modelObject) throws IOException {
        if (modelObject == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("mandatorySwatchAvailable");
        // Unlike `entries`, this value is written directly with no null branch.
        out.value(modelObject.active);
        out.name("mandatorySwatchAttributes");
        if (modelObject.entries != null) {
            swatchListAdapter.write(out, modelObject.entries);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
