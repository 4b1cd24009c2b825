/*
 * Converts between CollectionRecord objects and JSON objects with three keys: images, entries and
 * labels. Each key holds a ValueWrapper of a different element type. The constructor resolves one
 * adapter per parameterized wrapper type. read fills a new CollectionRecord from whichever keys
 * are present and not null, and write emits all three keys in that order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.lockin;

import wrapper.ValueWrapper;
import app.listing.CollectionRecord;
import app.listing.MediaRecord;
import app.model4.Action;
import app.model4.ButtonData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes CollectionRecord, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class CollectionTypeAdapter extends TypeAdapter<CollectionRecord> {

    public static final TypeToken<CollectionRecord> TYPE_TOKEN = TypeToken.get(CollectionRecord.class);

    private final TypeAdapter<ValueWrapper<Action>> imagesAdapter;
    private final TypeAdapter<ValueWrapper<MediaRecord>> entriesAdapter;
    private final TypeAdapter<ValueWrapper<ButtonData>> labelsAdapter;

    public CollectionTypeAdapter(Gson gson) {
        // Anonymous TypeToken subclasses keep the type argument. Gson therefore gets
        // ValueWrapper<Action> rather than the raw ValueWrapper and can handle its Action
        // contents; TypeToken.get(ValueWrapper.class) would lose that argument.
        imagesAdapter = gson.getAdapter(new TypeToken<ValueWrapper<Action>>() {});
        entriesAdapter = gson.getAdapter(new TypeToken<ValueWrapper<MediaRecord>>() {});
        labelsAdapter = gson.getAdapter(new TypeToken<ValueWrapper<ButtonData>>() {});
    }

    @Override
    public CollectionRecord read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Anything other than an object, such as a stray array, is skipped in full and read as a
        // missing record.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CollectionRecord instance = new CollectionRecord();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Example: {"entries":{...},"labels":null,"other":0} sets entries through the wrapper
            // adapter, consumes the null for labels, and skips other.
            switch (name) {
                case "images":
                    instance.images = imagesAdapter.read(in);
                    continue;
                case "entries":
                    instance.entries = entriesAdapter.read(in);
                    continue;
                case "labels":
                    instance.labels = labelsAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, CollectionRecord value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // All three keys are written even for null fields. How a null appears is left to each
        // wrapper adapter and to the writer.
        out.beginObject();
        out.name("images");
        imagesAdapter.write(out, value.images);
        out.name("entries");
        entriesAdapter.write(out, value.entries);
        out.name("labels");
        labelsAdapter.write(out, value.labels);
        out.endObject();
    }
}
