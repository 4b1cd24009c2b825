/*
 * Converts a ProductGridComponent to and from a JSON object with six keys: a summary card, product
 * groups, a sponsored footer, an item count and two boolean flags. Each key has its own delegate
 * adapter, fetched from Gson in the constructor. Read takes the object's keys in whatever order
 * they arrive and routes each to its adapter. Write always emits the six keys in one fixed order.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import app.catalog.SponsoredItem;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.renderables.ProductCardData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import component.model.ComponentData;
import component.model.ProductGridComponent;
import java.io.IOException;
import java.util.List;

/**
 * Reads and writes ProductGridComponent, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ProductGridComponentTypeAdapter extends TypeAdapter<ProductGridComponent> {

    public static final TypeToken<ProductGridComponent> TYPE_TOKEN = TypeToken.get(ProductGridComponent.class);

    /**
     * One delegate adapter per field, resolved once and shared by every read and write call on
     * this instance.
     */
    private final TypeAdapter<WidgetItem<ProductCardData>> summaryAdapter;
    private final TypeAdapter<List<WidgetItem<ComponentData>>> productGroupsAdapter;
    private final TypeAdapter<WidgetItem<SponsoredItem>> footerAdapter;
    private final TypeAdapter<Integer> countAdapter;
    private final TypeAdapter<Boolean> stickyAdapter;
    private final TypeAdapter<Boolean> scrollableAdapter;

    public ProductGridComponentTypeAdapter(Gson gson) {
        summaryAdapter = gson.getAdapter(new TypeToken<WidgetItem<ProductCardData>>() {});
        // The nested generics need the anonymous TypeToken so that Gson sees
        // WidgetItem<ComponentData> inside the List rather than an erased type.
        productGroupsAdapter = gson.getAdapter(new TypeToken<List<WidgetItem<ComponentData>>>() {});
        footerAdapter = gson.getAdapter(new TypeToken<WidgetItem<SponsoredItem>>() {});
        countAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        stickyAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        scrollableAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
    }

    @Override
    public ProductGridComponent read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // For example, the input [1,2] skips the whole array and returns null, so the caller gets
        // null just as it would for a JSON null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductGridComponent instance = new ProductGridComponent();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null under any key, known or not, is consumed here, so {"count":null} leaves count
            // at its constructor default instead of writing null into it.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Each matched case ends with continue, which moves to the next key and so bypasses
            // the skipValue below. A key that appears twice is read twice, and the later value
            // wins.
            switch (name) {
                case "summary":
                    instance.summary = summaryAdapter.read(in);
                    continue;
                case "productGroups":
                    instance.productGroups = productGroupsAdapter.read(in);
                    continue;
                case "footer":
                    instance.footer = footerAdapter.read(in);
                    continue;
                case "count":
                    instance.count = countAdapter.read(in);
                    continue;
                case "sticky":
                    instance.sticky = stickyAdapter.read(in);
                    continue;
                case "scrollable":
                    instance.scrollable = scrollableAdapter.read(in);
                    continue;
            }
            // Keys that match no case land here, and their whole value is skipped, objects and
            // arrays included.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ProductGridComponent value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // All six names are written even when a field is null. The delegate's null output and the
        // writer's serializeNulls setting then decide whether such a key stays in the output.
        out.beginObject();
        out.name("summary");
        summaryAdapter.write(out, value.summary);
        out.name("productGroups");
        productGroupsAdapter.write(out, value.productGroups);
        out.name("footer");
        footerAdapter.write(out, value.footer);
        out.name("count");
        countAdapter.write(out, value.count);
        out.name("sticky");
        stickyAdapter.write(out, value.sticky);
        out.name("scrollable");
        scrollableAdapter.write(out, value.scrollable);
        out.endObject();
    }
}
