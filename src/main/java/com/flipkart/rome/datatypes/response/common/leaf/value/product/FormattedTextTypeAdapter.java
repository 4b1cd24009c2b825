/*
 * Converts between a JSON object and an ItemCollection by streaming tokens, handing each of the
 * three mapped keys to an adapter fetched from Gson once in the constructor. Reading creates a
 * fresh instance and fills it key by key in whatever order the keys arrive. Writing emits the keys
 * in the fixed order measurement, entries, wrappers. Apart from those final delegates the adapter
 * keeps nothing between calls.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.ItemCollection;
import app.catalog.Measurement;
import app.catalog.Wrapper;
import app.listing.RangeRecord;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;

/**
 * Reads and writes ItemCollection, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class FormattedTextTypeAdapter extends TypeAdapter<ItemCollection> {

    public static final TypeToken<ItemCollection> typeToken = TypeToken.get(ItemCollection.class);

    private final TypeAdapter<Measurement> measurementAdapter;
    private final TypeAdapter<List<RangeRecord>> entriesAdapter;
    private final TypeAdapter<List<Wrapper>> wrappersAdapter;

    public FormattedTextTypeAdapter(Gson gson) {
        measurementAdapter = gson.getAdapter(TypeToken.get(Measurement.class));
        // The anonymous TypeToken subclass keeps RangeRecord as the element type, so Gson resolves
        // an adapter for the list's elements rather than for a raw List.
        entriesAdapter = gson.getAdapter(new TypeToken<List<RangeRecord>>() {});
        wrappersAdapter = gson.getAdapter(new TypeToken<List<Wrapper>>() {});
    }

    @Override
    public ItemCollection read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Any value that is not an object, such as an array or a string, is consumed whole and
        // yields null instead of an exception, which leaves the reader at the next value.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ItemCollection instance = new ItemCollection();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            // Matching is exact and case-sensitive, and a repeated key is read again, so the later
            // value replaces the earlier one.
            switch (name) {
                case "measurement":
                    instance.measurement = measurementAdapter.read(in);
                    continue;
                case "entries":
                    instance.entries = entriesAdapter.read(in);
                    continue;
                case "wrappers":
                    instance.wrappers = wrappersAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ItemCollection value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("measurement");
        measurementAdapter.write(out, value.measurement);
        out.name("entries");
        entriesAdapter.write(out, value.entries);
        out.name("wrappers");
        wrappersAdapter.write(out, value.wrappers);
        out.endObject();
    }
}
