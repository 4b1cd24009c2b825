/*
 * Maps ProductSelectionData to JSON and back through six delegate adapters, one per field, each
 * obtained from Gson when the adapter is built. read walks the object's keys, routes each known
 * key to its delegate and skips the rest. write emits all six keys in a fixed order that does not
 * depend on the input's order. Non-object input reads as null.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes ProductSelectionData, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ComponentDataTypeAdapter extends TypeAdapter<ProductSelectionData> {

    public static final TypeToken<ProductSelectionData> TYPE_TOKEN = TypeToken.get(ProductSelectionData.class);

    private final TypeAdapter<List<List<ValueImage>>> attributeOptionsAdapter;
    private final TypeAdapter<Boolean> hasLoggedAdapter;
    private final TypeAdapter<List<Swatch>> attributesAdapter;
    private final TypeAdapter<TitleMediaData> productInfoAdapter;
    private final TypeAdapter<Map<String, Listing>> productsAdapter;
    private final TypeAdapter<Boolean> selectedAdapter;

    public ComponentDataTypeAdapter(Gson gson) {
        // Anonymous TypeToken subclasses keep the full generic type, so Gson builds list and map
        // adapters that know their element types instead of raw ones.
        attributeOptionsAdapter = gson.getAdapter(new TypeToken<List<List<ValueImage>>>() {});
        hasLoggedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        attributesAdapter = gson.getAdapter(new TypeToken<List<Swatch>>() {});
        productInfoAdapter = gson.getAdapter(TypeToken.get(TitleMediaData.class));
        productsAdapter = gson.getAdapter(new TypeToken<Map<String, Listing>>() {});
        selectedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
    }

    @Override
    public ProductSelectionData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductSelectionData instance = new ProductSelectionData();
        while (in.hasNext()) {
            String name = in.nextName();
            // Nulls are consumed here before dispatch, so a delegate never sees a null field value
            // on read; for example {"selected": null, "hasLogged": true} leaves selected at its
            // default and sets hasLogged.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "attributeOptions":
                    instance.attributeOptions = attributeOptionsAdapter.read(in);
                    continue;
                case "hasLogged":
                    instance.hasLogged = hasLoggedAdapter.read(in);
                    continue;
                case "attributes":
                    instance.attributes = attributesAdapter.read(in);
                    continue;
                case "productInfo":
                    instance.productInfo = productInfoAdapter.read(in);
                    continue;
                case "products":
                    instance.products = productsAdapter.read(in);
                    continue;
                case "selected":
                    instance.selected = selectedAdapter.read(in);
                    continue;
            }
            // Reached only for keys not matched above, such as a field newly added by the server;
            // its whole value, nested objects included, is skipped.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ProductSelectionData value) throws IOException {
        // A null object becomes a JSON null rather than an empty object, so reading it back gives
        // null, which matches read.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Every key is named even when its field is null; the delegate then writes a null, and
        // whether that key survives depends on the writer's serializeNulls setting.
        out.name("attributeOptions");
        attributeOptionsAdapter.write(out, value.attributeOptions);
        out.name("hasLogged");
        hasLoggedAdapter.write(out, value.hasLogged);
        out.name("attributes");
        attributesAdapter.write(out, value.attributes);
        out.name("productInfo");
        productInfoAdapter.write(out, value.productInfo);
        out.name("products");
        productsAdapter.write(out, value.products);
        out.name("selected");
        selectedAdapter.write(out, value.selected);
        out.endObject();
    }
}
