/*
 * Converts VasProductSelection to and from JSON by hand with Gson's streaming API. The constructor
 * resolves element adapters from the Gson instance once and wraps them in list and map adapters
 * from CommonAdapters. read and write then hand each field to those cached adapters. Reading
 * accepts keys in any order and skips unknown ones. Writing emits all six keys in a fixed order,
 * with JSON null for absent object fields.
 */
package com.flipkart.mapi.model.component.data.renderables.vas;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.data.renderables.ImageValue;
import com.flipkart.mapi.model.component.data.renderables.ImageValueTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.ProductTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.Swatch;
import com.flipkart.mapi.model.component.data.renderables.SwatchAdapter;
import com.flipkart.mapi.model.component.data.renderables.TitledMedia;
import com.flipkart.mapi.model.component.data.renderables.TitledMediaTypeAdapter;
import com.flipkart.mapi.model.component.data.renderables.VariantData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class VasProductSelectionTypeAdapter extends TypeAdapter<VasProductSelection> {

    public static final TypeToken<VasProductSelection> typeToken = TypeToken.get(VasProductSelection.class);

    private final TypeAdapter<Swatch> attributesAdapter;
    private final TypeAdapter<List<Swatch>> attributesListAdapter;
    private final TypeAdapter<ImageValue> attributeOptionAdapter;
    private final TypeAdapter<List<ImageValue>> attributeOptionListAdapter;
    /**
     * Two levels of ListAdapter over the image value adapter give the List<List<ImageValue>>
     * shape.
     */
    private final TypeAdapter<List<List<ImageValue>>> attributeOptionsAdapter;
    private final TypeAdapter<VariantData> productDetailsAdapter;
    private final TypeAdapter<Map<String, VariantData>> productsAdapter;
    private final TypeAdapter<TitledMedia> productInfoAdapter;

    /**
     * Each composite adapter wraps one assigned before it, so the order matters:
     * attributeOptionListAdapter must exist before attributeOptionsAdapter wraps it, and
     * productDetailsAdapter before productsAdapter.
     */
    public VasProductSelectionTypeAdapter(Gson gson) {
        this.attributesAdapter = gson.getAdapter(SwatchAdapter.typeToken);
        this.attributesListAdapter = new CommonAdapters.ListAdapter<>(attributesAdapter, new CommonAdapters.ArrayListFactory<>());
        this.attributeOptionAdapter = gson.getAdapter(ImageValueTypeAdapter.imageValueToken);
        this.attributeOptionListAdapter = new CommonAdapters.ListAdapter<>(attributeOptionAdapter, new CommonAdapters.ArrayListFactory<>());
        this.attributeOptionsAdapter = new CommonAdapters.ListAdapter<>(attributeOptionListAdapter, new CommonAdapters.ArrayListFactory<>());
        this.productDetailsAdapter = gson.getAdapter(ProductTypeAdapter.TYPE_TOKEN);
        // Map keys are read and written as plain JSON strings by Gson's built-in STRING adapter.
        this.productsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, productDetailsAdapter, new CommonAdapters.MapConstructor<>());
        this.productInfoAdapter = gson.getAdapter(TitledMediaTypeAdapter.typeToken);
    }

    @Override
    public VasProductSelection read(JsonReader reader) throws IOException {
        // A JSON null yields a null selection rather than an empty object, and it must be consumed
        // so the reader moves past it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Any other non-object token, such as an array or a number, is skipped whole and also
        // yields null instead of raising an error.
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        VasProductSelection vasProductSelection = new VasProductSelection();
        // Fields missing from the JSON keep the no-argument constructor's defaults: null
        // references and false flags. A key repeated in the object overwrites the earlier value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "productInfo":
                    vasProductSelection.productInfo = productInfoAdapter.read(reader);
                    break;
                case "products":
                    vasProductSelection.products = productsAdapter.read(reader);
                    break;
                case "attributeOptions":
                    vasProductSelection.attributeOptions = attributeOptionsAdapter.read(reader);
                    break;
                case "hasLogged":
                    // Passes the flag's current value along with the reader; it is false unless an
                    // earlier hasLogged key in the same object set it.
                    vasProductSelection.hasLogged = CommonAdapters.BooleanAdapter.read(reader, vasProductSelection.hasLogged);
                    break;
                // The JSON key isSelected is stored in the selected field.
                case "isSelected":
                    vasProductSelection.selected = CommonAdapters.BooleanAdapter.read(reader, vasProductSelection.selected);
                    break;
                case "attributes":
                    vasProductSelection.attributes = attributesListAdapter.read(reader);
                    break;
                // Unknown keys are skipped so that extra fields do not break parsing.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return vasProductSelection;
    }

    @Override
    public void write(JsonWriter jsonWriter, VasProductSelection vasProductSelection) throws IOException {
        // A null selection is written as JSON null, matching what read returns for a JSON null.
        if (vasProductSelection == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Each nullable field writes its name first and then either its value or an explicit null,
        // so the key is present even when the field is unset.
        jsonWriter.name("attributes");
        List<Swatch> attributes = vasProductSelection.attributes;
        if (attributes != null) {
            attributesListAdapter.write(jsonWriter, attributes);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("attributeOptions");
        List<List<ImageValue>> attributeOptions = vasProductSelection.attributeOptions;
        if (attributeOptions != null) {
            attributeOptionsAdapter.write(jsonWriter, attributeOptions);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("products");
        Map<String, VariantData> products = vasProductSelection.products;
        if (products != null) {
            productsAdapter.write(jsonWriter, products);
        } else {
            jsonWriter.nullValue();
        }
        // Primitive flags are written unconditionally, false included.
        jsonWriter.name("hasLogged");
        jsonWriter.value(vasProductSelection.hasLogged);
        jsonWriter.name("productInfo");
        TitledMedia titledMedia = vasProductSelection.productInfo;
        if (titledMedia != null) {
            productInfoAdapter.write(jsonWriter, titledMedia);
        } else {
            jsonWriter.nullValue();
        }
        // Written under isSelected so that read maps it back to selected, which keeps a round trip
        // consistent.
        jsonWriter.name("isSelected");
        jsonWriter.value(vasProductSelection.selected);
        jsonWriter.endObject();
    }
}
