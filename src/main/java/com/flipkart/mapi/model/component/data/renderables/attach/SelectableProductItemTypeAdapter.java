/*
 * Converts a SelectableProductItem to and from a JSON object with five keys: description text, a
 * hyperlink entry, a tip, a selected flag and a product card summary. The constructor looks up
 * five delegate adapters from Gson. Read uses them to fill a new instance key by key, and write
 * uses them to emit the five keys in a fixed order.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import component.model.SelectableProductItem;
import java.io.IOException;

/**
 * Reads and writes SelectableProductItem, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class SelectableProductItemTypeAdapter extends TypeAdapter<SelectableProductItem> {

    public static final TypeToken<SelectableProductItem> TYPE_TOKEN = TypeToken.get(SelectableProductItem.class);

    private final TypeAdapter<String> descriptionTextAdapter;
    private final TypeAdapter<app.document.Entry> hyperlinkAdapter;
    private final TypeAdapter<String> tipAdapter;
    private final TypeAdapter<Boolean> selectedAdapter;
    private final TypeAdapter<ProductCardData> productSummaryAdapter;

    public SelectableProductItemTypeAdapter(Gson gson) {
        descriptionTextAdapter = gson.getAdapter(TypeToken.get(String.class));
        hyperlinkAdapter = gson.getAdapter(TypeToken.get(app.document.Entry.class));
        tipAdapter = gson.getAdapter(TypeToken.get(String.class));
        selectedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        productSummaryAdapter = gson.getAdapter(TypeToken.get(ProductCardData.class));
    }

    @Override
    public SelectableProductItem read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Input that is not an object, such as "text" or true, is consumed and mapped to null
        // without throwing, so the reader stays positioned for the enclosing value.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SelectableProductItem instance = new SelectableProductItem();
        while (in.hasNext()) {
            String name = in.nextName();
            // For example, {"selected":null,"tip":"x"} yields an item whose selected stays at its
            // default and whose tip is "x".
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Key names must match exactly, case included. "Selected" matches no case, so it falls
            // through to the skipValue below.
            switch (name) {
                case "descriptionText":
                    instance.descriptionText = descriptionTextAdapter.read(in);
                    continue;
                case "hyperlink":
                    instance.hyperlink = hyperlinkAdapter.read(in);
                    continue;
                case "tip":
                    instance.tip = tipAdapter.read(in);
                    continue;
                case "selected":
                    instance.selected = selectedAdapter.read(in);
                    continue;
                case "productSummary":
                    instance.productSummary = productSummaryAdapter.read(in);
                    continue;
            }
            // Unknown keys are skipped with their whole value, so the loop's next nextName reads a
            // name and not part of a nested value.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, SelectableProductItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys go out in field order whatever order they were read in. A read followed by a write
        // may therefore reorder keys, and it drops any key this adapter does not know.
        out.beginObject();
        out.name("descriptionText");
        descriptionTextAdapter.write(out, value.descriptionText);
        out.name("hyperlink");
        hyperlinkAdapter.write(out, value.hyperlink);
        out.name("tip");
        tipAdapter.write(out, value.tip);
        out.name("selected");
        selectedAdapter.write(out, value.selected);
        out.name("productSummary");
        productSummaryAdapter.write(out, value.productSummary);
        out.endObject();
    }
}
