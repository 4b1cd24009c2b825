/*
 * Converts VariantData to and from JSON. attributeIndexes is a list of integers, pricing a
 * DataHolder, and priceData a PriceData. The three flags go through CommonAdapters.BooleanAdapter,
 * and two free-form fields are kept as raw JsonElement trees. read skips unknown names and
 * requires nothing. write emits all nine names in a fixed order, writing null for absent object
 * fields and writing the flags directly. SelectionDataTypeAdapter requests the VariantData adapter
 * through TYPE_TOKEN for the values of its products map.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * GSON TypeAdapter for VariantData.
 */
public final class ProductTypeAdapter extends TypeAdapter<VariantData> {

    /**
     * SelectionDataTypeAdapter passes this token to Gson to get the adapter for its products map
     * values.
     */
    public static final TypeToken<VariantData> TYPE_TOKEN = TypeToken.get(VariantData.class);

    private final TypeAdapter<List<Integer>> attributeIndexesAdapter;
    private final TypeAdapter<DataHolder> pricingAdapter;
    private final TypeAdapter<PriceData> priceDataAdapter;


    public ProductTypeAdapter(Gson context) {
        TypeToken<DataHolder> dataHolderToken = TypeToken.get(DataHolder.class);
        // Integers are read with CommonAdapters.INTEGER, not looked up in the Gson context, so no
        // Integer adapter registered with Gson affects attributeIndexes.
        attributeIndexesAdapter = new CommonAdapters.ListAdapter<>(CommonAdapters.INTEGER, new CommonAdapters.ArrayListFactory<>());
        pricingAdapter = context.getAdapter(dataHolderToken);
        // The PriceData adapter is looked up by the token that PriceDataTypeAdapter exposes.
        priceDataAdapter = context.getAdapter(PriceDataTypeAdapter.typeToken);
    }

    @Override
    public VariantData read(JsonReader in) throws IOException {
        JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();  // This value couldn't be read, skipping
            return null;
        }

        in.beginObject();
        VariantData instance = new VariantData();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "attributeIndexes":
                    instance.attributeIndexes = attributeIndexesAdapter.read(in);
                    break;
                case "available":
                    // BooleanAdapter.read also receives the field's current value. If a name
                    // appears twice, the second read is given the result of the first.
                    instance.available = CommonAdapters.BooleanAdapter.read(in, instance.available);
                    break;
                case "listingId":
                    instance.listingId = TypeAdapters.STRING.read(in);
                    break;
                case "pricing":
                    instance.pricing = pricingAdapter.read(in);
                    break;
                case "priceData":
                    instance.priceData = priceDataAdapter.read(in);
                    break;
                case "isServiceable":
                    instance.isServiceable = CommonAdapters.BooleanAdapter.read(in, instance.isServiceable);
                    break;
                case "hasServiceabilityBeenChecked":
                    instance.hasServiceabilityBeenChecked = CommonAdapters.BooleanAdapter.read(in, instance.hasServiceabilityBeenChecked);
                    break;
                case "productVariantDetails":
                    // Kept as a JsonElement tree rather than mapped to a model class, so any JSON
                    // shape is accepted here.
                    instance.productVariantDetails = CommonAdapters.JSON_ELEMENT.read(in);
                    break;
                case "swatchTips":
                    instance.swatchTips = CommonAdapters.JSON_ELEMENT.read(in);
                    break;
                default:
                    in.skipValue(); // Unknown name, skipping
                    break;
            }
        }

        in.endObject();
        // No field is required, so {} yields a VariantData with every field left at its initial
        // value.
        return instance;
    }

    @Override
    public void write(JsonWriter out, VariantData instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("attributeIndexes");
        List<Integer> attributeIndexesInstance = instance.attributeIndexes;
        if (attributeIndexesInstance != null) {
            attributeIndexesAdapter.write(out, attributeIndexesInstance);
        } else out.nullValue();

        out.name("available");
        // The boolean flags have no null branch, unlike the object-valued fields around them.
        out.value(instance.available);

        out.name("listingId");
        String listingIdInstance = instance.listingId;
        if (listingIdInstance != null) {
            TypeAdapters.STRING.write(out, listingIdInstance);
        } else out.nullValue();

        out.name("pricing");
        DataHolder pricingInstance = instance.pricing;
        if (pricingInstance != null) {
            pricingAdapter.write(out, pricingInstance);
        } else out.nullValue();

        out.name("priceData");
        PriceData pricingDataInstance = instance.priceData;
        if (pricingDataInstance != null) {
            priceDataAdapter.write(out, pricingDataInstance);
        } else out.nullValue();

        out.name("isServiceable");
        out.value(instance.isServiceable);

        out.name("hasServiceabilityBeenChecked");
        out.value(instance.hasServiceabilityBeenChecked);

        out.name("productVariantDetails");
        JsonElement productVariantDetailsInstance = instance.productVariantDetails;
        if (productVariantDetailsInstance != null) {
            CommonAdapters.JSON_ELEMENT.write(out, productVariantDetailsInstance);
        } else out.nullValue();

        out.name("swatchTips");
        JsonElement swatchTipsInstance = instance.swatchTips;
        if (swatchTipsInstance != null) {
            CommonAdapters.JSON_ELEMENT.write(out, swatchTipsInstance);
        } else out.nullValue();

        out.endObject();
    }
}
