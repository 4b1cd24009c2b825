/*
 * Converts ProductSelectionData to and from a JSON object by combining several nested adapters
 * built once in the constructor. Swatch and ValueImage element adapters come from Gson. They are
 * wrapped in list adapters, and the ValueImage list is wrapped a second time to get a list of
 * lists. Listing values sit in a map with string keys, and a TitleMediaData adapter handles
 * productInfo. read fills the fields key by key, ignores unknown keys and requires type. write
 * emits every key in a fixed order, using nulls for absent objects, and throws when type is
 * missing.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ProductSelectionDataTypeAdapter extends TypeAdapter<ProductSelectionData> {
    /**
     * This is a public token for ProductSelectionData, in the same form as the tokens this
     * constructor passes to gson.getAdapter for the other types.
     */
    public static final TypeToken<ProductSelectionData> TYPE_TOKEN = TypeToken.get(ProductSelectionData.class);

    private final TypeAdapter<Swatch> attributeAdapter;
    private final TypeAdapter<List<Swatch>> attributeListAdapter;
    private final TypeAdapter<ValueImage> attributeOptionAdapter;
    private final TypeAdapter<List<ValueImage>> attributeOptionListAdapter;
    private final TypeAdapter<List<List<ValueImage>>> attributeOptionListOfListsAdapter;
    private final TypeAdapter<Listing> productAdapter;
    private final TypeAdapter<Map<String, Listing>> productMapAdapter;
    private final TypeAdapter<TitleMediaData> productInfoAdapter;

    public ProductSelectionDataTypeAdapter(Gson gson) {
        this.attributeAdapter = gson.getAdapter(SwatchTypeAdapter.ADAPTER);
        this.attributeListAdapter = new CommonAdapters.ListAdapter<>(this.attributeAdapter, new CommonAdapters.ArrayListFactory<>());
        this.attributeOptionAdapter = gson.getAdapter(ValueImageTypeAdapter.ADAPTER);
        this.attributeOptionListAdapter = new CommonAdapters.ListAdapter<>(this.attributeOptionAdapter, new CommonAdapters.ArrayListFactory<>());
        // The list adapter is itself the element adapter here, so [[a,b],[c]] reads as an outer
        // list holding two inner lists of sizes 2 and 1.
        this.attributeOptionListOfListsAdapter = new CommonAdapters.ListAdapter<>(this.attributeOptionListAdapter, new CommonAdapters.ArrayListFactory<>());
        this.productAdapter = gson.getAdapter(ProductVariantTypeAdapter.typeToken);
        // Map keys are read and written as plain strings, and each value goes through
        // productAdapter.
        this.productMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.productAdapter, new CommonAdapters.MapConstructor<>());
        this.productInfoAdapter = gson.getAdapter(TitleMediaTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public ProductSelectionData read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) { // Object must start with { so skip it
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductSelectionData result = new ProductSelectionData();
        // Keys may arrive in any order; a repeated key overwrites the earlier value.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type":
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                case "attributes":
                    result.attributes = attributeListAdapter.read(in);
                    break;
                case "attributeOptions":
                    result.attributeOptions = attributeOptionListOfListsAdapter.read(in);
                    break;
                case "products":
                    result.products = productMapAdapter.read(in);
                    break;
                case "hasLogged":
                    // The helper receives the reader together with the field's current value, and
                    // its result is stored back in the field.
                    result.hasLogged = CommonAdapters.BooleanAdapter.read(in, result.hasLogged);
                    break;
                case "productInfo":
                    result.productInfo = productInfoAdapter.read(in);
                    break;
                // The JSON key is isSelected, but the value goes into the field named selected;
                // write uses the same key so the two stay symmetric.
                case "isSelected":
                    result.selected = CommonAdapters.BooleanAdapter.read(in, result.selected);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The object has already been fully consumed when this throws, so {"attributes":[]} is
        // rejected only after its closing brace is read.
        if(result.type == null) throw new IOException("type cannot be null");
        return result;
    }

    @Override
    public void write(JsonWriter out, ProductSelectionData data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        String dataType = data.type;
        if (dataType != null) {
            TypeAdapters.STRING.write(out, dataType);
        } else {
            // The opening brace and the "type" key are already in out when this throws.
            throw new IOException("type cannot be null");
        }
        out.name("attributes");
        List<Swatch> attributes = data.attributes;
        if (attributes != null) {
            attributeListAdapter.write(out, attributes);
        } else {
            out.nullValue();
        }
        out.name("attributeOptions");
        List<List<ValueImage>> attributeOptions = data.attributeOptions;
        if (attributeOptions != null) {
            attributeOptionListOfListsAdapter.write(out, attributeOptions);
        } else {
            out.nullValue();
        }
        out.name("products");
        Map<String, Listing> products = data.products;
        if (products != null) {
            productMapAdapter.write(out, products);
        } else {
            out.nullValue();
        }
        // Unlike the object-valued keys, the two flags are written straight through with no null
        // check.
        out.name("hasLogged");
        out.value(data.hasLogged);
        out.name("productInfo");
        TitleMediaData productInfo = data.productInfo;
        if (productInfo != null) {
            productInfoAdapter.write(out, productInfo);
        } else {
            out.nullValue();
        }
        out.name("isSelected");
        out.value(data.selected);
        out.endObject();
    }
}
