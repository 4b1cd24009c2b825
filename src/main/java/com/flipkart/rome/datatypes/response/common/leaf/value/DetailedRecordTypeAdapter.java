/*
 * Converts DetailedRecord to and from a JSON object through ten field adapters taken from Gson at
 * construction. read fills a new DetailedRecord from the keys present, in any order, skipping
 * unknown keys and JSON nulls, and write emits all ten keys in a fixed order. ImageComponent is
 * used bare for owner and inside ValueWrapper for items, and MediaValue backs both primaryRef and
 * secondaryRef, so those pairs parse the same shapes.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.product.model.ProductContentData;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import app.ui.MediaValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import wrapper.ValueWrapper;

/**
 * Reads and writes DetailedRecord, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class DetailedRecordTypeAdapter extends TypeAdapter<DetailedRecord> {

    public static final TypeToken<DetailedRecord> TYPE_TOKEN = TypeToken.get(DetailedRecord.class);

    private final TypeAdapter<String> titleAdapter;
    private final TypeAdapter<String> labelAdapter;
    private final TypeAdapter<MediaValue> primaryRefAdapter;
    private final TypeAdapter<MediaValue> secondaryRefAdapter;
    private final TypeAdapter<Integer> countAdapter;
    private final TypeAdapter<ProductContentData> statusAdapter;
    private final TypeAdapter<ImageComponent> ownerAdapter;
    private final TypeAdapter<String> descriptionAdapter;
    private final TypeAdapter<String> codeAdapter;
    private final TypeAdapter<ValueWrapper<ImageComponent>> itemsAdapter;

    public DetailedRecordTypeAdapter(Gson gson) {
        titleAdapter = gson.getAdapter(TypeToken.get(String.class));
        labelAdapter = gson.getAdapter(TypeToken.get(String.class));
        primaryRefAdapter = gson.getAdapter(TypeToken.get(MediaValue.class));
        secondaryRefAdapter = gson.getAdapter(TypeToken.get(MediaValue.class));
        countAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        statusAdapter = gson.getAdapter(TypeToken.get(ProductContentData.class));
        ownerAdapter = gson.getAdapter(TypeToken.get(ImageComponent.class));
        descriptionAdapter = gson.getAdapter(TypeToken.get(String.class));
        codeAdapter = gson.getAdapter(TypeToken.get(String.class));
        // Built from an anonymous TypeToken subclass so the ImageComponent argument survives
        // erasure and Gson picks an adapter for the parameterised wrapper.
        itemsAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ImageComponent>>() {});
    }

    @Override
    public DetailedRecord read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // Null input is consumed and gives null rather than an empty record.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            // Non-object input, e.g. "ABC" or [1], is skipped in full and gives null.
            in.skipValue();
            return null;
        }
        in.beginObject();
        DetailedRecord instance = new DetailedRecord();
        while (in.hasNext()) {
            String name = in.nextName();
            // Null values are consumed and skipped, so {"count":2,"count":null} leaves count at 2.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Keys match exactly and the last non-null duplicate wins; any key without a case,
            // such as "Title", drops to skipValue.
            switch (name) {
                case "title":
                    instance.title = titleAdapter.read(in);
                    continue;
                case "label":
                    instance.label = labelAdapter.read(in);
                    continue;
                case "primaryRef":
                    instance.primaryRef = primaryRefAdapter.read(in);
                    continue;
                case "secondaryRef":
                    instance.secondaryRef = secondaryRefAdapter.read(in);
                    continue;
                case "count":
                    // Under Gson's built-in Integer adapter 2 and "2" both read as 2 while 2.5
                    // throws, ending the whole read.
                    instance.count = countAdapter.read(in);
                    continue;
                case "status":
                    instance.status = statusAdapter.read(in);
                    continue;
                case "owner":
                    instance.owner = ownerAdapter.read(in);
                    continue;
                case "description":
                    instance.description = descriptionAdapter.read(in);
                    continue;
                case "code":
                    instance.code = codeAdapter.read(in);
                    continue;
                case "items":
                    instance.items = itemsAdapter.read(in);
                    continue;
            }
            // Reached only by unmatched keys, since each case continues the loop; nested values
            // are skipped whole.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, DetailedRecord value) throws IOException {
        // A null record is written as JSON null, not as {}.
        if (value == null) {
            out.nullValue();
            return;
        }
        // Written order is title, label, primaryRef, secondaryRef, count, status, owner,
        // description, code, items, whatever order the input had. Null fields are still named;
        // whether they appear as null or vanish depends on the field adapter and the writer's
        // serializeNulls setting.
        out.beginObject();
        out.name("title");
        titleAdapter.write(out, value.title);
        out.name("label");
        labelAdapter.write(out, value.label);
        out.name("primaryRef");
        primaryRefAdapter.write(out, value.primaryRef);
        out.name("secondaryRef");
        secondaryRefAdapter.write(out, value.secondaryRef);
        out.name("count");
        countAdapter.write(out, value.count);
        out.name("status");
        statusAdapter.write(out, value.status);
        out.name("owner");
        ownerAdapter.write(out, value.owner);
        out.name("description");
        descriptionAdapter.write(out, value.description);
        out.name("code");
        codeAdapter.write(out, value.code);
        out.name("items");
        itemsAdapter.write(out, value.items);
        out.endObject();
    }
}
