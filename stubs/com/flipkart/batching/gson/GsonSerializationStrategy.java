// Stand-in for the maker's batching library (com.flipkart.batching): serializes items with the adapter registered for
// their class (or the default one) and batches with the batch adapter, as UTF-8 JSON.
package com.flipkart.batching.gson;

import com.flipkart.batching.core.Batch;
import com.flipkart.batching.core.Data;
import com.flipkart.batching.core.SerializationStrategy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GsonSerializationStrategy<E extends Data, T extends Batch<E>> implements SerializationStrategy<E, T> {
    private final TypeAdapter<E> dataTypeAdapter;
    private final TypeAdapter<T> batchTypeAdapter;
    private final Map<String, TypeAdapter<? extends E>> subTypeAdapters = new HashMap<>();

    public GsonSerializationStrategy(TypeAdapter<E> dataTypeAdapter, TypeAdapter<T> batchTypeAdapter) {
        this.dataTypeAdapter = dataTypeAdapter;
        this.batchTypeAdapter = batchTypeAdapter;
    }

    public synchronized <S extends E> void registerDataSubTypeAdapters(Class<S> subType, TypeAdapter<? extends E> adapter) {
        subTypeAdapters.put(subType.getName(), adapter);
    }

    @SuppressWarnings("unchecked")
    private synchronized TypeAdapter<E> adapterFor(String className) {
        TypeAdapter<? extends E> adapter = subTypeAdapters.get(className);
        return adapter != null ? (TypeAdapter<E>) adapter : dataTypeAdapter;
    }

    @Override
    public byte[] serializeData(E data) {
        JsonObject json = new JsonObject();
        json.addProperty("type", data.getClass().getName());
        json.add("value", adapterFor(data.getClass().getName()).toJsonTree(data));
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public E deserializeData(byte[] bytes) {
        JsonObject json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        return adapterFor(json.get("type").getAsString()).fromJsonTree(json.get("value"));
    }

    @Override
    public byte[] serializeBatch(T batch) throws IOException {
        if (batchTypeAdapter == null) throw new IOException("No batch adapter");
        return batchTypeAdapter.toJson(batch).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public T deserializeBatch(byte[] bytes) throws IOException {
        if (batchTypeAdapter == null) throw new IOException("No batch adapter");
        return batchTypeAdapter.fromJson(new String(bytes, StandardCharsets.UTF_8));
    }
}
