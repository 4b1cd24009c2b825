/*
 * Wraps a declared-type adapter so that writing can switch to an adapter for the value's actual
 * class, while reading only ever uses the declared adapter. The choice is made on each write: the
 * runtime type is resolved and its adapter is fetched from Gson. A reflective runtime adapter is
 * passed over in favour of a non-reflective declared one.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type declaredType;

    RuntimeTypeAdapter(Gson context, TypeAdapter<T> delegate, Type type) {
        this.gson = context;
        this.delegate = delegate;
        this.declaredType = type;
    }

    private Type resolveRuntimeType(Type fieldType, Object value) {
        // Uses the value's class when the value is non-null and the declared type is Object, a
        // type variable or any plain Class; parameterized and other types stay as declared.
        // Example: a declared Object holding a String gives String.class, while a declared
        // List<String> keeps List<String>.
        Type runtimeType = value != null && (fieldType == Object.class || fieldType instanceof TypeVariable || fieldType instanceof Class) ? value.getClass() : fieldType;
        return runtimeType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return this.delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = this.delegate;
        Type runtimeType = resolveRuntimeType(this.declaredType, value);
        // Identity comparison: when the value's class is the declared class itself, the delegate
        // is used without a Gson lookup.
        if (runtimeType != this.declaredType) {
            TypeAdapter<?> runtimeTypeAdapter = this.gson.getAdapter(TypeToken.get(runtimeType));
            // Prefer a non-reflective declared adapter over a reflective runtime one
            if ((runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) && !(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = this.delegate;
            } else {
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
