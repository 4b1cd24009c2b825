/*
 * Streams ProductListData to and from a JSON object with four keys: "type" (required), "brandInfo"
 * mapped to header, and the two string-list keys "coveredInWarranty" and "notCoveredInWarranty"
 * mapped to itemIds and labels. The header goes through an adapter for ValueWrapper<Announcement>
 * resolved from the Gson context. Both lists share one list adapter built directly from
 * CommonAdapters, with Gson's built-in string adapter for the elements. Reading accepts any key
 * order and skips unknown keys; writing emits every key in a fixed order, with JSON null for
 * absent optional values.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.product.model.ProductListData;
import app.ui.Announcement;
import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ProductListDataTypeAdapter extends TypeAdapter<ProductListData> {
    static {
        TypeToken.get(ProductListData.class);
    }

    /**
     * A token for the bare ValueWrapper class would carry no Announcement argument, so the
     * constructor builds a parameterized token to ask the context for exactly this form.
     */
    private final TypeAdapter<ValueWrapper<Announcement>> brandInfoAdapter;
    private final TypeAdapter<List<String>> stringListAdapter;
    @SuppressWarnings("unchecked")
    public ProductListDataTypeAdapter(Gson context) {
        // The cast is unchecked because getParameterized returns TypeToken<?>. It matches the
        // field type only while the token is built from ValueWrapper and Announcement, as here.
        brandInfoAdapter = context.getAdapter((TypeToken<ValueWrapper<Announcement>>) TypeToken.getParameterized(ValueWrapper.class, Announcement.class)
        );
        // Built without the Gson context, so an adapter registered in the context for List<String>
        // has no effect on these two fields. New lists come from ArrayListFactory.
        stringListAdapter = new CommonAdapters.ListAdapter<>(
                TypeAdapters.STRING
                , new CommonAdapters.ArrayListFactory<String>()
        );
    }

    @Override
    public ProductListData read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and yields null. Any other non-object value is skipped whole and
        // also yields null rather than raising an error.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            ProductListData productListData = new ProductListData();
            while (jsonReader.hasNext()){
                String name = jsonReader.nextName();
                switch (name) {
                    case "type": {
                        productListData.type = TypeAdapters.STRING.read(jsonReader);
                        break;
                    }
                    case "brandInfo": {
                        productListData.header = brandInfoAdapter.read(jsonReader);
                        break;
                    }
                    case "coveredInWarranty": {
                        // Both list keys use the same stringListAdapter. A repeated key replaces
                        // the earlier list rather than appending to it.
                        productListData.itemIds = stringListAdapter.read(jsonReader);
                        break;
                    }
                    case "notCoveredInWarranty": {
                        productListData.labels = stringListAdapter.read(jsonReader);
                        break;
                    }
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Validation runs after the closing brace is consumed. An absent "type" and an
            // explicit null both throw here, while missing optional keys leave their fields as the
            // constructor set them.
            if (productListData.type == null)
                throw new IOException("type cannot be null");
            return productListData;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductListData productListData) throws IOException {
        if(productListData == null){
            jsonWriter.nullValue();
        } else {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            // The "type" name is already written when this throws, so the output stops mid-object.
            if (productListData.type == null)
                throw new IOException("type cannot be null");
            TypeAdapters.STRING.write(jsonWriter, productListData.type);
            jsonWriter.name("brandInfo");
            if (productListData.header!= null) {
                brandInfoAdapter.write(jsonWriter, productListData.header);
            } else {
                jsonWriter.nullValue();
            }
            // Each list is null-checked before delegation, so an unset list becomes an explicit
            // JSON null and the list adapter never receives null.
            jsonWriter.name("coveredInWarranty");
            if (productListData.itemIds != null) {
                stringListAdapter.write(jsonWriter, productListData.itemIds);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("notCoveredInWarranty");
            if (productListData.labels != null) {
                stringListAdapter.write(jsonWriter, productListData.labels);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.endObject();
        }
    }
}
