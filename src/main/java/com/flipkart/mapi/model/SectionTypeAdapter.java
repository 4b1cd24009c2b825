/*
 * Converts Section to and from JSON with Gson's streaming API, passing each field's value to the
 * adapter Gson gives for that field's type. The constructor fetches the three nested adapters
 * once, and every read and write reuses them. Reading takes the keys in any order and always
 * consumes the whole value, even when it returns null, so the reader stays in step. Writing emits
 * title, items and data in that fixed order.
 */
package com.flipkart.mapi.model;

import app.cart.model.NavigationData;
import app.product.model.ProductExtendedWidget;
import app.response.Section;
import app.ui.PopupData;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and writes Section, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class SectionTypeAdapter extends TypeAdapter<Section> {

    public static final TypeToken<Section> TYPE_TOKEN = TypeToken.get(Section.class);

    private final TypeAdapter<PopupData> titleAdapter;
    private final TypeAdapter<ArrayList<WidgetItem<ProductExtendedWidget>>> itemsAdapter;
    private final TypeAdapter<NavigationData> dataAdapter;

    public SectionTypeAdapter(Gson gson) {
        titleAdapter = gson.getAdapter(TypeToken.get(PopupData.class));
        itemsAdapter = gson.getAdapter(new TypeToken<ArrayList<WidgetItem<ProductExtendedWidget>>>() {});
        dataAdapter = gson.getAdapter(NavigationData.class);
    }

    @Override
    public Section read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A value that is not an object, such as an array or string, is skipped whole, and the
        // caller gets null just as for a JSON null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Section instance = new Section();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null is consumed here, so the nested adapters never see one.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "title":
                    instance.title = titleAdapter.read(in);
                    // continue, not break: break would reach skipValue below and consume the next
                    // key's name, putting the reader out of step.
                    continue;
                case "items":
                    instance.items = itemsAdapter.read(in);
                    continue;
                case "data":
                    instance.data = dataAdapter.read(in);
                    continue;
            }
            // Only values of unknown keys get here; for {"x":1,"title":{}} the 1 is skipped.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Section value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        titleAdapter.write(out, value.title);
        out.name("items");
        itemsAdapter.write(out, value.items);
        out.name("data");
        dataAdapter.write(out, value.data);
        out.endObject();
    }
}
