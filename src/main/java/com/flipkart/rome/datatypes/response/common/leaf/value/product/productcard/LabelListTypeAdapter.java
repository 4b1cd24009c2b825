/*
 * Converts a LabelList to and from a JSON object whose single mapped key, labels, holds an array.
 * The array goes to a List<LabelInfo> adapter from Gson, so each element is read and written by
 * whatever adapter Gson has for LabelInfo.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import page.model.LabelInfo;
import page.model.LabelList;

/**
 * Reads and writes LabelList, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class LabelListTypeAdapter extends TypeAdapter<LabelList> {

    public static final TypeToken<LabelList> TYPE_TOKEN = TypeToken.get(LabelList.class);

    private final TypeAdapter<List<LabelInfo>> labelsAdapter;

    public LabelListTypeAdapter(Gson gson) {
        // The anonymous TypeToken subclass keeps LabelInfo as the element type, which a raw List
        // token would lose.
        labelsAdapter = gson.getAdapter(new TypeToken<List<LabelInfo>>() {});
    }

    @Override
    public LabelList read(JsonReader in) throws IOException {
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
        LabelList instance = new LabelList();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "labels":
                    // A second labels key replaces the list from the first one rather than
                    // appending to it.
                    instance.labels = labelsAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, LabelList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("labels");
        // The name is written even when labels is null; in that case the delegate and the writer's
        // null setting decide the output.
        labelsAdapter.write(out, value.labels);
        out.endObject();
    }
}
