/*
 * Converts SelectionData to and from JSON with adapters built once in the constructor: a Swatch
 * list, a list of ImageValue lists, a string-keyed VariantData map and a TitledMedia adapter. Leaf
 * adapters are fetched from the Gson context by tokens their own adapter classes expose. read
 * fills fields in whatever order names arrive and, once the object is consumed, rejects one
 * without type. write emits type first, throwing if it is null, then the other six names, with
 * null for absent objects. Null or non-object input reads as null.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * GSON TypeAdapter for SelectionData.
 */
public final class SelectionDataTypeAdapter extends TypeAdapter<SelectionData> {

    public static final TypeToken<SelectionData> TYPE_TOKEN = TypeToken.get(SelectionData.class);

    private final TypeAdapter<Swatch> swatchAdapter;
    private final TypeAdapter<List<Swatch>> swatchListAdapter;
    private final TypeAdapter<ImageValue> imageValueAdapter;
    private final TypeAdapter<List<ImageValue>> imageValueListAdapter;
    /**
     * The third layer of a stack: imageValueAdapter handles one ImageValue, imageValueListAdapter
     * handles an array of them, and this adapter handles an array of such arrays.
     */
    private final TypeAdapter<List<List<ImageValue>>> imageValueListListAdapter;
    private final TypeAdapter<VariantData> variantDataAdapter;
    private final TypeAdapter<Map<String, VariantData>> variantDataMapAdapter;
    private final TypeAdapter<TitledMedia> titledMediaAdapter;


    public SelectionDataTypeAdapter(Gson context) {
        swatchAdapter = context.getAdapter(SwatchAdapter.typeToken);
        swatchListAdapter = new CommonAdapters.ListAdapter<>(swatchAdapter, new CommonAdapters.ArrayListFactory<>());
        imageValueAdapter = context.getAdapter(ImageValueTypeAdapter.imageValueToken);
        imageValueListAdapter = new CommonAdapters.ListAdapter<>(imageValueAdapter, new CommonAdapters.ArrayListFactory<>());
        imageValueListListAdapter = new CommonAdapters.ListAdapter<>(imageValueListAdapter, new CommonAdapters.ArrayListFactory<>());
        // Requests the adapter for the VariantData token that ProductTypeAdapter exposes, and uses
        // it for every value of the products map.
        variantDataAdapter = context.getAdapter(ProductTypeAdapter.TYPE_TOKEN);
        // Keys are read as strings, values through variantDataAdapter, and each map is created by
        // MapConstructor.
        variantDataMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, variantDataAdapter, new CommonAdapters.MapConstructor<>());
        titledMediaAdapter = context.getAdapter(TitledMediaTypeAdapter.typeToken);
    }

    @Override
    public SelectionData read(JsonReader in) throws IOException {
        JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();  // This value couldn't be read, skipping
            return null;
        }

        in.beginObject();
        SelectionData instance = new SelectionData();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "attributes":
                    instance.attributes = swatchListAdapter.read(in);
                    break;
                case "attributeOptions":
                    instance.attributeOptions = imageValueListListAdapter.read(in);
                    break;
                case "products":
                    instance.products = variantDataMapAdapter.read(in);
                    break;
                case "hasLogged":
                    instance.hasLogged = CommonAdapters.BooleanAdapter.read(in, instance.hasLogged);
                    break;
                case "productInfo":
                    instance.productInfo = titledMediaAdapter.read(in);
                    break;
                // The JSON name isSelected fills the field selected, and write uses the same name,
                // so a value read here is written back under the same key.
                case "isSelected":
                    instance.selected = CommonAdapters.BooleanAdapter.read(in, instance.selected);
                    break;
                default:
                    in.skipValue(); // Unknown name, skipping
                    break;
            }
        }

        in.endObject();
        // Validated after endObject, so an object lacking type is consumed whole, including any
        // products map, before the IOException is thrown.
        if (instance.type == null) throw new IOException("type cannot be null");
        return instance;
    }

    @Override
    public void write(JsonWriter out, SelectionData instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        String typeInstance = instance.type;
        // Checked before any other field is written, so a missing type stops output right after
        // the object and its "type" name are opened.
        if (typeInstance == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, typeInstance);

        out.name("attributes");
        List<Swatch> attributesInstance = instance.attributes;
        if (attributesInstance != null) {
            swatchListAdapter.write(out, attributesInstance);
        } else out.nullValue();

        out.name("attributeOptions");
        List<List<ImageValue>> attributeOptionsInstance = instance.attributeOptions;
        if (attributeOptionsInstance != null) {
            imageValueListListAdapter.write(out, attributeOptionsInstance);
        } else out.nullValue();

        out.name("products");
        Map<String, VariantData> productsInstance = instance.products;
        if (productsInstance != null) {
            variantDataMapAdapter.write(out, productsInstance);
        } else out.nullValue();

        out.name("hasLogged");
        // Both flags are written as plain values with no null branch, unlike the object fields.
        out.value(instance.hasLogged);

        out.name("productInfo");
        TitledMedia productInfoInstance = instance.productInfo;
        if (productInfoInstance != null) {
            titledMediaAdapter.write(out, productInfoInstance);
        } else out.nullValue();

        out.name("isSelected");
        out.value(instance.selected);

        out.endObject();
    }
}
