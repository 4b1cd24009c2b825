package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads always go through the delegate for the declared type, because the runtime class cannot be
 * known before parsing. Writes may switch to the adapter of the value's actual class.
 */
final class RuntimeTypeAdapterWrapper<T> extends TypeAdapter<T> {

    private final TypeAdapter<T> delegate;
    private final Gson gson;
    private final Type type;

    RuntimeTypeAdapterWrapper(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.type = type;
    }
    /**
     * Any plain Class, not only Object, can be replaced by the runtime class. For example,
     * declared Number with an Integer value resolves to Integer. Parameterized types such as
     * List<String> stay as declared, and so does a null value.
     */
    private Type resolveRuntimeType (Type baseType, Object value) {
        return (value != null &&
                (baseType == Object.class || baseType instanceof TypeVariable || baseType instanceof Class)
        ) ? value.getClass() : baseType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // Order of preference for choosing type adapters
        // First preference: a non-reflective type adapter for the runtime type
        // Second preference: a non-reflective type adapter for the baseType
        // Third preference: reflective type adapter for the runtime type
        TypeAdapter chosen = delegate;
        Type runtimeType = resolveRuntimeType(type, value);
        // Identity comparison is enough because getClass returns the same Class object when the
        // runtime class equals the declared class, which skips the second lookup.
        if (runtimeType != type) {
            TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
            if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                // The runtime type has a non-reflective adapter, so we will use that
                chosen = runtimeTypeAdapter;
            } else if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                // The base type has a non-reflective adapter, so we prefer it over the
                // reflectively constructed one for the runtime class
                chosen = delegate;
            } else {
                // Use the type adapter for runtime type
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
