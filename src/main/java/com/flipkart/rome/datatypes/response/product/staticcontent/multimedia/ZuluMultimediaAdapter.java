/*
 * Converts ItemGroup to and from a JSON object holding a title string and two lists of different
 * element types. Delegates fetched from Gson in the constructor do the per-field work, including
 * the list elements. read fills a fresh ItemGroup key by key, and write emits the three keys in a
 * fixed order.
 */
package com.flipkart.rome.datatypes.response.product.staticcontent.multimedia;

import app.cache.entity.CacheRecord;
import app.data.collections.ItemGroup;
import app.model.session2.SessionRecord;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;

/**
 * Reads and writes ItemGroup, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ZuluMultimediaAdapter extends TypeAdapter<ItemGroup> {

    public static final TypeToken<ItemGroup> TYPE_TOKEN = TypeToken.get(ItemGroup.class);

    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<List<CacheRecord>> primaryItemsAdapter;
    private final TypeAdapter<List<SessionRecord>> secondaryItemsAdapter;

    public ZuluMultimediaAdapter(Gson gson) {
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
        // The anonymous TypeToken subclasses keep the List element types at runtime. This lets
        // Gson return list adapters that decode each element as CacheRecord or SessionRecord,
        // rather than as generic maps.
        primaryItemsAdapter = gson.getAdapter(new TypeToken<List<CacheRecord>>() {});
        secondaryItemsAdapter = gson.getAdapter(new TypeToken<List<SessionRecord>>() {});
    }

    @Override
    public ItemGroup read(JsonReader in) throws IOException {
        // Null input gives null. A non-object value is skipped and also gives null, so the caller
        // cannot tell the two apart.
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
        ItemGroup instance = new ItemGroup();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null under a known key is consumed and the field keeps the ItemGroup constructor's
            // value. For example, {"title":"A","primaryItems":null} sets only title.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "title":
                    instance.title = titleAdapter.read(in);
                    continue;
                case "primaryItems":
                    instance.primaryItems = primaryItemsAdapter.read(in);
                    continue;
                case "secondaryItems":
                    instance.secondaryItems = secondaryItemsAdapter.read(in);
                    continue;
            }
            // Unknown keys and their whole values are discarded here.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ItemGroup value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Null list fields are still passed to their delegates. The writer's serializeNulls
        // setting decides whether they appear.
        out.beginObject();
        out.name("title");
        titleAdapter.write(out, value.title);
        out.name("primaryItems");
        primaryItemsAdapter.write(out, value.primaryItems);
        out.name("secondaryItems");
        secondaryItemsAdapter.write(out, value.secondaryItems);
        out.endObject();
    }
}
