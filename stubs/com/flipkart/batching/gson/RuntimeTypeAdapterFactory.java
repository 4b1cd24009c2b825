// Stand-in for the maker's batching library (com.flipkart.batching): writes a base type's value with the name of its
// registered subtype ({"type": name, "value": ...}) and reads it back through that subtype's adapter.
package com.flipkart.batching.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    private final Class<T> baseType;
    private final Map<String, TypeAdapter<?>> adaptersByName = new LinkedHashMap<>();
    private final Map<Class<?>, String> namesByClass = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<T> baseType) {
        this.baseType = baseType;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType) {
        return new RuntimeTypeAdapterFactory<>(baseType);
    }

    public synchronized RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, TypeAdapter<?> adapter) {
        adaptersByName.put(type.getSimpleName(), adapter);
        namesByClass.put(type, type.getSimpleName());
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        if (type.getRawType() != baseType) return null;
        return (TypeAdapter<R>) new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                String name;
                TypeAdapter<Object> adapter;
                synchronized (RuntimeTypeAdapterFactory.this) {
                    name = namesByClass.get(value.getClass());
                    adapter = (TypeAdapter<Object>) adaptersByName.get(name);
                }
                if (adapter == null) throw new IOException("Subtype not registered: " + value.getClass().getName());
                out.beginObject();
                out.name("type").value(name);
                out.name("value");
                adapter.write(out, value);
                out.endObject();
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonElement element = JsonParser.parseReader(in);
                if (element == null || element.isJsonNull()) return null;
                JsonObject object = element.getAsJsonObject();
                TypeAdapter<?> adapter;
                synchronized (RuntimeTypeAdapterFactory.this) {
                    adapter = adaptersByName.get(object.get("type").getAsString());
                }
                if (adapter == null) throw new IOException("Subtype not registered: " + object.get("type"));
                return (T) adapter.fromJsonTree(object.get("value"));
            }
        };
    }
}
