/*
 * Parses a response body into the declared type with the Gson adapter for that type, resolved on
 * first use and reused. The public convert reads the body's character stream. The protected
 * overload lets a subclass pass its own Reader over the same body.
 */
package com.flipkart.mapi.client.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;
        private TypeAdapter<T> adapter;

    public JsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    private TypeAdapter<T> getAdapter() {
        if (adapter == null) {
            adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(type));
        }
        return adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
            return convert(value, value.charStream());
        }

    protected T convert(ResponseBody value, Reader reader) throws IOException {
        TypeAdapter<T> adapter = getAdapter();
        JsonReader jsonReader = gson.newJsonReader(reader);
        // Lenient mode accepts input that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        jsonReader.setLenient(true);
        try {
            return adapter.read(jsonReader);
        } finally {
            // finally closes the body even when parsing throws.
            value.close();
        }
    }
}
