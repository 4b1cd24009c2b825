// Stand-in for the maker's batching library (com.flipkart.batching): the items of a batch as a JSON array.
package com.flipkart.batching.gson.adapters;

import com.flipkart.batching.core.Data;
import com.flipkart.batching.core.DataCollection;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataCollectionTypeAdapter<T extends Data> extends TypeAdapter<DataCollection<T>> {
    private final TypeAdapter<T> dataAdapter;

    @SuppressWarnings("unchecked")
    public <E extends Data> DataCollectionTypeAdapter(TypeAdapter<E> dataAdapter) {
        this.dataAdapter = (TypeAdapter<T>) dataAdapter;
    }

    @Override
    public void write(JsonWriter out, DataCollection<T> value) throws IOException {
        out.beginArray();
        if (value != null) for (T item : value.dataCollection) dataAdapter.write(out, item);
        out.endArray();
    }

    @Override
    public DataCollection<T> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        List<T> items = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            T item = dataAdapter.read(in);
            if (item != null) items.add(item);
        }
        in.endArray();
        return new DataCollection<>(items);
    }
}
