/*
 * Converts ParentComponentData to and from JSON through a Boolean adapter for parent and a
 * PricedItem-list adapter for children, both obtained from Gson when the adapter is built. read
 * fills a fresh instance from the keys it recognises, and write emits parent and then children.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import app.model.listing.PricedItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import component.model.ParentComponentData;
import java.io.IOException;
import java.util.List;

/**
 * Reads and writes ParentComponentData, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ParentComponentDataTypeAdapter extends TypeAdapter<ParentComponentData> {

    public static final TypeToken<ParentComponentData> TYPE_TOKEN = TypeToken.get(ParentComponentData.class);

    private final TypeAdapter<Boolean> parentAdapter;
    private final TypeAdapter<List<PricedItem>> childrenAdapter;

    public ParentComponentDataTypeAdapter(Gson gson) {
        parentAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        // The anonymous TypeToken keeps the List element type, so each child is built as a
        // PricedItem instead of an untyped map.
        childrenAdapter = gson.getAdapter(new TypeToken<List<PricedItem>>() {});
    }

    @Override
    public ParentComponentData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Non-object input, for example [true], is skipped whole and gives null, just as a JSON
        // null does.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ParentComponentData instance = new ParentComponentData();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // For {"parent": true, "children": [], "x": 1} the instance gets parent set to true
            // and an empty children list, and x is skipped below.
            switch (name) {
                case "parent":
                    instance.parent = parentAdapter.read(in);
                    continue;
                case "children":
                    instance.children = childrenAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ParentComponentData value) throws IOException {
        // Writing null gives a bare JSON null, which read turns back into null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("parent");
        parentAdapter.write(out, value.parent);
        out.name("children");
        childrenAdapter.write(out, value.children);
        out.endObject();
    }
}
