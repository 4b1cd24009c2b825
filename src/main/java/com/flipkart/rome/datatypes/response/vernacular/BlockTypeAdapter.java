/*
 * Converts WidgetBlock to and from a JSON object with header, body, footer and title keys. The
 * constructor fetches one delegate per field from Gson, including adapters for the parameterized
 * ValueWrapper types. read fills a fresh WidgetBlock key by key, and write emits the four keys in
 * a fixed order. The key spellings must match between read and write for a round trip to work.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import app.model4.Page;
import app.model4.Text;
import app.widget.model.WidgetBlock;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import wrapper.ValueWrapper;

/**
 * Reads and writes WidgetBlock, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class BlockTypeAdapter extends TypeAdapter<WidgetBlock> {

    public static final TypeToken<WidgetBlock> TYPE_TOKEN = TypeToken.get(WidgetBlock.class);

    private final TypeAdapter<ValueWrapper<Page>> blockHeaderAdapter;
    private final TypeAdapter<ValueWrapper<Text>> blockBodyAdapter;
    private final TypeAdapter<ValueWrapper<Text>> blockFooterAdapter;
    private final TypeAdapter<String> blockTitleAdapter;

    public BlockTypeAdapter(Gson gson) {
        // Anonymous TypeToken subclasses keep the ValueWrapper type arguments at runtime, so Gson
        // can pick adapters that decode the wrapped value as Page or as Text. Body and footer
        // share a type but each gets its own lookup.
        blockHeaderAdapter = gson.getAdapter(new TypeToken<ValueWrapper<Page>>() {});
        blockBodyAdapter = gson.getAdapter(new TypeToken<ValueWrapper<Text>>() {});
        blockFooterAdapter = gson.getAdapter(new TypeToken<ValueWrapper<Text>>() {});
        blockTitleAdapter = gson.getAdapter(TypeToken.get(String.class));
    }

    @Override
    public WidgetBlock read(JsonReader in) throws IOException {
        // Null input gives null. Any other non-object value is consumed and also gives null.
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
        WidgetBlock instance = new WidgetBlock();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed and the field keeps the WidgetBlock constructor's value.
            // For example, {"blockTitle":"T","blockBody":null} sets only blockTitle.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Each known key passes the reader to its delegate. A repeated key overwrites the
            // earlier value, and errors from a delegate propagate out of read.
            switch (name) {
                case "blockHeader":
                    instance.blockHeader = blockHeaderAdapter.read(in);
                    continue;
                case "blockBody":
                    instance.blockBody = blockBodyAdapter.read(in);
                    continue;
                case "blockFooter":
                    instance.blockFooter = blockFooterAdapter.read(in);
                    continue;
                case "blockTitle":
                    instance.blockTitle = blockTitleAdapter.read(in);
                    continue;
            }
            // Unknown keys have their whole value, nested or not, discarded.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, WidgetBlock value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Null fields are still handed to their delegates. Whether they appear depends on the
        // writer's serializeNulls setting.
        out.beginObject();
        out.name("blockHeader");
        blockHeaderAdapter.write(out, value.blockHeader);
        out.name("blockBody");
        blockBodyAdapter.write(out, value.blockBody);
        out.name("blockFooter");
        blockFooterAdapter.write(out, value.blockFooter);
        out.name("blockTitle");
        blockTitleAdapter.write(out, value.blockTitle);
        out.endObject();
    }
}
